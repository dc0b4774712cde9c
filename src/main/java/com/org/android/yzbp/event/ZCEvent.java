/*
 * Carries one ZCVo in public field zcv, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.ZCVo;

public class ZCEvent {

    public ZCVo zcv;

    public ZCEvent(ZCVo zcv) {
        this.zcv = zcv;
    }
}
