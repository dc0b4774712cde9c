/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively and formatted with binary units. Clearing removes everything inside each directory
 * but keeps the two directories themselves.
 */
package com.org.android.yzbp.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class ClearCacheUtils {

    /**
     * 缓存大小(内部缓存和外部缓存)，如 1.25MB
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir may return null, for example when external storage is unavailable.
        // getFolderSize returns 0 for null, so only the internal cache is counted then.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除缓存，全部删除时返回true
     */
    public static boolean clearAllCache(Context context) {
        boolean ok = deleteChildren(context.getCacheDir());
        // The external call comes before && ok, so it runs even when the internal clear failed.
        // The result is true only if both succeeded.
        return deleteChildren(context.getExternalCacheDir()) && ok;
    }

    /**
     * Returns true for a null or non-directory argument. This lets the loop pass plain files and
     * then delete them itself.
     */
    private static boolean deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // A child directory is emptied before it is deleted. If emptying fails,
                // short-circuiting skips f.delete() and the result turns false. The trailing ok
                // keeps any earlier failure once it has happened.
                ok = deleteChildren(f) && f.delete() && ok;
            }
        }
        return ok;
    }

    /**
     * A missing or null path counts as 0. If listFiles returns null, for example when the
     * directory cannot be read, the directory adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Sizes under 1024 print as whole bytes, for example 1023B. Larger sizes divide by 1024 until
     * they drop below 1024 or reach GB, for example 1536 gives 1.50KB. Above 1024 GB the value
     * stays in GB, and Locale.CHINA gives a dot as the decimal separator.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.CHINA, "%.2f%s", value, units[i]);
    }
}
