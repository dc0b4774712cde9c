/*
 * Base FragmentActivity for screens that host fragments. onCreate sets the layout, registers with
 * EventBus and then runs initView and initData. onDestroy unregisters. changeFragment swaps
 * fragments in R.id.fragment_container, using each fragment's tag, which by default is its class
 * name. exitApp finishes the whole task's activities, and the status-bar helper defers to
 * ZJBaseActivity.
 */
package com.org.lyq.basic.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.org.lyq.basic.R;
import com.org.lyq.basic.fragment.ZJBaseFragment;

import de.greenrobot.event.EventBus;

/**
 * 承载 Fragment 的 Activity 基类：getContentLayout → setContentView → initView → initData
 */
public abstract class ZJFragmentActivity extends FragmentActivity {

    /**
     * Not assigned in this class; it stays null unless a subclass sets it.
     */
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * EventBus 事件回调，子类覆写
     */
    public void onEvent(Object event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 把 fragment 放进布局的 fragment_container；isInit 为 true 时不加入返回栈
     */
    public void changeFragment(ZJBaseFragment fragment, boolean isInit) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container.
        transaction.replace(R.id.fragment_container, fragment, fragment.getFragmentTag());
        // Pass isInit true for the first fragment: with no back-stack entry, pressing back leaves
        // the Activity instead of returning to an empty container. Later calls with false let back
        // return to the previous fragment.
        if (!isInit) {
            transaction.addToBackStack(fragment.getFragmentTag());
        }
        // commit is asynchronous, and calling it after the state has been saved throws
        // IllegalStateException.
        transaction.commit();
    }

    /**
     * 退出应用：关闭本任务中的所有页面
     */
    public void exitApp() {
        // Finishes this Activity and those below it in the task that share its affinity.
        finishAffinity();
    }

    protected static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        ZJBaseActivity.setAndroidNativeLightStatusBar(activity, dark);
    }
}
