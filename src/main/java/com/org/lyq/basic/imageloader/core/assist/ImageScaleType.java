package com.org.lyq.basic.imageloader.core.assist;

/**
 * 图片缩放方式
 */
public enum ImageScaleType {
    /**
     * 按控件大小缩放
     */
    EXACTLY
}
