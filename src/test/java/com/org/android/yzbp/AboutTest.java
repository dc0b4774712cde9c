/*
 * Drives AboutActivity's version check against the shared test server, whose reported version
 * `server.setVersion` changes. `offer` taps the version row and waits for a new update dialog.
 * `download` taps 更新 and reads the request that was enqueued on Robolectric's DownloadManager
 * shadow. `finishDownload` sets that request's status and broadcasts completion, so the app's
 * receiver reacts as it would on a device.
 */
package com.org.android.yzbp;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.org.android.yzbp.activity.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About's version check, and the update download completed through DownloadFinishReceiver. */
public class AboutTest extends AppTestBase {

    @After
    public void restoreVersion() {
        // The server is static and outlives each test, so the version goes back to 1.0 for the
        // tests that follow.
        server.setVersion(1, 0);
    }

    /** Taps 版本更新 and waits for a new update offer. */
    private Dialog offer(AboutActivity about) {
        // Remembering the earlier dialog stops a dialog left over from an earlier offer from
        // satisfying the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.rl_Version).performClick();
        waitFor("a new offer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d.isShowing() && findText(d.getWindow().getDecorView(), "发现新版本，是否更新？") != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps 更新 in the offer: returns the id of the download enqueued from the server's path. */
    private long download(Dialog offer) {
        tap(offer, "更新");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The most recent request's id is taken as the request count minus one.
        long id = downloads.getRequestCount() - 1;
        // Checks that the download URL is built from the server's base address, so the app used
        // the address it was given.
        assertEquals(base() + "files/yzbp.apk", shadowOf(downloads.getRequest(id)).getUri().toString());
        return id;
    }

    private void finishDownload(long id, int status) {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(status);
        // The completion broadcast carries the request id, and idling the main looper runs the
        // receiver before the asserts.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        signIn();
        // Version 2.0 makes the server report an update, and the screen marks it before any tap.
        server.setVersion(2, 0);
        AboutActivity about = launch(AboutActivity.class);
        View hint = about.findViewById(R.id.hintVersion);
        waitFor("the new-version mark", () -> hint.getVisibility() == View.VISIBLE);
        Dialog dialog = offer(about);
        // A successful download closes the offer, starts a package-archive view intent to install,
        // and finishes the screen.
        finishDownload(download(dialog), DownloadManager.STATUS_SUCCESSFUL);
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(about.isFinishing());
    }

    /** Up to date: a toast; a failed download: a toast and the screen stays; 取消 leaves only when forced. */
    @Test
    public void upToDateFailedDownloadAndCancel() throws Exception {
        signIn();
        AboutActivity about = launch(AboutActivity.class);
        // At version 1.0 the check only toasts that the app is current, and no dialog opens.
        about.findViewById(R.id.rl_Version).performClick();
        waitForToast("当前已是最新版本");

        server.setVersion(2, 0);
        Dialog dialog = offer(about);
        // A failed download toasts and closes the offer, but the screen stays open.
        finishDownload(download(dialog), DownloadManager.STATUS_FAILED);
        waitForToast("下载更新失败");
        assertFalse(dialog.isShowing());
        assertFalse(about.isFinishing());

        // Cancelling a 2.0 offer closes the dialog and leaves the screen as it was.
        tap(offer(about), "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(about.isFinishing());

        // With 2.1 the offer is the forced case from the method comment, so 取消 finishes the
        // screen.
        server.setVersion(2, 1);
        tap(offer(about), "取消");
        assertTrue(about.isFinishing());
    }
}
