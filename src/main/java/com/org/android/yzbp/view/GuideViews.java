/*
 * Full-screen guide pager built in code: a ViewPager of centre-cropped images plus a
 * bottom-centred row of indicator dots. setData stores the image and dot arrays, builds one dot
 * per page, and installs an adapter that creates page views on demand. Each page change repaints
 * the dots and reports either the page index or, on the last page, callSlidingLast. setData also
 * posts one such report for the current page to the next message-loop turn.
 */
package com.org.android.yzbp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 引导页：左右翻动引导图，底部圆点指示当前页；翻页时回调 CallBack
 */
public class GuideViews extends FrameLayout implements ViewPager.OnPageChangeListener {

    public interface CallBack {
        /** 翻到最后一页以外的页面 */
        void callSlidingPosition(int position);

        /** 翻到最后一页 */
        void callSlidingLast();
    }

    private ViewPager mViewPager;
    private LinearLayout mPointLayout;
    private int[] mPageImages;
    private int[] mGuidePoint;
    /**
     * May be null; onPageSelected still repaints the dots in that case and only skips the report.
     */
    private CallBack mCallBack;

    public GuideViews(Context context) {
        this(context, null);
    }

    public GuideViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(40);
        addView(mPointLayout, lp);
        // The listener is registered once here, so every adapter set later by setData feeds
        // onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * @param pageImages 引导图
     * @param guidePoint 圆点图片：[0] 选中，[1] 未选中
     * @param callBack   翻页回调
     */
    public void setData(int[] pageImages, int[] guidePoint, CallBack callBack) {
        mPageImages = pageImages;
        mGuidePoint = guidePoint;
        mCallBack = callBack;
        // Clearing first means a repeated setData replaces the dots instead of adding to them.
        mPointLayout.removeAllViews();
        // One dot per image, so dot i always matches page i.
        for (int i = 0; i < pageImages.length; i++) {
            ImageView point = new ImageView(getContext());
            // Each dot is 8 dp square with 4 dp on each side, taking 16 dp of row width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = lp.rightMargin = dp(4);
            mPointLayout.addView(point, lp);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPageImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(mPageImages[position]);
                // The page must be added to the container here, because ViewPager only displays
                // views that the adapter adds.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // 调用方可能在setData之后才取得其它控件，首次回调放到下一轮
        post(new Runnable() {
            @Override
            public void run() {
                // Reports whichever page is current, so callers get a first callback without any
                // swipe.
                onPageSelected(mViewPager.getCurrentItem());
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // The dot at the selected index shows guidePoint[0] and every other dot shows
        // guidePoint[1].
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            ((ImageView) mPointLayout.getChildAt(i)).setImageResource(i == position ? mGuidePoint[0] : mGuidePoint[1]);
        }
        if (mCallBack == null) {
            return;
        }
        // With 3 pages, position 2 calls callSlidingLast and positions 0 and 1 call
        // callSlidingPosition. With a single page, position 0 already counts as the last one.
        if (position >= mPageImages.length - 1) {
            mCallBack.callSlidingLast();
        } else {
            mCallBack.callSlidingPosition(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Converts dp to pixels and rounds half up: at density 1.5, dp(8) = 12 + 0.5 = 12.5, which
     * truncates to 12 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
