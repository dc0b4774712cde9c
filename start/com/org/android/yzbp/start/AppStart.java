/*
 * The port comes from the first argument, or 0 without one. The proxy properties are set before
 * JUnitCore runs Phone, so they are in place before the app starts. Phone starts SplashActivity
 * and then loops: it idles the main looper, builds and prints any activity the app started, and
 * prints each newly shown dialog. The loop ends after QUIET_MS with no new screen or dialog, or
 * after LIMIT_MS in all. The process exits with 0 only when the run had no failures.
 */
package com.org.android.yzbp.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.android.yzbp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the server replacement on this machine, points the app at it through the JVM's
 * proxy settings, and launches the app as a phone's launcher does (SplashActivity with MAIN/LAUNCHER)
 * under Robolectric, its host here. Prints each screen it reaches with its visible texts.
 */
public class AppStart {

    /**
     * The quiet period restarts at each new screen or dialog; the limit bounds the whole run even
     * if screens keep coming.
     */
    private static final long QUIET_MS = 5000;
    private static final long LIMIT_MS = 60000;

    public static void main(String[] args) {
        ApiServer server = ApiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // runClasses collects failures in the Result instead of throwing, so the server is still
        // stopped and the exit code still set when the launch fails.
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Granted up front so that permission checks for these three succeed without a
            // request.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, SplashActivity.class.getName());
            Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            show(current);
            Dialog shown = null;
            long start = System.currentTimeMillis();
            long last = start;
            while (System.currentTimeMillis() - last < QUIET_MS && System.currentTimeMillis() - start < LIMIT_MS) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                // getNextStartedActivity removes the intent from the queue, so an intent without a
                // component is dropped, not retried.
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    // Each recorded intent is built and set up by hand, and the previous activity
                    // is not paused or destroyed.
                    current = Robolectric.buildActivity(type, next).setup().get();
                    show(current);
                    last = System.currentTimeMillis();
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // getLatestDialog keeps returning the same dialog, so comparing it with shown
                // prints each dialog once; a dismissed dialog is skipped.
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
                    last = System.currentTimeMillis();
                }
                Thread.sleep(50);
            }
        }

        private static void show(Activity activity) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName() + ": "
                    + texts(activity.getWindow().getDecorView()));
        }

        private static List<String> texts(View view) {
            List<String> out = new ArrayList<>();
            if (view instanceof TextView && view.isShown()) {
                CharSequence text = ((TextView) view).getText();
                if (text.length() > 0) {
                    out.add(text.toString());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    out.addAll(texts(group.getChildAt(i)));
                }
            }
            return out;
        }
    }
}
