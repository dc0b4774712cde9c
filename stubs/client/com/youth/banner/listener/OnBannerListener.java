// Stand-in for the banner library's (com.youth.banner 1.4) OnBannerListener: a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
