/*
 * Supplies a bitmap transformation whose one method passes the bitmap pool, source bitmap and
 * requested output size straight to BitmapTransforms.transform and returns its result.
 */
package com.kwad.sdk.support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.kwad.sdk.glide.load.engine.bitmap_recycle.e;
import com.kwad.sdk.glide.load.resource.bitmap.i_2;

public class CenterCropTransformation extends i_2 {

    @Override
    public Bitmap a(@NonNull e pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Nothing is computed here, so any resizing, cropping or pool reuse depends entirely on
        // BitmapTransforms.transform.
        return BitmapTransforms.transform(pool, toTransform, outWidth, outHeight);
    }
}
