/*
 * Static helpers for network state, app version and the device's ANDROID_ID. Both version helpers
 * go through getPackageInfo and fall back to 0 or "" when the lookup fails. getDeviceId uses the
 * application instance rather than a passed Context, so ZJBaseApplication must already have run
 * onCreate.
 */
package com.org.lyq.basic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.org.lyq.basic.application.ZJBaseApplication;

/**
 * 设备与应用信息工具
 */
public class AndroidUtils {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network returns null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 版本号，读取失败时为 0
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名称，读取失败时为 ""
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 设备标识 (ANDROID_ID)
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(ZJBaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with flags 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
