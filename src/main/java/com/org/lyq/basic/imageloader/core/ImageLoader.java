/*
 * Process-wide singleton that turns DisplayImageOptions into Glide RequestOptions and starts a
 * load into the given ImageView. Glide.with(imageView) ties the request to that view's lifecycle.
 */
package com.org.lyq.basic.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载，交给 Glide 完成
 */
public class ImageLoader {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * 加载 uri 显示到 imageView；listener 可为 null
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, RequestListener<Drawable> listener) {
        // cacheInMemory false becomes skipMemoryCache(true), and cacheOnDisk chooses AUTOMATIC or
        // NONE. RGB_565 is the only config that selects PREFER_RGB_565. options must be non-null,
        // since its fields are read here.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(options.imageOnLoading)
                .fallback(options.imageForEmptyUri)
                .error(options.imageOnFail)
                .skipMemoryCache(!options.cacheInMemory)
                .diskCacheStrategy(options.cacheOnDisk ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .format(options.bitmapConfig == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        // An empty address loads null, which Glide answers with the fallback (empty-uri) image.
        Glide.with(imageView)
                .load(TextUtils.isEmpty(uri) ? null : uri)
                .apply(requestOptions)
                .listener(listener)
                .into(imageView);
    }
}
