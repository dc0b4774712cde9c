package com.org.android.yzbp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.utils.Md5Utils;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.SPUtils;
import com.org.lyq.basic.utils.ToastTools;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server replacement, which it starts once on this
 * machine; the app reaches it through the JVM's proxy settings, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seeded account of stubs/server/apiserver/data.json. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static final String INVITATION = "YZBP01";

    protected static ApiServer server;
    private static int phones;

    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        app = RuntimeEnvironment.getApplication();
        // State that the app keeps in statics outlives Robolectric's per-test application.
        setStatic(ToastTools.class, "toast", null);
        setStatic(EventBus.class, "defaultInstance", null);
        SPUtils.setInfoToSP(Constants.TOKEN, "");
    }

    @After
    public void tearDownApp() throws Exception {
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The server's base address, as SplashActivity's first call stores it. */
    protected String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** A phone number that no account has yet. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
    }

    /** Signs in as the app does after its start: the server address and a token stored. */
    protected String signIn(String phone, String password) throws Exception {
        ServiceUrlManager.setServiceBaseUrl(base());
        JSONObject body = new JSONObject().put("phone", phone).put("password", Md5Utils.TWO_MD5(password))
                .put("version_code", 1).put("validate", "test");
        JSONObject reply = post("User/login", body);
        assertEquals(reply.toString(), 200, reply.getInt("ret"));
        String token = reply.getJSONObject("data").getString("token");
        SPUtils.setInfoToSP(Constants.TOKEN, token);
        return token;
    }

    protected String signIn() throws Exception {
        return signIn(PHONE, PASSWORD);
    }

    /** A call to the server outside the app, to set up or check what the app did. */
    protected JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    /** Hosts one tab alone, so that only its own requests answer. */
    protected static FragmentActivity host(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** Idles the main looper until the condition holds: network replies arrive through it. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen that the app starts next, and creates it as the system would. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a dialog that shows the text, then returns it. */
    protected static Dialog waitForDialog(String text) {
        waitFor("dialog " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The shown view whose text is the given one, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with that text in the dialog. */
    protected static void tap(Dialog dialog, String text) {
        TextView view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new account (password PASSWORD) invited by the given code, outside the app. */
    protected void register(String phone, String invitation) throws Exception {
        post("User/getVcode", new JSONObject().put("phone", phone).put("area", "86").put("type", "1"));
        JSONObject reply = post("User/register", new JSONObject().put("phone", phone).put("area", "86")
                .put("type", "1").put("password", Md5Utils.TWO_MD5(PASSWORD)).put("invitation_code", invitation)
                .put("verify_code", server.lastCode(phone, "1")).put("validate", "test"));
        assertEquals(reply.toString(), 200, reply.getInt("ret"));
    }

    /** Types the text into the screen's field with that id. */
    protected static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the shown clickable view with that text on the screen, as a finger does. */
    protected static void click(Activity activity, String text) {
        View view = findClickable(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findClickable(View root, String text) {
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findClickable(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return root.isClickable() && findText(root, text) == root ? root : null;
    }

    /**
     * Checks a code screen's 60 s countdown after a code request: it runs, and once it has ended a
     * second request starts a fresh one. Each countdown is let reach its end at its next tick.
     */
    protected static void checkCountdown(Activity activity) throws Exception {
        TextView button = activity.findViewById(R.id.mCountDownBtn);
        Field recLen = activity.getClass().getDeclaredField("recLen");
        recLen.setAccessible(true);
        for (int i = 0; i < 2; i++) {
            waitFor("countdown", () -> "重新获取59s".equals(button.getText().toString()) && !button.isEnabled());
            recLen.setInt(activity, 0);
            waitFor("countdown end", () -> "获取验证码".equals(button.getText().toString()) && button.isEnabled());
            if (i == 0) {
                ShadowToast.reset();
                button.performClick();
                waitForToast("验证码发送成功");
            }
        }
    }

    /** A finger's drag down a pull-to-refresh view, far enough to start its refresh. */
    protected static void pullDown(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 0},
                {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, step[0], 10, step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The text of the QR code in the bitmap (the invitation card's address). */
    protected static String decodeQr(android.graphics.Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new com.google.zxing.qrcode.QRCodeReader().decode(
                new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source))).getText();
    }
}
