/*
 * Base Activity that fixes the startup order: layout, progress dialog, EventBus registration, then
 * the subclass hooks initView, initAction and initData. EventBus registration lasts from onCreate
 * to onDestroy. In each onStop, if AntiHijackingUtils.checkActivity fails, it posts a JCEvent
 * "isSwitch" to all subscribers. A static helper sets the status-bar text colour.
 */
package com.org.lyq.basic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.org.lyq.basic.event.JCEvent;
import com.org.lyq.basic.utils.AntiHijackingUtils;
import com.org.lyq.basic.utils.ProgressDialogTools;

import de.greenrobot.event.EventBus;

/**
 * Activity 基类：getContentLayout → setContentView → initView → initAction → initData
 */
public abstract class ZJBaseActivity extends Activity {

    /**
     * The same object as this, kept as a field for subclasses and inner classes.
     */
    protected Activity activity;
    /**
     * Created in onCreate, so subclasses can call dialog.show() without making one.
     */
    protected ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // getContentLayout runs before setContentView, so it may still request window features.
        setContentView(getContentLayout());
        dialog = ProgressDialogTools.createProgress(this, "加载中...");
        // The base onEvent(Object) gives EventBus a handler to register. Because it takes Object,
        // it receives every event on the default bus, JCEvent included. Registration comes before
        // the init hooks, so events posted during them are delivered.
        EventBus.getDefault().register(this);
        initView();
        initAction();
        initData();
    }

    /**
     * 页面布局
     */
    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initAction();

    protected abstract void initData();

    /**
     * EventBus 事件回调，子类覆写
     */
    public void onEvent(Object event) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 防劫持：应用已不在前台时通知各页面
        if (!AntiHijackingUtils.checkActivity(this)) {
            EventBus.getDefault().post(new JCEvent("isSwitch"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event arrives at an Activity being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 状态栏文字颜色：dark 为 true 时深色文字
     */
    protected static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces all existing flags rather than adding to them. Both
        // branches lay the content out under the status bar, and only dark adds LIGHT_STATUS_BAR
        // for dark text.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
