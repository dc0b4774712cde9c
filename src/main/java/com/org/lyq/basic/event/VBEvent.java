/*
 * Event that carries a single public boolean flag as its payload.
 */
package com.org.lyq.basic.event;

/**
 * 关闭页面事件
 */
public class VBEvent {

    public boolean vb;

    public VBEvent(boolean vb) {
        this.vb = vb;
    }
}
