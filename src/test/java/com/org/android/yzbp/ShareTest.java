/*
 * Signs in, opens ShareActivity and works with its RecyclerView of three stacked cards. open waits
 * until all three cards are laid out, then hands the RecyclerView back through a one-element array
 * that the waitFor lambda can read. The first test decodes each card's QR and checks what the
 * share buttons pass to the WeChat SDK. The second swipes the top card and reads the private
 * iconList order through reflection.
 */
package com.org.android.yzbp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.activity.ShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card stack built from the invitation QR, and its share buttons. A phone-sized screen:
 * the cards are drawn at fixed pixel sizes that the default small screen cannot snapshot. Native
 * graphics: the default legacy one stores the PNG thumbnail uncompressed, over the SDK's 64 KB limit.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTestBase {

    /**
     * Reads a private field declared on the object's own class; a field declared on a superclass
     * would not be found.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private ShareActivity open(RecyclerView[] cards) throws Exception {
        signIn();
        ShareActivity a = launch(ShareActivity.class);
        cards[0] = a.findViewById(R.id.mRecyclerView);
        // Three laid-out children mean the stack has been built.
        waitFor("the card stack", () -> cards[0].getChildCount() == 3);
        return a;
    }

    @Test
    public void shareButtonsHandTheTopCardToWeChat() throws Exception {
        RecyclerView[] cards = new RecyclerView[1];
        ShareActivity a = open(cards);
        for (int i = 0; i < 3; i++) {
            TextView card = cards[0].getChildAt(i).findViewById(R.id.IB_FX_JT_F);
            // Index 3 of the compound drawables is the bottom one, which holds the QR bitmap.
            Bitmap code = ((BitmapDrawable) card.getCompoundDrawables()[3]).getBitmap();
            assertTrue(decodeQr(code).endsWith("/share?invitation_code=" + INVITATION));
        }
        // The real SDK hands a request over by starting WeChat's entry screen, installed or not.
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The last child is the top card of the stack.
        View top = cards[0].getChildAt(2);
        int scene = SendMessageToWX.Req.WXSceneSession;
        for (int button : new int[]{R.id.btn_HY, R.id.btn_PYQ}) {
            a.findViewById(button).performClick();
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
            Bundle req = sent.getExtras();
            assertEquals(scene, req.getInt("_wxapi_sendmessagetowx_req_scene"));
            byte[] image = req.getByteArray("_wximageobject_imageData");
            Bitmap shot = BitmapFactory.decodeByteArray(image, 0, image.length);
            // The shared image is the top card, captured at its laid-out size.
            assertEquals(top.getWidth() + "x" + top.getHeight(), shot.getWidth() + "x" + shot.getHeight());
            byte[] thumb = req.getByteArray("_wxobject_thumbdata");
            // The thumbnail is scaled to 150 pixels wide.
            assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
            // The first button shares to a chat, the second to the timeline.
            scene = SendMessageToWX.Req.WXSceneTimeline;
        }
    }

    @Test
    public void aSwipedCardGoesToTheBackOfTheStack() throws Exception {
        RecyclerView[] cards = new RecyclerView[1];
        ShareActivity a = open(cards);
        // This is the list itself, not a copy, so later reads see the activity reorder it.
        List<?> order = (List<?>) field(a, "iconList");
        List<Object> before = new ArrayList<>(order);
        View top = cards[0].getChildAt(2);
        float x = top.getX() + top.getWidth() / 2f, y = top.getY() + top.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A horizontal drag from the card's centre: ten moves of 80 pixels, one every 20 ms, then
        // a release 800 pixels to the right at 220 ms.
        cards[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards[0].dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + i * 80, y, 0));
        }
        cards[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + 800, y, 0));
        waitFor("the swipe", () -> {
            // Each poll advances the main looper by 100 ms so the swipe animation can finish.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !order.get(0).equals(before.get(0));
        });
        // The swiped first item moves to the end, so [a, b, c] becomes [b, c, a], and three cards
        // are still shown.
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(0)), order);
        assertEquals(3, cards[0].getChildCount());
    }
}
