/*
 * Checks whether the app now in front is this app or one listed in safePackages, as a guard
 * against another app's screen appearing over it. checkActivity finds the foreground package name,
 * through getRunningTasks below Lollipop and through getTopPackageName otherwise. It then compares
 * that name with the context's own package name and with each entry of safePackages.
 */
package com.org.lyq.basic.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.org.lyq.basic.logs.Logs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 防劫持
 * Android 10以上限制了后台app获取前台应用的包名
 * 1. 判断当前Activity是否属于自己的包中,属于，则返回true
 * 2. 允许配置包名加白名单
 * </p>
 */
public class AntiHijackingUtils {
    public static final String TAG="AntiHijackingUtils";
    /**
     * Extra package names treated as safe; a match with any entry makes checkActivity return true.
     */
    private static List<String> safePackages = new ArrayList<>();

    /**
     * <p>
     * description:设置安全包名（暂未启用，调用不产生任何效果）
     * </p>
     */
    public static void configSafePackages(List<String> safePackages) {
    }

    /**
     * <p>
     * description:检查当前Activity，检查是否属于自己的app
     * - 前台包名属于本应用或在安全包名中，则返回true
     * </p>
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean checkActivity(Context context) {
        // Stays empty if no foreground app can be found, so the checks below then cannot match the
        // app's own package.
        String runningActivityPackageName = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = null;
            try {
                // Asks for the top task only; a SecurityException leaves rti null, so the name
                // stays empty.
                rti = activityManager.getRunningTasks(1);
            } catch (SecurityException localSecurityException) {
            }
            if (rti != null) {
                ComponentName cn = rti.get(0).topActivity;
                runningActivityPackageName = cn.getPackageName();
            }
        } else {
            //获取当前栈顶app的包名;
            runningActivityPackageName = getTopPackageName(context);
        }
        Logs.d(TAG, "[runningActivityPackageName]" + runningActivityPackageName);
        Logs.d(TAG, "[contextPackageName]" + context.getPackageName());
        // Starts true only on an exact match with the own package; the loop can only turn it true,
        // never back to false, so duplicate entries change nothing.
        boolean safe = context.getPackageName().equals(runningActivityPackageName);
        for (String p : safePackages) {
            if (p.equals(runningActivityPackageName)) {
                safe = true;
            }
        }
        return safe;
    }

    /**
     * Returns the process name of the first running process that is IMPORTANCE_FOREGROUND, has
     * importanceReasonCode 0 and whose processState reads 2; otherwise returns an empty string.
     */
    private static String getTopPackageName(Context context) {
        String topPackageName = "";
        Field field;
        Integer state = null;
        RunningAppProcessInfo topApp = null;
        try {
            // processState is read by reflection; if the field cannot be found, the whole scan is
            // skipped and the result is empty.
            field = RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            field = null;
        }
        if (field != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> apps = am.getRunningAppProcesses();
            // 寻找前台应用, 重要性应该是 100, 即:
            // RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            // 但是, 由于程序可能会有多个 importance 为 IMPORTANCE_FOREGROUND, 不知道谁是真正的前台应用
            // 主要特征:
            // 1. importance 特别高
            // 2. 不随用户切换程序(屏幕最多只有一个应用对用户可见, 切换程序要改变可见应用), processState 的值会变化
            // 3. importanceReasonCode 为 0
            for (RunningAppProcessInfo app : apps) {
                // Drops processes that are not foreground or that have a reason code, leaving only
                // candidates for the visible app.
                if (app.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || app.importanceReasonCode != 0) {
                    continue;
                }
                Integer processState = null;
                try {
                    // A failed read leaves processState null, so that process is skipped rather
                    // than aborting the scan.
                    processState = field.getInt(app);
                } catch (Exception e) {
                    processState = null;
                }
                if (processState != null) {
                    // The first matching process wins; break keeps later candidates from replacing
                    // it.
                    if (processState.intValue() == 2) {
                        topApp = app;
                        break;
                    }
                }
            }
            if (topApp != null) {
                topPackageName = topApp.processName;
            }
        }
        return topPackageName;
    }

}
