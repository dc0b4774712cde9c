/*
 * Each constructor sets either index or status, so the other field stays null.
 */
package com.org.android.yzbp.event;

public class NicknameEvent {

    public Integer index;
    public String status;

    public NicknameEvent(Integer index) {
        this.index = index;
    }

    public NicknameEvent(String status) {
        this.status = status;
    }
}
