/*
 * Downloads, on one background thread, every listed resource whose file is not yet in
 * ResourceCache, naming each file by its MD5. The resource list comes from
 * WebCacheDbUtils.findAllResources. Each file is written to a temporary name and moved into place
 * only when its digest matches, so loadResource only finds verified files. The thread field is
 * shared between the worker and the start and stop calls, and both calls are synchronized on this
 * object.
 */
package com.org.android.yzbp.utils;

import com.org.android.yzbp.data.ResourceCache;
import com.org.android.yzbp.entity.WebCacheResourceVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 在子线程中把资源列表里还没缓存的文件下载到ResourceCache
 */
public class ResourceDownloader {

    private ResourceCache cache;
    /**
     * volatile so the running worker sees stopDownload's null before its next item.
     */
    private volatile Thread thread;

    public ResourceDownloader(ResourceCache cache) {
        this.cache = cache;
    }

    public synchronized void startDownload() {
        // Only one worker runs at a time; a second call while one runs does nothing.
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (WebCacheResourceVo vo : WebCacheDbUtils.findAllResources()) {
                    // Stops when stopDownload cleared the field or a newer worker replaced it. The
                    // download already in progress finishes first.
                    if (thread != Thread.currentThread()) {
                        return;
                    }
                    // Files already present are skipped, so a repeated run only fetches what is
                    // missing.
                    if (!cache.getFile(vo.getFileMd5()).exists()) {
                        download(vo);
                    }
                }
                // Clears the field only if it still points to this worker, so a newer worker
                // started after stop and start is not erased.
                synchronized (ResourceDownloader.this) {
                    if (thread == Thread.currentThread()) {
                        thread = null;
                    }
                }
            }
        });
        thread.start();
    }

    public synchronized void stopDownload() {
        thread = null;
    }

    /**
     * 已缓存的资源，没有时为null
     */
    public InputStream loadResource(WebCacheResourceVo vo) {
        // Returns null when the file is not cached yet; the caller owns and must close the stream.
        try {
            return new FileInputStream(cache.getFile(vo.getFileMd5()));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * 下载到临时文件，md5一致时才放入缓存
     */
    private void download(WebCacheResourceVo vo) {
        File target = cache.getFile(vo.getFileMd5());
        // The partial file never carries the final name, so a reader cannot see an incomplete
        // resource.
        File tmp = new File(target.getPath() + ".tmp");
        target.getParentFile().mkdirs();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(vo.getUrl()).openConnection();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // DigestInputStream updates the MD5 as bytes are read, so no second pass over the file
            // is needed.
            try (InputStream in = new DigestInputStream(conn.getInputStream(), md5);
                 OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            // hex yields lowercase, and equalsIgnoreCase also accepts an uppercase MD5 in the
            // list. On a mismatch or a failed rename the temporary file is removed and the target
            // stays missing.
            if (!Md5Utils.hex(md5.digest()).equalsIgnoreCase(vo.getFileMd5()) || !tmp.renameTo(target)) {
                tmp.delete();
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // Leaves no temporary file behind. Because the target is still missing, the resource
            // is tried again on the next startDownload.
            tmp.delete();
        }
    }
}
