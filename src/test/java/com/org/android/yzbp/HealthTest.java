/*
 * Exercises MainActivity's health tab: the notice, a swipeable card stack driven by real touch
 * events, and the rows that open DeviceActivity or a web page. Cards are read from the
 * RecyclerView's children, the last child being the top card. Each tap is checked by taking the
 * next started activity from the shadow application.
 */
package com.org.android.yzbp;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.activity.DeviceActivity;
import com.org.android.yzbp.activity.WebViewActivity;
import com.org.android.yzbp.main.MainActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The health tab, its notice, its card stack and rows, and the device screens they open. */
public class HealthTest extends AppTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The card on top of the stack: SwipeCardLayoutManager adds it last. */
    private static View top(RecyclerView cards) {
        // Returns null when the stack has no children, since index -1 is out of range.
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    /** Drags the top card to the left past half the width and lets go, as a finger does. */
    private static void swipe(RecyclerView cards) {
        View card = top(cards);
        // Starts at the card's centre; ten moves of 25 px each, 20 ms apart, carry the finger 250
        // px left, and the UP lands there 220 ms after DOWN.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 250, y, 0));
        // Two seconds of main-looper time let the release animation finish and the card move to
        // the back before the next read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theHealthTabShowsTheNoticeAndItsCardsAndRowsOpenTheDeviceScreens() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rbTabSP).performClick();
        waitFor("notice", () -> text(main, R.id.tv_GongGao).startsWith("欢迎来到人参农场"));

        RecyclerView cards = main.findViewById(R.id.mRecyclerView);
        // All four cards are laid out at once.
        assertEquals(4, cards.getChildCount());
        assertEquals("智能手环", ((TextView) top(cards).findViewById(R.id.tv_name)).getText().toString());
        // Each card's check button opens DeviceActivity titled with that card's name.
        top(cards).findViewById(R.id.tv_Check).performClick();
        assertEquals("智能手环", text(next(DeviceActivity.class), R.id.titleName));

        // A swiped card goes to the back of the stack; the next one comes on top.
        swipe(cards);
        assertEquals("AI舌诊", ((TextView) top(cards).findViewById(R.id.tv_name)).getText().toString());
        top(cards).findViewById(R.id.tv_Check).performClick();
        DeviceActivity device = next(DeviceActivity.class);
        assertEquals("AI舌诊", text(device, R.id.titleName));
        assertEquals("AI舌诊", text(device, R.id.tv_name));

        main.findViewById(R.id.ll_SMZT).performClick();
        assertEquals("睡眠枕头", text(next(DeviceActivity.class), R.id.titleName));

        ((android.view.ViewGroup) main.findViewById(R.id.ll_TWXX)).getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://tag.120ask.com/jibing/feiyan/1396757.html", web.getStringExtra("url"));
    }
}
