/*
 * Carries one LandVo in public field landVo, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.LandVo;

public class LandEvent {

    public LandVo landVo;

    public LandEvent(LandVo landVo){
        this.landVo = landVo;
    }

}
