/*
 * Carries one AuthVo in public field AV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.AuthVo;

public class AuthEvent {

    public AuthVo AV;

    public AuthEvent(AuthVo AV) {
        this.AV = AV;
    }

}
