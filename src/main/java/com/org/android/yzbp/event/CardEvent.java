/*
 * Stores the constructor's index argument in public field position, which is boxed and may be
 * null.
 */
package com.org.android.yzbp.event;

public class CardEvent {

    public Integer position;

    public CardEvent(Integer index){
        this.position = index;
    }

}
