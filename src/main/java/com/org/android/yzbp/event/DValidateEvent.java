/*
 * Carries one String in public field validate, set by the constructor.
 */
package com.org.android.yzbp.event;

public class DValidateEvent {

    public String validate;

    public DValidateEvent(String s) {
        this.validate = s;
    }
}
