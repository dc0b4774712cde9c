/*
 * Carries one String in public field validate, set by the constructor.
 */
package com.org.android.yzbp.event;

public class RValidateEvent {

    public String validate;

    public RValidateEvent(String s) {
        this.validate = s;
    }
}
