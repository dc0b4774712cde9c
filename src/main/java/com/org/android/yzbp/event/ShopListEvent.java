/*
 * Carries one ShopListVo in public field SLV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.ShopListVo;

public class ShopListEvent {

    public ShopListVo SLV;

    public ShopListEvent(ShopListVo SLV) {
        this.SLV = SLV;
    }

}
