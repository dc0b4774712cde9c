/*
 * Carries one AuthSecondVo in public field ASV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.AuthSecondVo;

public class AuthSecondEvent {

    public AuthSecondVo ASV;

    public AuthSecondEvent(AuthSecondVo ASV) {
        this.ASV = ASV;
    }

}
