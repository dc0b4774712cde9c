/*
 * Checks that the ad SDK's centre crop fills the requested size from the middle of the source,
 * using Robolectric's native graphics so that real pixels can be read back. Each source bitmap is
 * drawn with coloured bands at its ends, so a corner pixel of the output shows whether any edge
 * content survived. The recording pool passed to `a` keeps each size it is asked for, so the tests
 * can also count new bitmaps.
 */
package com.kwad.sdk.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.kwad.sdk.glide.load.engine.bitmap_recycle.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The ad SDK's CenterCropTransformation fills the asked size and keeps the middle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CenterCropTransformationTest {

    private final List<String> asked = new ArrayList<>();
    /**
     * Records each request as "wxh" and returns a new bitmap of that size and config; the tests
     * read `asked` to count how many output bitmaps the crop requested.
     */
    private final e pool = (w, h, config) -> {
        asked.add(w + "x" + h);
        return Bitmap.createBitmap(w, h, config);
    };

    /** Green in the middle, red and blue in the outer fifths along the long side. */
    private static Bitmap bands(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        b.eraseColor(Color.GREEN);
        Paint p = new Paint();
        boolean wide = w > h;
        // For 200x100 the image is wide and edge is 40, so red fills columns 0–39 and blue fills
        // 160–199. A 50x50 result that is scaled by 0.5 and centred keeps source columns 50–149,
        // which are all green.
        int edge = (wide ? w : h) / 5;
        p.setColor(Color.RED);
        c.drawRect(0, 0, wide ? edge : w, wide ? h : edge, p);
        p.setColor(Color.BLUE);
        c.drawRect(wide ? w - edge : 0, wide ? 0 : h - edge, w, h, p);
        return b;
    }

    @Test
    public void cropsWideAndTallImagesToTheirMiddle() {
        CenterCropTransformation crop = new CenterCropTransformation();
        for (Bitmap in : new Bitmap[]{bands(200, 100), bands(100, 200)}) {
            Bitmap out = crop.a(pool, in, 50, 50);
            assertEquals(50, out.getWidth());
            assertEquals(50, out.getHeight());
            // Four corners and the centre must all be green; the hex colour is the failure
            // message, so a stray red or blue pixel is named.
            for (int[] xy : new int[][]{{0, 0}, {49, 0}, {0, 49}, {49, 49}, {25, 25}}) {
                assertEquals(Integer.toHexString(out.getPixel(xy[0], xy[1])), Color.GREEN, out.getPixel(xy[0], xy[1]));
            }
        }
        // There is one pool request per image, and the second one comes from the tall image.
        assertEquals(2, asked.size());
        assertEquals("50x50", asked.get(1));
    }

    @Test
    public void anImageOfTheAskedSizeIsKept() {
        Bitmap in = bands(60, 40);
        // When the input already has the asked size, the same instance comes back and the pool is
        // never asked for a bitmap.
        assertSame(in, new CenterCropTransformation().a(pool, in, 60, 40));
        assertEquals(0, asked.size());
    }
}
