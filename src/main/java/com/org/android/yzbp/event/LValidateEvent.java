/*
 * Carries one String in public field validate, set by the constructor.
 */
package com.org.android.yzbp.event;

public class LValidateEvent {

    public String validate;

    public LValidateEvent(String s) {
        this.validate = s;
    }
}
