// Stand-in for the ad SDK's obfuscated Glide bitmap pool type (com.kwad.sdk.glide ... BitmapPool).
package com.kwad.sdk.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface e {

    /** A bitmap of the given size and config, taken from the pool or newly made. */
    Bitmap a(int width, int height, Bitmap.Config config);
}
