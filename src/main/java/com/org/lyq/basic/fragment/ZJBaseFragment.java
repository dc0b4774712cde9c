/*
 * Base Fragment. onCreate captures the host Activity, builds a progress dialog and registers on
 * EventBus. onCreateView inflates getContentLayout() and runs the optional hooks initView,
 * initAction and initData. onDestroy unregisters. findViewById searches only this fragment's
 * inflated view, and the tag used by ZJFragmentActivity defaults to the class name.
 */
package com.org.lyq.basic.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.org.lyq.basic.utils.ProgressDialogTools;

import de.greenrobot.event.EventBus;

/**
 * Fragment 基类：加载 getContentLayout() 后依次调用 initView → initAction → initData
 */
public abstract class ZJBaseFragment extends Fragment {

    protected Activity activity;
    protected ProgressDialog dialog;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        dialog = ProgressDialogTools.createProgress(activity, "加载中...");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // contentView is set before the hooks because findViewById reads it.
        contentView = inflater.inflate(getContentLayout(), container, false);
        initView();
        initAction();
        initData();
        return contentView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 页面布局
     */
    public abstract int getContentLayout();

    protected void initView() {
    }

    protected void initAction() {
    }

    protected void initData() {
    }

    /**
     * 在本页面布局中查找控件
     */
    public View findViewById(int id) {
        // Valid only once onCreateView has set contentView.
        return contentView.findViewById(id);
    }

    /**
     * Two instances of the same class get the same tag.
     */
    public String getFragmentTag() {
        return getClass().getName();
    }

    /**
     * EventBus 事件回调，子类覆写
     */
    public void onEvent(Object event) {
    }
}
