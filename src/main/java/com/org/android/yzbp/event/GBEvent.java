/*
 * Carries one GBVo in public field gv, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.GBVo;

public class GBEvent {

    public GBVo gv;

    public GBEvent(GBVo gv) {
        this.gv = gv;
    }
}
