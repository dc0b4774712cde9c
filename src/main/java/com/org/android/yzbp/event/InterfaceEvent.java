/*
 * Stores the constructor's boxed Integer in public field inter, which may be null.
 */
package com.org.android.yzbp.event;

public class InterfaceEvent {

    public Integer inter;

    public InterfaceEvent(Integer i) {
        this.inter = i;
    }
}
