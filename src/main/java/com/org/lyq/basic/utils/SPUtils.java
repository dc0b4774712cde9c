/*
 * Reads and writes string, boolean and string-set values in one private SharedPreferences file
 * named by SP_NAME. The file is opened once, when the class loads, through ZJBaseApplication's
 * instance. Each setter opens an editor, puts one value and commits it synchronously.
 */
package com.org.lyq.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.org.lyq.basic.application.ZJBaseApplication;

import java.util.Set;

/**
 * <p>
 * Description：SharedPreferences 是一种轻量级的数据存储方式，一般最适合用来保存软件配置参数，如用于保存软件的名称、版本号、是否只是程序的第一次运行等。它的本质其实是 XML 文件；
 */

public class SPUtils {

    public static final String SP_NAME = "SP_NAME_INFO";
    /**
     * Runs at class load, so ZJBaseApplication.getInstance() must already return the application;
     * a null there makes class initialization fail.
     */
    private static SharedPreferences preferences = ZJBaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);


    /**
     * 从SP中取数据(缺省值为null)
     */
    public static String getInfoFromSP(String info) {

        // Returns null when the key has never been written.
        return preferences.getString(info, null);
    }

    /**
     * 从SP中取数据(缺省值自定义)
     */
    public static String getInfoFromSP(String info, String defaultValue) {

        return preferences.getString(info, defaultValue);
    }

    /**
     * 从SP中取数据(缺省值自定义)
     */
    public static boolean getInfoFromSP(String info, boolean defaultValue) {
        // SharedPreferences throws ClassCastException here if the key holds a value of another
        // type, such as a string.
        return preferences.getBoolean(info, defaultValue);
    }

    /**
     * 往SP中写数据
     */
    public static boolean setInfoToSP(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and tells whether the write succeeded.
        return editor.commit();
    }

    /**
     * Same as the string setter; the result is the commit outcome, false if the write failed.
     */
    public static boolean setInfoToSP(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }


    public static void setStringSP(String key, Set<String> val) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, val);
        // The commit result is discarded, so callers cannot tell whether the set was saved.
        editor.commit();
    }

    public static Set<String> getStringSP(String key) {
        // Returns null when the key is absent.
        return preferences.getStringSet(key, null);
    }
}
