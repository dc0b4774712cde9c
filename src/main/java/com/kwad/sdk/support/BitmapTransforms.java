/*
 * Scales a bitmap uniformly so it fully covers width x height, crops the overflow equally on both
 * sides, and draws the result into the bitmap returned by pool.a.
 */
package com.kwad.sdk.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kwad.sdk.glide.load.engine.bitmap_recycle.e;

/**
 * 图片变换
 */
public class BitmapTransforms {

    /**
     * 居中裁剪：等比缩放到铺满 width x height，超出部分居中裁掉
     */
    public static Bitmap transform(e pool, Bitmap inBitmap, int width, int height) {
        if (inBitmap.getWidth() == width && inBitmap.getHeight() == height) {
            return inBitmap;
        }
        float scale;
        float dx = 0, dy = 0;
        // Cross-multiplying compares aspect ratios without division. For example, a 200x100 source
        // into 100x100 gives 20000 > 10000, so scale = 1 and dx = (100 - 200) * 0.5 = -50, which
        // shifts the image left and crops 50px on each side.
        if (inBitmap.getWidth() * height > width * inBitmap.getHeight()) {
            scale = (float) height / inBitmap.getHeight();
            dx = (width - inBitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / inBitmap.getWidth();
            dy = (height - inBitmap.getHeight() * scale) * 0.5f;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap.Config config = inBitmap.getConfig() != null ? inBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.a(width, height, config);
        result.setHasAlpha(inBitmap.hasAlpha());
        new Canvas(result).drawBitmap(inBitmap, m, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
