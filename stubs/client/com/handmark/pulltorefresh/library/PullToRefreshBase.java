// Stand-in for the pull-to-refresh library's (com.handmark.pulltorefresh.library) PullToRefreshBase:
// a small working replacement. A vertical container around a refreshable view; following its Mode,
// a drag past the top calls onPullDownToRefresh, a drag past the bottom onPullUpToRefresh, and a
// "正在刷新..." / "正在加载..." label shows until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListenerUPDOWN<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int pullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListenerUPDOWN<T> mListener;
    private boolean refreshing;
    private float startY;
    /** 1 while pulling down past the top, -1 while pulling up past the bottom, else 0. */
    private int pull;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        // Plain text labels that appear and vanish at once; the library's animated loading layouts
        // with arrow and spinner are not built.
        header = label(context, "正在刷新...");
        footer = label(context, "正在加载...");
        mRefreshableView = createRefreshableView(context);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListenerUPDOWN<T> listener) {
        mListener = listener;
    }

    /**
     * Hides both labels at once, where the library scrolls the header back with an animation.
     */
    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return mMode != Mode.DISABLED && !refreshing;
    }

    /** Follows a drag; true while it pulls past the top or the bottom. */
    private boolean track(MotionEvent ev) {
        if (mMode == Mode.DISABLED || refreshing) {
            return false;
        }
        float dy = ev.getY() - startY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && dy > touchSlop && mMode != Mode.PULL_FROM_END
                        && !mRefreshableView.canScrollVertically(-1)) {
                    pull = 1;
                } else if (pull == 0 && dy < -touchSlop && mMode != Mode.PULL_FROM_START
                        && !mRefreshableView.canScrollVertically(1)) {
                    pull = -1;
                }
                scrollTo(0, (int) (-pull * Math.max(0, dy * pull) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(0, 0);
                int direction = pull;
                pull = 0;
                // A refresh needs a release more than 60 dp from the press, a fixed distance here,
                // where the library compares the pull with its header's size.
                if (direction != 0 && dy * direction > pullDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refresh(direction);
                }
                return direction != 0;
        }
        return pull != 0;
    }

    private void refresh(int direction) {
        refreshing = true;
        (direction > 0 ? header : footer).setVisibility(VISIBLE);
        if (mListener != null) {
            if (direction > 0) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }
}
