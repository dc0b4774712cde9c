/*
 * Carries one String in public field nickname, set by the constructor.
 */
package com.org.android.yzbp.event;

public class NickACTEvent {

    public String nickname;

    public NickACTEvent(String nickname) {
        this.nickname = nickname;
    }

}
