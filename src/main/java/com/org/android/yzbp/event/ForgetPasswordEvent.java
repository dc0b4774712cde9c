/*
 * Carries one ForgetPasswordVo in public field fpv, set by the only constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.ForgetPasswordVo;

public class ForgetPasswordEvent {

    public ForgetPasswordVo fpv;

    public ForgetPasswordEvent(ForgetPasswordVo forgetPasswordVo){
        this.fpv = forgetPasswordVo;
    }

}
