/*
 * TextView whose marquee scrolling is driven by a flag rather than real focus.
 */
package com.org.android.yzbp.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private boolean isMarqueeEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView runs a MARQUEE ellipsis only while it counts as focused or selected, so reporting
     * the flag here lets the marquee run without taking input focus.
     */
    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    /**
     * Both focus callbacks pass the flag instead of the actual state, so focus moving in or out
     * does not start or stop the marquee.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    /**
     * Acts only on a real change: enabling sets ellipsize to MARQUEE, disabling to END, and the
     * window focus call makes the view re-evaluate the marquee at once.
     */
    public void setMarqueeEnable(boolean marqueeEnable) {
        if (isMarqueeEnable != marqueeEnable) {
            isMarqueeEnable = marqueeEnable;
            setEllipsize(isMarqueeEnable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            onWindowFocusChanged(marqueeEnable);
        }
    }
}
