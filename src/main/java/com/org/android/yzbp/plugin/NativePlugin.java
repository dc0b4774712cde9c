/*
 * Keeps the Activity and WebView passed at construction in protected fields, so subclasses can
 * reach the host screen and the page.
 */
package com.org.android.yzbp.plugin;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 网页调用原生的接口对象(以 SysClientJs 注入网页)
 */
public class NativePlugin {

    protected Activity activity;
    protected WebView webView;

    public NativePlugin(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
