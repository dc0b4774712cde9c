/*
 * Configures a WebView for script-driven pages and installs a client that offers each resource
 * request to an optional UrlReqInterceptor first. When there is no interceptor, or it returns
 * null, the request falls through to the WebView's normal loading. The client reads the
 * interceptor field on every request, so setUrlInterceptor can be called after construction and
 * takes effect from the next request.
 */
package com.org.android.yzbp.manage;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.org.android.yzbp.plugin.NativePlugin;
import com.org.android.yzbp.utils.UrlReqInterceptor;

/**
 * WebView 的设置，请求经 UrlReqInterceptor 先查本地缓存
 */
public class ZJWebViewManager {

    private WebView webView;
    private UrlReqInterceptor urlInterceptor;

    public ZJWebViewManager(Activity activity, WebView webView, NativePlugin nativePlugin) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        // Pages here rely on script, so without this the page's script does not run.
        settings.setJavaScriptEnabled(true);
        // Turns on DOM storage for the page.
        settings.setDomStorageEnabled(true);
        // Together with the next line, the page is laid out at its viewport width and then scaled
        // down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Requests made before setUrlInterceptor is called skip this branch and go to the
                // network.
                if (urlInterceptor != null) {
                    WebResourceResponse response = urlInterceptor.intercept(request.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }
                // The default implementation returns null, which tells the WebView to load the
                // request itself.
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    public void setUrlInterceptor(UrlReqInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    /**
     * The name given here is the global object name the page uses to reach the injected object.
     */
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }
}
