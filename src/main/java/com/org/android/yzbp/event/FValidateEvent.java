/*
 * Carries one String in public field validate, set by the constructor.
 */
package com.org.android.yzbp.event;

public class FValidateEvent {

    public String validate;

    public FValidateEvent(String s) {
        this.validate = s;
    }
}
