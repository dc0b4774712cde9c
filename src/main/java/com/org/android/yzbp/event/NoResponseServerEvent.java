/*
 * Carries one primitive int in public field CODE, set by the constructor.
 */
package com.org.android.yzbp.event;

public class NoResponseServerEvent {

    public int CODE;

    public NoResponseServerEvent(int CODE){
        this.CODE = CODE;
    }

}
