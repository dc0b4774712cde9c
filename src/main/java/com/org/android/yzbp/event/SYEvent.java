/*
 * Carries one SYVo in public field syv, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.SYVo;

public class SYEvent {

    public SYVo syv;

    public SYEvent(SYVo syv) {
        this.syv = syv;
    }
}
