/*
 * Drives the farm screen under Robolectric against the test server from AppTestBase, tapping its
 * tool and plot images and waiting for toasts, dialogs and label text rather than sleeping.
 * openFarm prepares the server side first: it registers a new account and posts as many
 * rewarded-ad reports as asked before the activity loads, so the task counter starts at that
 * number. The reward tests then claim rewards through the screen or directly on the server and
 * compare both views. Two tests change system services instead: one removes the network so no task
 * list is fetched, and one rewrites the process list ActivityManager returns, to see whether
 * leaving the screen stops the music.
 */
package com.org.android.yzbp;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.android.yzbp.activity.MYAPPActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The farm screen: tasks, a rewarded ad reported, plots, claiming a reward. */
public class FarmTest extends AppTestBase {

    /**
     * The activity under test, set by openFarm or directly by a test; text and click read it, so
     * they only work after one of those has run.
     */
    private MYAPPActivity farm;

    /** The host's media player plays the farm's music as a one-minute clip. */
    @Before
    public void setUpMusic() {
        // Runs before each test and gives every data source the shadow media player loads a 60000
        // ms clip, so the farm's music can start and isPlaying can be checked later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A new account (with its registration reward) signed in, and the farm loaded. */
    private String openFarm(int reports) throws Exception {
        String phone = newPhone();
        register(phone, INVITATION);
        String token = signIn(phone, PASSWORD);
        // Reports are posted before launch so the screen's first task-list fetch already counts
        // them; for example, reports 4 gives the label 任务:(4/5) followed by three spaces.
        for (int i = 0; i < reports; i++) {
            post("UserTask/videoTaskReportPlanB", new JSONObject().put("token", token).put("ads", "rv1"));
        }
        farm = launch(MYAPPActivity.class);
        // Matching the exact label, trailing spaces included, confirms the task list has arrived;
        // the token is returned for tests that call the server directly afterwards.
        waitFor("task list", () -> text(R.id.taskHint).equals("任务:(" + reports + "/5)   "));
        return token;
    }

    private String text(int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) farm.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        farm.findViewById(id).performClick();
    }

    @Test
    public void aRewardedAdIsReportedAndTheRewardIsPlanted() throws Exception {
        openFarm(0);
        // A plot tap shows its details as a toast; the tap is repeated inside the wait because the
        // plot data may not have arrived yet, and 0 shows the new account has nothing planted.
        waitFor("plots", () -> {
            click(R.id.imgG1);
            return "新手人参\n种植数量：0棵\n总收益：0个".equals(ShadowToast.getTextOfLatestToast());
        });
        // The shovel plays the rewarded video, and its completion is reported to the server, as
        // the toast and the 1/5 counter show.
        click(R.id.imgShovel);
        waitForToast("任务完成次数+1");
        waitFor("progress", () -> text(R.id.taskHint).equals("任务:(1/5)   "));

        // The registration reward alone makes the reward icon visible from the start.
        assertEquals(View.VISIBLE, farm.findViewById(R.id.imgReward_gif).getVisibility());
        click(R.id.imgReward_gif);
        Dialog rewards = waitForDialog("用户注册赠送奖励");
        tap(rewards, "领取");
        waitForToast("奖励领取成功");
        // Claiming plants the reward: the same plot then reports 1, and the icon hides once no
        // reward is left.
        waitFor("planted", () -> {
            click(R.id.imgG1);
            return "新手人参\n种植数量：1棵\n总收益：0个".equals(ShadowToast.getTextOfLatestToast());
        });
        waitFor("reward gone", () -> farm.findViewById(R.id.imgReward_gif).getVisibility() == View.GONE);
    }

