/*
 * Stores the constructor argument GLV in public field glv, which has different casing.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.GListVo;

public class GListEvent {

    public GListVo glv;

    public GListEvent(GListVo GLV) {
        this.glv = GLV;
    }
}
