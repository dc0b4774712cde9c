/*
 * Carries one primitive boolean in public field isR, set by the constructor.
 */
package com.org.android.yzbp.event;

public class AuthACTEvent {

    public boolean isR;

    public AuthACTEvent(boolean isR) {
        this.isR = isR;
    }

}
