// Stand-in for the pull-to-refresh library's PullToRefreshScrollView: PullToRefreshBase around a
// ScrollView. The child declared inside its XML tag goes into that ScrollView; the scroll
// listener gets the ScrollView's vertical scroll position.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface OnScrollChangeListener {
        void onScrollChanged(float y);
    }

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getRefreshableView().addView(child, index, params);
    }

    public void setOnScrollListener(final OnScrollChangeListener listener) {
        getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                listener.onScrollChanged(scrollY);
            }
        });
    }
}
