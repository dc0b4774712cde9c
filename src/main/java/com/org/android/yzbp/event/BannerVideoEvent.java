/*
 * Carries one BannerVideoVo in public field bvv, assigned by the only constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.BannerVideoVo;

/**
 * 轮播图视频
 */
public class BannerVideoEvent {

    public BannerVideoVo bvv;

    public BannerVideoEvent(BannerVideoVo bannerVideoVo){
        bvv = bannerVideoVo;
    }

}
