/*
 * Carries one GinsengVo in public field GV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.GinsengVo;

public class GinsengEvent {

    public GinsengVo GV;

    public GinsengEvent(GinsengVo GV) {
        this.GV = GV;
    }
}
