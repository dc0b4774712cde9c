/*
 * Extracts a zip file from the app's assets into a directory, entry by entry. It creates
 * directories as needed and returns false on any IOException.
 */
package com.org.android.yzbp.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WebCacheUnzipTools {

    /**
     * 把assets下的zip解压到dir，成功返回true
     */
    public static boolean unzipResouceFromAssets(Context context, String assetsFileName, String dir) {
        try (ZipInputStream zin = new ZipInputStream(context.getAssets().open(assetsFileName))) {
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                // Entry names are taken as paths relative to dir.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Creates the parent even when the archive has no directory entry for it or lists
                // that entry later.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // For a ZipInputStream, -1 marks the end of the current entry, not the whole
                    // archive.
                    while ((n = zin.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Files extracted before the error stay on disk.
            return false;
        }
    }
}
