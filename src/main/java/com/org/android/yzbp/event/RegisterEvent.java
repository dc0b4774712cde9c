/*
 * Carries one RegisterVo in public field registerVo, set by the only constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.RegisterVo;

public class RegisterEvent {

    public RegisterVo registerVo;

    public RegisterEvent(RegisterVo registerVo){
        this.registerVo = registerVo;
    }

}
