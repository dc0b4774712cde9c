/*
 * Carries one VersionVo in public field vv, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.VersionVo;

public class VersionEvent {

    public VersionVo vv;

    public VersionEvent(VersionVo vv){
        this.vv = vv;
    }

}
