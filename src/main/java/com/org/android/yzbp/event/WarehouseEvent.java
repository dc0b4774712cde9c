/*
 * Carries one WarehouseVo in public field wv, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.WarehouseVo;

public class WarehouseEvent {

    public WarehouseVo wv;

    public WarehouseEvent(WarehouseVo wv){
        this.wv = wv;
    }

}
