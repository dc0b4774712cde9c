/*
 * Screen that shows the user agreement layout; the base activity drives its layout, view, action
 * and data hooks, and onBack closes it with a fade transition.
 */
package com.org.android.yzbp.activity;

import android.view.View;

import com.org.android.yzbp.R;
import com.org.lyq.basic.activity.ZJBaseActivity;

/**
 * 用户协议
 */
public class UserProtocolACT extends ZJBaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initAction() {
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
    }

    public void onBack(View v) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