    @Test
    public void aFinishedTaskAsksFirstAndAClaimedRewardFails() throws Exception {
        // Starting from 4 reports, one more reaches 5/5, which switches the notice to the finished
        // message.
        String token = openFarm(4);
        click(R.id.imgShovel);
        waitForToast("任务完成次数+1");
        waitFor("done", () -> text(R.id.tv_TONG_ZHI).equals("任务提示：您今日的任务已经完成啦~~~"));
        assertEquals("任务:(5/5)   ", text(R.id.taskHint));

        // Watching once more is allowed, but nothing is reported.
        click(R.id.imgKettle);
        // Past the daily count the kettle asks before playing, and 继续 plays anyway.
        tap(waitForDialog("您今天任务已完成是否继续观看？"), "继续");

        // The registration reward, claimed elsewhere meanwhile, and the task reward.
        click(R.id.imgReward_gif);
        Dialog rewards = waitForDialog("用户任务达标奖励");
        // The first ginseng task entry is claimed on the server while the dialog is still open,
        // posting the entry back with the token added, so the screen then offers a reward that is
        // already taken.
        JSONObject claimed = post("UserTask/taskList", new JSONObject().put("token", token))
                .getJSONObject("data").getJSONArray("ginseng_task").getJSONObject(0);
        assertEquals(2, claimed.getInt("type"));
        claimed.put("token", token);
        assertEquals(200, post("UserTask/rewardTaskReportPlanB", claimed).getInt("ret"));
        tap(rewards, "领取");
        // The server refuses the second claim, so the failure toast shows and the completion toast
        // never does.
        waitForToast("奖励领取失败，请稍后重试！");
        assertFalse(ShadowToast.showedToast("今日任务已完成"));
    }

    @Test
    public void theFarmShowsTheUsersAvatarAndWithoutTasksAToolDoesNothing() throws Exception {
        signIn();
        // The device reports no network, so the task list is never asked for.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The avatar URL arrives in the launch intent under urlTX and names a file the test server
        // serves.
        farm = Robolectric.buildActivity(MYAPPActivity.class, new Intent(app, MYAPPActivity.class)
                .putExtra("urlTX", base() + "files/avatar.png")).setup().get();
        // With no task list loaded, the shovel tap must neither crash nor start anything.
        click(R.id.imgShovel);
        ImageView avatar = farm.findViewById(R.id.imgTX);
        // Passes once the image view holds a decoded bitmap rather than the default banner icon
        // resource.
        waitFor("the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.banner_default_icon);
    }

    /** The app's process as the system lists it: on top of the screen, or in the background. */
    private void appProcess(boolean onTop) throws Exception {
        // Replaces the process list with a single entry for this app's pid, which the test relies
        // on the screen reading when it stops.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = onTop ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // processState is hidden from the SDK, so it is set by reflection; foreground and
        // background take the values 2 and 19.
        ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState").setInt(process, onTop ? 2 : 19);
        shadowOf(app.getSystemService(ActivityManager.class))
                .setProcesses(Collections.singletonList(process));
    }

    @Test
    public void goingToTheBackgroundMutesTheMusic() throws Exception {
        signIn();
        ActivityController<MYAPPActivity> controller =
                Robolectric.buildActivity(MYAPPActivity.class, new Intent(app, MYAPPActivity.class)).setup();
        farm = controller.get();
        waitFor("task list", () -> text(R.id.taskHint).startsWith("任务:("));
        // mMediaPlayer is private to the activity, so it is read by reflection to check playback
        // directly.
        Field field = MYAPPActivity.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        MediaPlayer music = (MediaPlayer) field.get(farm);
        assertTrue(music.isPlaying());

        // Another screen of the app on top: the music goes on.
        appProcess(true);
        // Stopping while the process still reads as foreground models another screen of the app
        // covering this one.
        controller.pause().stop();
        assertTrue(music.isPlaying());
        // Restarting returns the activity to resumed, so the second stop starts from the same
        // state as the first.
        controller.restart().resume();

        appProcess(false);
        // Stopped with the process in the background, the music stops and the sound toggle shows
        // the muted icon.
        controller.pause().stop();
        assertFalse(music.isPlaying());
        assertEquals(R.mipmap.app_unvoice_icon,
                shadowOf(((ImageView) farm.findViewById(R.id.imgVoice)).getDrawable()).getCreatedFromResId());
    }
}
