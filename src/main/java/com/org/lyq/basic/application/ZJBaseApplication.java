package com.org.lyq.basic.application;

import android.app.Application;

/**
 * 应用基类：保存应用实例，SPUtils 等工具类通过 getInstance() 取得 Context。
 */
public class ZJBaseApplication extends Application {

    private static ZJBaseApplication instance;

    public static ZJBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before anything else runs, because SPUtils reads it in its static initialiser.
        instance = this;
        super.onCreate();
    }
}
