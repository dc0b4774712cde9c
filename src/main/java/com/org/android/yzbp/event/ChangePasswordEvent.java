/*
 * Each constructor sets either index or status, so the other field stays null.
 */
package com.org.android.yzbp.event;

public class ChangePasswordEvent {

    public Integer index;
    public String status;

    public ChangePasswordEvent(Integer index) {
        this.index = index;
    }

    public ChangePasswordEvent(String status) {
        this.status = status;
    }
}
