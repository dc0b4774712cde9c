// Stand-in for the ad SDK's obfuscated Glide transformation base (com.kwad.sdk.glide ... BitmapTransformation).
package com.kwad.sdk.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.kwad.sdk.glide.load.engine.bitmap_recycle.e;

public abstract class i_2 {

    /** Transforms toTransform to outWidth x outHeight, taking new bitmaps from pool. */
    protected abstract Bitmap a(e pool, Bitmap toTransform, int outWidth, int outHeight);
}
