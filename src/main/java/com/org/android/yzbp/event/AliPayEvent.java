/*
 * Carries one AliPayVo in public field APV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.AliPayVo;

public class AliPayEvent {

    public AliPayVo APV;

    public AliPayEvent(AliPayVo APV){
        this.APV = APV;
    }
}
