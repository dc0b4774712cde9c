// Stand-in for the pull-to-refresh library's PullToRefreshWebView: PullToRefreshBase around a WebView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context) {
        // Unlike the library's class, no WebChromeClient ends the refresh at full progress and no
        // default listener reloads the page.
        return new WebView(context);
    }
}
