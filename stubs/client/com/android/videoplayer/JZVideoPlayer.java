// Stand-in for the JZVideoPlayer video player view: a FrameLayout over the platform's VideoView
// with the title shown on top; setUp keeps the url and shows the title, setStartVideo plays the url,
// releaseAllVideos stops every player that was started.
package com.android.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class JZVideoPlayer extends FrameLayout {

    private static final List<JZVideoPlayer> PLAYING = new ArrayList<JZVideoPlayer>();

    private final VideoView videoView;
    private final TextView titleView;
    private String url;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(20, 20, 20, 20);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setUp(String url, String thumb, String title) {
        this.url = url;
        titleView.setText(title);
    }

    public void setStartVideo() {
        videoView.setVideoPath(url);
        videoView.start();
        if (!PLAYING.contains(this)) {
            PLAYING.add(this);
        }
    }

    public static void releaseAllVideos() {
        for (JZVideoPlayer player : PLAYING) {
            player.videoView.stopPlayback();
        }
        PLAYING.clear();
    }
}
