/*
 * Downloads an APK through the system DownloadManager into the app's external files Downloads
 * folder, then opens it for installation. downloadAPK keeps the enqueue id in a static field that
 * installApk reads. So installApk only works after downloadAPK in the same process, with
 * DownloadFinishReceiver signalling completion in between.
 */
package com.org.android.yzbp.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownloadAPK {

    private static final String APK_NAME = "yzbp.apk";
    /**
     * -1 until a download is enqueued. Being static and in memory only, it resets to -1 if the
     * process restarts.
     */
    private static long downloadId = -1;

    /**
     * 用系统DownloadManager下载安装包，完成后由DownloadFinishReceiver通知
     */
    public static void downloadAPK(Activity activity, String url) {
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        // Removes any earlier copy so the new download writes to the same file name.
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        request.setDescription("正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = dm.enqueue(request);
    }

    /**
     * 打开下载好的安装包
     */
    public static void installApk(Activity activity) {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns null when the id is -1 or the download did not succeed, so nothing is started in
        // those cases.
        Uri uri = dm.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
