/*
 * Runs the player the way a signed-in user reaches it. The user taps the first of four hot videos
 * on the main screen, and the started intent is replayed into a VideoPlayerActivity. Playback is
 * then followed through the VideoView inside JZVideoPlayer. Picking another row of the list under
 * the player switches the video, share shows a toast, pausing stops playback and 返回 finishes the
 * screen. A second test starts the player with no intent at all and expects nothing to play.
 */
package com.org.android.yzbp;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.videoplayer.JZVideoPlayer;
import com.org.android.yzbp.activity.VideoPlayerActivity;
import com.org.android.yzbp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video player and the hot list under it. */
public class VideoTest extends AppTestBase {

    /**
     * Child 0 is the VideoView that JZVideoPlayer adds first, so its shadow shows the path and
     * play state the screen asked for.
     */
    private static ShadowVideoView video(VideoPlayerActivity player) {
        return shadowOf((VideoView) ((JZVideoPlayer) player.findViewById(R.id.mVideoPlayer)).getChildAt(0));
    }

    @Test
    public void playerPlaysTheTappedVideoAndItsListPlaysAnother() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        LinearLayout hot = main.findViewById(R.id.ll_hotVideo);
        waitFor("hot list", () -> hot.getChildCount() == 4);
        hot.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Robolectric only records started activities, so the intent from the tap is built by
        // hand; this way the extras the main screen put in it reach the player.
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity player = controller.get();
        View screen = player.getWindow().getDecorView();
        assertEquals(base() + "files/hot1.mp4", video(player).getVideoPath());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertNotNull(findText(screen, "如何挑选好人参"));

        ListView list = player.findViewById(R.id.CNXHList);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("人参花的冲泡方法", ((TextView) row.findViewById(R.id.tv_video_des)).getText().toString());
        // Row 3 is the fourth video, so clicking it must switch this same player to hot4.mp4
        // rather than open another screen.
        list.performItemClick(row, 3, 3);
        assertEquals(base() + "files/hot4.mp4", video(player).getVideoPath());
        assertNotNull(findText(screen, "人参花茶"));

        player.findViewById(R.id.tvShare).performClick();
        waitForToast("敬请期待");
        controller.pause();
        assertEquals(ShadowVideoView.STOP, video(player).getCurrentVideoState());
        findText(screen, "返回").performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void playerWithoutAnAddressPlaysNothing() {
        VideoPlayerActivity player = launch(VideoPlayerActivity.class);
        waitForToast("无效的播放地址-->>null");
        assertNull(video(player).getVideoPath());
    }
}
