/*
 * Carries one HotVideoVo in public field hvv, assigned by the only constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.HotVideoVo;

/**
 * 热门视频
 */
public class HotVideoEvent {

    public HotVideoVo hvv;

    public HotVideoEvent(HotVideoVo hotVideoVo){
        hvv = hotVideoVo;
    }

}
