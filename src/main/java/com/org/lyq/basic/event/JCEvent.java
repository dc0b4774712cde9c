/*
 * Event with a string tag; ZJBaseActivity posts it with "isSwitch" from onStop.
 */
package com.org.lyq.basic.event;

/**
 * 界面切换事件：应用切到后台时发送 "isSwitch"
 */
public class JCEvent {

    public String jc;

    public JCEvent(String jc) {
        this.jc = jc;
    }
}
