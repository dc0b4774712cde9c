/*
 * Carries one ShareVo in public field SV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.ShareVo;

public class ShareEvent {

    public ShareVo SV;

    public ShareEvent(ShareVo SV) {
        this.SV = SV;
    }

}
