/*
 * Carries one VcodeVo in public field vcodeVo, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.VcodeVo;

public class VcodeEvent {

    public VcodeVo vcodeVo;

    public VcodeEvent(VcodeVo vcodeVo){
        this.vcodeVo = vcodeVo;
    }

}
