// Stand-in for the ad service's AdSdk: no ad is fetched. Each load reports at once through its
// listener: splash loaded, shown, dismissed; reward video loaded, shown, rewarded, completed,
// closed; draw video one ad that renders a plain view into the given container.
package com.mob.adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class AdSdk {

    private static final AdSdk instance = new AdSdk();

    public static AdSdk getInstance() {
        return instance;
    }

    public interface SplashAdListener {
        void onError(String slotId, int code, String message);

        void onAdLoad(String slotId);

        void onAdShow(String slotId);

        void onAdClick(String slotId);

        void onAdDismiss(String slotId);
    }

    public interface RewardVideoAdListener {
        void onAdLoad(String codeId);

        void onVideoCached(String codeId);

        void onAdShow(String codeId);

        void onReward(String codeId);

        void onAdClose(String codeId);

        void onAdClick(String codeId);

        void onVideoComplete(String codeId);

        void onError(String codeId, int code, String message);
    }

    public interface DrawVideoAdListener {
        void onAdLoad(List<DrawVideoAd> list);

        void onAdShow(String slotId);

        void onAdClick(String slotId);

        void onVideoStart(String slotId);

        void onVideoResume(String slotId);

        void onVideoPause(String slotId);

        void onVideoComplete(String slotId);

        void onError(String slotId, int code, String message);
    }

    /** A draw video ad: a plain "广告" label in place of the video. */
    public static class DrawVideoAd {
        private TextView view;
        private ViewGroup container;

        public void render(ViewGroup container) {
            this.container = container;
            view = new TextView(container.getContext());
            view.setText("广告");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void destroy() {
            if (container != null) {
                container.removeView(view);
                container = null;
            }
        }
    }

    /**
     * The container gets no view and timeout is not read, whereas the SDK shows its splash ad
     * inside that container.
     */
    public void loadSplashAd(Activity activity, String slotId, ViewGroup container, int timeout, SplashAdListener listener) {
        listener.onAdLoad(slotId);
        listener.onAdShow(slotId);
        listener.onAdDismiss(slotId);
    }

    public void loadRewardVideoAd(Activity activity, String codeId, boolean volumeOn, RewardVideoAdListener listener) {
        listener.onAdLoad(codeId);
        listener.onAdShow(codeId);
        listener.onReward(codeId);
        listener.onVideoComplete(codeId);
        listener.onAdClose(codeId);
    }

    public void loadDrawVideoAd(Activity activity, String slotId, int count, DrawVideoAdListener listener) {
        listener.onAdLoad(Collections.singletonList(new DrawVideoAd()));
    }
}
