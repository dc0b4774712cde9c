/*
 * Listens for the system download-complete broadcast and queries DownloadManager for the finished
 * download's status. It posts a "completeDownload" BackEvent on the default EventBus only when the
 * status is successful, and a "fail_Download" event in every other case.
 */
package com.org.android.yzbp.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.org.android.yzbp.event.BackEvent;

import de.greenrobot.event.EventBus;

/**
 * 下载完成广播：按下载状态发送 BackEvent("completeDownload") 或 BackEvent("fail_Download")
 */
public class DownloadFinishReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any other action delivered to this receiver.
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        // Defaults to -1 when the extra is missing. A query for -1 finds no row, so that case ends
        // in the fail event.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Events are sent for any download id reported by the broadcast; the id is not compared
        // with the one DownloadAPK enqueued.
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Stays -1 when the cursor is null or empty. Paused, pending or failed rows also read as
        // not successful, so all of these post fail_Download.
        int status = -1;
        Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            EventBus.getDefault().post(new BackEvent("completeDownload"));
        } else {
            EventBus.getDefault().post(new BackEvent("fail_Download"));
        }
    }
}
