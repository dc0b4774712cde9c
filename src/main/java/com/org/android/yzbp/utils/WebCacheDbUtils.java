/*
 * Keeps web cache bookkeeping in SQLite with two tables: a version table read one row at a time,
 * and a resource table mapping each URL to its file MD5. All access goes through static methods
 * that share one lazily created helper bound to the application context. updateLocalResource
 * replaces the whole resource list, findResources looks up a single URL, and findAllResources
 * supplies the background downloader.
 */
package com.org.android.yzbp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.org.android.yzbp.application.MYApplication;
import com.org.android.yzbp.entity.WebCacheResourceVo;
import com.org.android.yzbp.entity.WebCacheVersionVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页缓存的版本表和资源表
 */
public class WebCacheDbUtils extends SQLiteOpenHelper {

    private static final String T_VERSION = "web_cache_version";
    private static final String T_RESOURCE = "web_cache_resource";
    /**
     * Created on first use in db() and kept for the life of the process.
     */
    private static WebCacheDbUtils helper;

    private WebCacheDbUtils(Context context) {
        super(context, "web_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key, so findLocalVersion reads only the first row.
        db.execSQL("CREATE TABLE " + T_VERSION + " (version TEXT, status INTEGER)");
        // url is the primary key, so a duplicate URL makes insertOrThrow fail.
        db.execSQL("CREATE TABLE " + T_RESOURCE + " (url TEXT PRIMARY KEY, file_md5 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Synchronized so concurrent first calls build only one helper.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new WebCacheDbUtils(MYApplication.getInstance());
        }
        return helper.getWritableDatabase();
    }

    /**
     * 本地资源版本，没有时为null
     */
    public static WebCacheVersionVo findLocalVersion() {
        // The limit of "1" returns at most one row.
        Cursor c = db().query(T_VERSION, new String[]{"version", "status"}, null, null, null, null, null, "1");
        try {
            return c.moveToFirst() ? new WebCacheVersionVo(c.getString(0), c.getInt(1)) : null;
        } finally {
            c.close();
        }
    }

    /**
     * 用新的列表替换本地资源列表
     */
    public static boolean updateLocalResource(List<WebCacheResourceVo> list) {
        SQLiteDatabase db = db();
        // The delete and the inserts commit together. If an insert throws, the transaction ends
        // without being marked successful and the old rows remain. For example, a list with two
        // entries for the same URL returns false and leaves the table unchanged, while an empty
        // list clears the table and returns true.
        db.beginTransaction();
        try {
            db.delete(T_RESOURCE, null, null);
            for (WebCacheResourceVo vo : list) {
                ContentValues values = new ContentValues();
                values.put("url", vo.getUrl());
                values.put("file_md5", vo.getFileMd5());
                db.insertOrThrow(T_RESOURCE, null, values);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按url查资源，没有时为null
     */
    public static WebCacheResourceVo findResources(String url) {
        // The URL must match exactly, so a URL that differs only in its query string is a miss.
        Cursor c = db().query(T_RESOURCE, new String[]{"url", "file_md5"}, "url = ?", new String[]{url}, null, null, null);
        try {
            return c.moveToFirst() ? new WebCacheResourceVo(c.getString(0), c.getString(1)) : null;
        } finally {
            c.close();
        }
    }

    /**
     * 全部资源
     */
    public static List<WebCacheResourceVo> findAllResources() {
        List<WebCacheResourceVo> list = new ArrayList<>();
        Cursor c = db().query(T_RESOURCE, new String[]{"url", "file_md5"}, null, null, null, null, null);
        try {
            // A new cursor starts before the first row, so moveToNext visits every row, and an
            // empty table gives an empty list.
            while (c.moveToNext()) {
                list.add(new WebCacheResourceVo(c.getString(0), c.getString(1)));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
