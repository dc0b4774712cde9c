/*
 * Answers WebView resource requests from the local web cache. It asks WebCacheManager for a stream
 * for the URL and wraps it in a response whose MIME type is guessed from the URL's extension. When
 * no stream exists it returns null, so the WebView fetches the URL from the network.
 */
package com.org.android.yzbp.utils;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.org.android.yzbp.manage.WebCacheManager;

import java.io.InputStream;

/**
 * 网页请求拦截：本地缓存中有的资源直接返回，否则走网络
 */
public class UrlReqInterceptor {

    /**
     * Created when the class loads; all callers share this one instance.
     */
    private static final UrlReqInterceptor instance = new UrlReqInterceptor();

    public static UrlReqInterceptor getInstance() {
        return instance;
    }

    /**
     * 缓存中的资源，没有时返回null(交给网络)
     */
    public WebResourceResponse intercept(String url) {
        InputStream in = WebCacheManager.getInstance().loadResource(url);
        if (in == null) {
            return null;
        }
        // An unknown or missing extension gives a null MIME type, and the response is still
        // returned with it.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        return new WebResourceResponse(mime, "UTF-8", in);
    }
}
