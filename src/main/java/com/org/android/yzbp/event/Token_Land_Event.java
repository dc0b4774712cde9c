/*
 * Carries one String in public field token, set by the constructor.
 */
package com.org.android.yzbp.event;

public class Token_Land_Event {

    public String token;

    public Token_Land_Event(String token){
        this.token = token;
    }

}
