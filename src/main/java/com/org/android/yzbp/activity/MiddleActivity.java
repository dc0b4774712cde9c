/*
 * Shows the activity_middle layout and nothing more: initData calls the empty initInterface, and
 * onEvent only passes the event to the base class.
 */
package com.org.android.yzbp.activity;

import com.org.android.yzbp.R;
import com.org.lyq.basic.activity.ZJBaseActivity;

public class MiddleActivity extends ZJBaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_middle;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initInterface();
    }

    @Override
    protected void initAction() {

    }
private void initInterface(){

}
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }
}
