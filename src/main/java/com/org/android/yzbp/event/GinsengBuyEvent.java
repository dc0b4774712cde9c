/*
 * Carries one GinsengBuyVo in public field GBV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.GinsengBuyVo;

public class GinsengBuyEvent {

    public GinsengBuyVo GBV;

    public GinsengBuyEvent(GinsengBuyVo GBV) {
        this.GBV = GBV;
    }
}
