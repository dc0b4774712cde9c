/*
 * Immutable image display settings made by a fluent Builder and read directly by ImageLoader,
 * which is in the same package. The Builder starts with every image resource id at 0, both caches
 * off, and ARGB_8888. build() copies the current Builder values into a new instance.
 * considerExifParams and imageScaleType accept their argument and change nothing.
 */
package com.org.lyq.basic.imageloader.core;

import android.graphics.Bitmap;

import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;

/**
 * 图片显示配置，用 Builder 构建
 */
public class DisplayImageOptions {

    /**
     * Package-private and final, so ImageLoader reads them directly and they cannot change after
     * build().
     */
    final int imageOnLoading;
    final int imageForEmptyUri;
    final int imageOnFail;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final Bitmap.Config bitmapConfig;

    private DisplayImageOptions(Builder builder) {
        imageOnLoading = builder.imageOnLoading;
        imageForEmptyUri = builder.imageForEmptyUri;
        imageOnFail = builder.imageOnFail;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
    }

    public static class Builder {
        private int imageOnLoading;
        private int imageForEmptyUri;
        private int imageOnFail;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        /**
         * ImageLoader treats only RGB_565 specially; any other config decodes as ARGB_8888.
         */
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        /** 下载期间显示的图片 */
        public Builder showImageOnLoading(int imageRes) {
            imageOnLoading = imageRes;
            return this;
        }

        /** 地址为空时显示的图片 */
        public Builder showImageForEmptyUri(int imageRes) {
            imageForEmptyUri = imageRes;
            return this;
        }

        /** 加载失败时显示的图片 */
        public Builder showImageOnFail(int imageRes) {
            imageOnFail = imageRes;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /** Glide always reads the EXIF orientation, so this has nothing to change. */
        public Builder considerExifParams(boolean considerExifParams) {
            return this;
        }

        /** Glide always scales to the ImageView's size, which is what EXACTLY asks for. */
        public Builder imageScaleType(ImageScaleType imageScaleType) {
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        /**
         * Copies the values, so later Builder calls do not change options that were already built.
         */
        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
