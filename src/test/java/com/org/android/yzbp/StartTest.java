/*
 * Starts SplashActivity the way a launcher does, with its permissions granted, and follows where
 * the start leads based on the stored token and the version the server reports. Tests that change
 * the server's version restore it in a finally block, so later tests see version 1 again. The last
 * test opens GuideActivity directly.
 */
package com.org.android.yzbp;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.org.android.yzbp.activity.GuideActivity;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.activity.SplashActivity;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.main.MainActivity;
import com.org.handsets.dialog.ProgressDialog;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, as a phone's launcher starts it; the guide screen. */
public class StartTest extends AppTestBase {

    private SplashActivity launchSplash() {
        // Granted before launch, so the start runs as on a phone where they were already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** A newer version that is not forced still lets the start go on past the splash ad. */
    @Test
    public void withoutTokenTheStartStoresTheServerAndLandsOnTheLoginScreen() {
        // The base URL is first changed away from base(), so the checks below pass only if the
        // start stores it again.
        ServiceUrlManager.setServiceBaseUrl("");
        server.setVersion(2, 0);
        try {
            launchSplash();
            next(LandingActivity.class);
        } finally {
            // Restored even when the test fails, so the other tests see version 1.
            server.setVersion(1, 0);
        }
        assertEquals(base(), ServiceUrlManager.getServiceBaseUrl());
        // The address is also saved under Constants.ServerAddress, not only held in
        // ServiceUrlManager.
        assertEquals(base(), SPUtils.getInfoFromSP(Constants.ServerAddress));
    }

    @Test
    public void aStoredTokenLogsInToMainAndIsRenewed() throws Exception {
        String token = signIn();
        launchSplash();
        next(MainActivity.class);
        // The start replaces the stored token with a new, non-empty one.
        assertNotEquals(token, SPUtils.getInfoFromSP(Constants.TOKEN));
        assertFalse(SPUtils.getInfoFromSP(Constants.TOKEN).isEmpty());
    }

    @Test
    public void anInvalidStoredTokenLeadsToTheLoginScreen() {
        // A token the server does not know sends the start to the login screen.
        SPUtils.setInfoToSP(Constants.TOKEN, "no-such-token");
        launchSplash();
        next(LandingActivity.class);
    }

    /** Forced: the update dialog stays, no screen follows; 更新 downloads the server's path. */
    @Test
    public void aForcedNewerVersionShowsTheUpdateDialogAndDownloads() {
        // A second argument of 1 makes this newer version a forced update.
        server.setVersion(2, 1);
        try {
            launchSplash();
            ProgressDialog dialog = (ProgressDialog) waitForDialog("发现新版本，是否更新？");
            tap(dialog, "更新");
            ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            // With a single request, the id is 1 - 1 = 0.
            long id = downloads.getRequestCount() - 1;
            // The download URL is the server base plus the path files/yzbp.apk.
            assertEquals(base() + "files/yzbp.apk", shadowOf(downloads.getRequest(id)).getUri().toString());
            // No screen follows while the update dialog is shown.
            assertNull(shadowOf(app).getNextStartedActivity());
            // A failed download is reported and the dialog stays for another try.
            shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
            // The completion broadcast carries the failed request's id, which the app uses to find
            // its status.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            waitForToast("下载更新失败");
            assertTrue(dialog.isShowing());
        } finally {
            server.setVersion(1, 0);
        }
    }

    /** Nothing in the app starts the guide; it has no pages, so 立即进入 shows at once. */
    @Test
    public void theGuideGetInOpensTheLoginScreen() {
        GuideActivity guide = launch(GuideActivity.class);
        View getIn = guide.findViewById(R.id.tv_GetIn);
        // Polls until the button is shown.
        waitFor("立即进入", () -> getIn.isShown());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the guide starts an intent with the home category.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        getIn.performClick();
        next(LandingActivity.class);
        assertTrue(guide.isFinishing());
        // Getting in stores INSTALL as false.
        assertFalse(SPUtils.getInfoFromSP("INSTALL", true));
    }
}
