/*
 * Shows the guide pages in a GuideViews pager and lets the user leave only through the enter
 * button. GuideViews reports swipes through the CallBack methods, which show that button on the
 * last page and hide it on any other. Entering opens LandingActivity, stores INSTALL as false
 * through SPUtils and finishes this screen.
 */
package com.org.android.yzbp.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.android.yzbp.view.GuideViews;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.SPUtils;

/**
 * 引导页面
 */
public class GuideActivity extends ZJBaseActivity implements GuideViews.CallBack {
    private GuideViews GuideCustomViews;
    private TextView tv_GetIn;
    private final int[] mPageImages = {
    };
    /**
     * Selected and unselected page-indicator icons, passed to GuideViews together with the page
     * images.
     */
    private final int[] mGuidePoint = {
            R.mipmap.icon_guide_point_select,
            R.mipmap.icon_guide_point_unselect,
    };

    public void GetIn(View view) {
        Intent intent = new Intent(GuideActivity.this, LandingActivity.class);
        startActivity(intent);
        SPUtils.setInfoToSP("INSTALL", false);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void callSlidingLast() {
        tv_GetIn.setVisibility(View.VISIBLE);
    }

    @Override
    public void callSlidingPosition(int position) {
        tv_GetIn.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayout() {
        // requestWindowFeature only takes effect before content is added, so the window is set up
        // here, before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        GuideCustomViews = (GuideViews) findViewById(R.id.guide_CustomView);
        GuideCustomViews.setData(mPageImages, mGuidePoint, this);
        tv_GetIn = (TextView) findViewById(R.id.tv_GetIn);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of closing the guide, so this key does
        // not lead to LandingActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
