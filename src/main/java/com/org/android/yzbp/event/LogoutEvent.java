/*
 * Carries one LogoutVo in public field logoutVo, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.LogoutVo;

public class LogoutEvent {

    public LogoutVo logoutVo;

    public LogoutEvent(LogoutVo vo){
        this.logoutVo = vo;
    }

}
