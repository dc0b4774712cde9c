/*
 * Main screen with four fragment pages in a ViewPager, kept in step with four radio-button tabs,
 * plus a fifth tab handler that opens a web page in a separate activity. initData fills the
 * fragment list before initAction builds the adapter, so the pager always gets all four pages. The
 * tab handlers set the checked states and move the pager. onPageSelected does the reverse when the
 * user swipes. The static activity field holds the current instance from initData until the user
 * confirms exit.
 */
package com.org.android.yzbp.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.org.android.yzbp.R;
import com.org.android.yzbp.activity.WebViewActivity;
import com.org.android.yzbp.adapter.MFPagerAdapter;
import com.org.android.yzbp.application.MYApplication;
import com.org.android.yzbp.fragment.F_Fragment;
import com.org.android.yzbp.fragment.MineFragment;
import com.org.android.yzbp.fragment.S_Fragment;
import com.org.android.yzbp.fragment.T_Fragment;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.activity.ZJFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ZJFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * List order fixes the page indexes 0 to 3 that the tab handlers and onPageSelected rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RadioButton rbTabSY, rbTabSP, rbTabSC, rbTabMine;
    /**
     * Static reference set in initData and cleared only in the exit confirmation, so other code
     * can reach the running instance.
     */
    public static Activity activity;


    /********** 以下覆写方法 **********/
    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        rbTabSY = (RadioButton) findViewById(R.id.rbTabSY);
        rbTabSP = (RadioButton) findViewById(R.id.rbTabSP);
        rbTabSC = (RadioButton) findViewById(R.id.rbTabSC);
        rbTabMine = (RadioButton) findViewById(R.id.rbTabMine);
        // Simulates a tap on the first tab, so its checked state and any click handler bound in
        // the layout run as if the user had tapped it.
        rbTabSY.performClick();
    }

    @Override
    protected void initData() {
        activity = this;
        fragments.add(new F_Fragment());
        fragments.add(new S_Fragment());
        fragments.add(new T_Fragment());
        fragments.add(new MineFragment());
        initAction();
    }

    private void initAction() {
        MFPagerAdapter mfPagerAdapter = new MFPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mfPagerAdapter);
        // Registers this activity so that swiping pages calls onPageSelected to update the tabs.
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
        rbTabSY.setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly: a confirmation dialog is shown, and only its
        // positive button clears activity and calls exitApp.
        new AlertDialog(this).builder().setTitle(getString(R.string.tips))
                .setMsg("退出登录后将无法继续操作")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity = null;
                        exitApp();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases location work held by the application object whenever this screen is destroyed.
        MYApplication.getInstance().destroyLocation();
    }


    /***************** 以下是点击事件和页面适配器 **********************/
    public void FirstTab(View v) {
        setIsChecked(true, false, false, false);
        mViewPager.setCurrentItem(0);
    }

    public void SecondTab(View v) {
        setIsChecked(false, true, false, false);
        mViewPager.setCurrentItem(1);
    }

    /**
     * Despite the name, this handler checks the third button rbTabSC and moves the pager to page
     * 2.
     */
    public void FourthTab(View v) {
        setIsChecked(false, false, true, false);
        mViewPager.setCurrentItem(2);
    }

    public void MineTab(View v) {
        setIsChecked(false, false, false, true);
        mViewPager.setCurrentItem(3);
    }

    public void MiddleTab(View view) {
        // Changes neither the page nor the tab state; it opens WebViewActivity with a fixed URL
        // and an empty title under the extras "url" and "titleName".
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "https://new.qq.com/ch/health/").putExtra("titleName", ""));
    }


    /**
     * All four buttons are set on every call; callers pass exactly one true, so only one tab shows
     * as checked.
     */
    private void setIsChecked(boolean sy, boolean sp, boolean sc, boolean mine) {
        rbTabSY.setChecked(sy);
        rbTabSP.setChecked(sp);
        rbTabSC.setChecked(sc);
        rbTabMine.setChecked(mine);
    }

    /********************
     * 以下覆写 ViewPager.OnPageChangeListener
     * 三个方法
     ***********************/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 3 leave the tab states unchanged.
        switch (position) {
            case 0:
                setIsChecked(true, false, false, false);
                break;
            case 1:
                setIsChecked(false, true, false, false);
                break;
            case 2:
                setIsChecked(false, false, true, false);
                break;
            case 3:
                setIsChecked(false, false, false, true);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
