/*
 * ViewPager whose user swiping can be switched off and whose single-argument page changes can skip
 * animation.
 */
package com.org.android.yzbp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    /**
     * Starts true, so swipes are ignored until setNoScroll(false) is called.
     */
    private boolean noScroll = true;
    private boolean scrollAnim = false;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyViewPager(Context context) {
        super(context);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With noScroll set, both touch handlers return false, so the pager neither intercepts nor
        // consumes touches; paging then happens only through setCurrentItem.
        if (!noScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!noScroll) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setScrollAnim(boolean value) {
        scrollAnim = value;
    }

    /**
     * Uses scrollAnim, default false, so it jumps straight to the page unless setScrollAnim(true)
     * was called; the two-argument form keeps its own flag.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, scrollAnim);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
