/*
 * Wraps a pull-to-refresh view around a WebView and allows pulling from the top only. A pull
 * reloads the page and closes the refresh indicator at once. The inner WebView is kept so callers
 * can get it through getmRefreshableView.
 */
package com.org.android.yzbp.plugin;

import android.app.Activity;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 下拉刷新：重新加载网页并结束刷新(以 PullToRefreshJs 注入网页)
 */
public class PullToRefreshPlugin {

    private WebView mRefreshableView;

    public PullToRefreshPlugin(Activity activity, PullToRefreshWebView pullToRefreshWebView) {
        mRefreshableView = pullToRefreshWebView.getRefreshableView();
        // PULL_FROM_START enables only the downward pull, so in practice only onPullDownToRefresh
        // fires.
        pullToRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListenerUPDOWN<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                mRefreshableView.reload();
                // reload returns before the page has loaded, so the indicator closes right away
                // rather than when loading finishes.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
                // Still ends the refresh, so the indicator cannot stay open if this callback is
                // ever reached.
                refreshView.onRefreshComplete();
            }
        });
    }

    public WebView getmRefreshableView() {
        return mRefreshableView;
    }
}
