/*
 * Singleton managing a local cache of web resources stored under the app's files directory in
 * "res". It can seed the cache once per app version from a zipped asset. It serves cached streams
 * only while mIsGetResourceListSuccess is true. startService clears that flag and schedules a
 * main-thread runnable that clears it again every ten minutes. versionCompare sets the flag and
 * starts the downloader when the stored version matches.
 */
package com.org.android.yzbp.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.org.android.yzbp.application.MYApplication;
import com.org.android.yzbp.data.ResourceCache;
import com.org.android.yzbp.entity.WebCacheResourceVo;
import com.org.android.yzbp.entity.WebCacheVersionVo;
import com.org.android.yzbp.utils.ResourceDownloader;
import com.org.android.yzbp.utils.WebCacheDbUtils;
import com.org.android.yzbp.utils.WebCacheUnzipTools;
import com.org.lyq.basic.logs.Logs;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.SPUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WebCacheManager {

    public static final String TAG = WebCacheManager.class.getSimpleName();

    private static volatile WebCacheManager instance = null;
    private Handler handler;
    /**
     * Computed when the class is first loaded, from the application instance, so that instance
     * must already exist at that point.
     */
    public static final String WEBCACHE_PATH = MYApplication.getInstance().getFilesDir() + File.separator + "res";
    private ResourceCache mResourceCache;
    private ResourceDownloader mResourceDownloader;
    /**
     * 10 * 60 * 1000 = 600000 ms between checks.
     */
    private int mDelayMillis = 10 * 60 * 1000; //10min
    // 资源列表是否获取成功
    private volatile boolean mIsGetResourceListSuccess = false;


    /** 资源缓存初始化标志 **/
    private static String WEBCACHE_INIT_FLAG = "WEBCACHE_INIT";


    public static WebCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebCacheManager.class) {
                if (instance == null) {
                    instance = new WebCacheManager();
                }
            }
        }
        return instance;
    }


    private WebCacheManager() {
        // A main-looper handler, so the periodic runnable always runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        mResourceCache = new ResourceCache(WEBCACHE_PATH);
        mResourceDownloader = new ResourceDownloader(mResourceCache);
    }


    private void checkWebCacheVersion() {
        mIsGetResourceListSuccess = false;
    }

    /**
     * 本地资源版本对比
     */
    private void versionCompare(String version) {
        WebCacheVersionVo webCacheVersionVo = WebCacheDbUtils.findLocalVersion();
        //已拉取列表，并开启资源下载
        if (webCacheVersionVo != null && webCacheVersionVo.getVersion().equals(version)) {
            mIsGetResourceListSuccess = true;
            mResourceDownloader.startDownload();
        } else {
            downloadResourceInfos(version);
        }
    }

    /**
     * 更新本地资源列表
     *
     * @param resourceInfos
     * @return
     */
    private boolean updateResourceInfos(String[] resourceInfos) {
        if (resourceInfos == null) {
            // A null list counts as success and writes nothing.
            return true;
        }
        List<WebCacheResourceVo> lists = new ArrayList<WebCacheResourceVo>();
        for (int i = 0; i < resourceInfos.length; i++) {
            // Each entry must look like "path=value": "js/a.js=abc" stores the absolute URL for
            // js/a.js with "abc". Entries with no '=' or with more than one '=' are skipped.
            String resourceInfo[] = resourceInfos[i].split("=");
            if (resourceInfo != null && resourceInfo.length == 2) {
                lists.add(new WebCacheResourceVo(ServiceUrlManager.getServiceAbsUrl(resourceInfo[0]), resourceInfo[1]));
            }
        }
        return WebCacheDbUtils.updateLocalResource(lists);
    }

    private void downloadResourceInfos(final String version) {
    }

    private Runnable runnable = new Runnable() {
        public void run() {
            Logs.d(TAG, "==== 启动版本检测 ====");
            checkWebCacheVersion();
            // Reposts itself, so the check repeats every ten minutes until stopService removes it.
            handler.postDelayed(this, mDelayMillis);
        }
    };

    /**
     * 清除缓存
     */
    public boolean clearCache() {
        return mResourceCache.clearCache();
    }

    /**
     * 初始化资源化，解压fileName的zip文件
     *
     * @param assetsFileName assets目录下的文件名
     */
    public void initWebResouceFromAssets(String assetsFileName, Context context) {
        // The flag key includes the app version, so unzipping reruns after an upgrade. Storing ret
        // means a failed unzip is retried on the next call.
        String initFlag = WEBCACHE_INIT_FLAG + AndroidUtils.getAppVersion(context);
        boolean isInit = SPUtils.getInfoFromSP(initFlag, false);
        if (!isInit) {
            boolean ret = WebCacheUnzipTools.unzipResouceFromAssets(MYApplication.getInstance(), assetsFileName, WEBCACHE_PATH);
            SPUtils.setInfoToSP(initFlag, ret);
        }
    }

    /**
     * 加载资源
     *
     * @param url
     * @return
     */
    public InputStream loadResource(String url) {
        // Returns null both while the list is not ready and when the URL has no stored record.
        if (!mIsGetResourceListSuccess) { //未更新资源列表，不读本地缓存
            return null;
        }
        WebCacheResourceVo webCacheResourceVo = WebCacheDbUtils.findResources(url);
        if (webCacheResourceVo == null) {
            return null;
        }
        return mResourceDownloader.loadResource(webCacheResourceVo);
    }

    public void startService() {
        checkWebCacheVersion();
        // The first check runs immediately and the runnable first fires after ten minutes. Calling
        // this again before stopService posts a second, parallel repeat chain.
        this.handler.postDelayed(runnable, mDelayMillis);
    }

    public void stopService() {
        mResourceDownloader.stopDownload();
        // Removes every pending post of the runnable, ending the repeat chain after the downloader
        // is stopped.
        this.handler.removeCallbacks(runnable);
    }

}
