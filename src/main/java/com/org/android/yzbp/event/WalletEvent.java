/*
 * Carries one WalletVo in public field wv, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.WalletVo;

public class WalletEvent {

    public WalletVo wv;
    public WalletEvent(WalletVo wv){
        this.wv = wv;
    }

}
