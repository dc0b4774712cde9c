/*
 * Carries one String in public field validate, set by the constructor.
 */
package com.org.android.yzbp.event;

public class SValidateEvent {

    public String validate;

    public SValidateEvent(String s) {
        this.validate = s;
    }
}
