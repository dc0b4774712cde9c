/*
 * Builds SettingActivity directly, with the nickname and auth extras a caller would pass, and
 * exercises cache clearing, the verification row and logout. Dialogs are found by their message
 * and answered by button text. Started activities are read from the application's shadow queue.
 * The logout tests use a real signed-in token, so the server's session state can be checked
 * afterwards.
 */
package com.org.android.yzbp;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.org.android.yzbp.activity.AuthenticationActivity;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.activity.SettingActivity;
import com.org.android.yzbp.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: cache size and clearing, the verification row, logout. */
public class SettingTest extends AppTestBase {

    /**
     * An auth of 1 shows the user as verified and 0 as not, as the verification test checks.
     */
    private SettingActivity settings(int auth) {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)
                .putExtra("nickname", "人参农夫").putExtra("auth", auth)).setup().get();
    }

    private static String cacheSize(SettingActivity s) {
        return ((TextView) s.findViewById(R.id.tv_CacheSize)).getText().toString();
    }

    @Test
    public void theCacheSizeIsShownAndClearedOnlyWhenConfirmed() throws Exception {
        File dir = new File(app.getCacheDir(), "images");
        dir.mkdirs();
        File cached = new File(dir, "a.jpg");
        Files.write(cached.toPath(), new byte[2048]);
        // 2048 bytes in a subfolder plus 512 at the top make 2560 bytes, and 2560 / 1024 gives
        // 2.50KB, so the size must include nested files.
        Files.write(new File(app.getCacheDir(), "b.json").toPath(), new byte[512]);
        SettingActivity s = settings(0);
        assertEquals("2.50KB", cacheSize(s));

        s.findViewById(R.id.rl_Currency).performClick();
        // Cancelling leaves both the file and the shown size unchanged.
        tap(waitForDialog("确定清除本地缓存？"), "取消");
        assertTrue(cached.exists());
        assertEquals("2.50KB", cacheSize(s));

        s.findViewById(R.id.rl_Currency).performClick();
        tap(waitForDialog("确定清除本地缓存？"), "确定");
        // Confirming deletes the folder itself, not only its files, and the size then reads 0B.
        assertFalse(dir.exists());
        assertEquals("0B", cacheSize(s));
    }

    @Test
    public void theVerificationRowOpensOnlyForAnUnverifiedUser() {
        SettingActivity verified = settings(1);
        assertEquals("已实名", ((TextView) verified.findViewById(R.id.tv_Authentication)).getText().toString());
        verified.findViewById(R.id.rl_Authentication).performClick();
        assertEquals("用户已经实名", ShadowToast.getTextOfLatestToast());
        // A verified user only gets a toast; no screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        settings(0).findViewById(R.id.rl_Authentication).performClick();
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsToTheLoginScreen() throws Exception {
        String token = signIn();
        MainActivity main = launch(MainActivity.class);
        // Drops the activities MainActivity itself started, so the null check after cancelling
        // sees only what the logout dialog starts.
        shadowOf(app).clearNextStartedActivities();
        SettingActivity s = settings(0);

        s.findViewById(R.id.rl_Logout).performClick();
        tap(waitForDialog("退出登录后将重新登陆"), "取消");
        assertNull(shadowOf(app).getNextStartedActivity());

        s.findViewById(R.id.rl_Logout).performClick();
        tap(waitForDialog("退出登录后将重新登陆"), "确定");
        // After confirming, the login screen opens and both the settings and the main screen
        // finish.
        next(LandingActivity.class);
        assertTrue(s.isFinishing());
        assertTrue(main.isFinishing());
        JSONObject reply = post("User/userInfo", new JSONObject().put("token", token));
        // The server now refuses the old token with 201001, so the session ended on the server and
        // not only in the app.
        assertEquals(201001, reply.getInt("ret"));
    }

    @Test
    public void aFailedOrOfflineLogoutClosesItsProgressDialog() throws Exception {
        String token = signIn();
        SettingActivity s = settings(0);
        // The session has already ended elsewhere, so the server refuses the logout.
        post("User/logout", new JSONObject().put("token", token));
        s.findViewById(R.id.rl_Logout).performClick();
        tap(waitForDialog("退出登录后将重新登陆"), "确定");
        waitForToast("登录已过期，请重新登录");
        // The progress dialog shown during the request is closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no active network, the logout reports the no_network message instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        s.findViewById(R.id.rl_Logout).performClick();
        tap(waitForDialog("退出登录后将重新登陆"), "确定");
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failure leaves the settings screen.
        assertFalse(s.isFinishing());
    }
}
