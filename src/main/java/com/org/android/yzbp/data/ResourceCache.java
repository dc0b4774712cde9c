/*
 * Maps an md5 name to a file in one cache directory and deletes that directory's direct entries.
 */
package com.org.android.yzbp.data;

import java.io.File;

/**
 * 网页资源的本地缓存目录，文件以其md5命名
 */
public class ResourceCache {

    private File dir;

    public ResourceCache(String dir) {
        this.dir = new File(dir);
    }

    public File getFile(String fileMd5) {
        return new File(dir, fileMd5);
    }

    /**
     * 清除缓存，全部删除时返回true
     */
    public boolean clearCache() {
        boolean ok = true;
        // A missing directory lists as null and counts as cleared.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                ok = f.delete() && ok;
            }
        }
        return ok;
    }
}
