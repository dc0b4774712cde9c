/*
 * Plays one video passed in through the launching intent and lists related videos taken from the
 * shared list F_Fragment.HotList; tapping a row plays that entry in the same player. initView
 * looks up the views that initAction and initData then use, so it must run before both. Playback
 * stops whenever the screen pauses, and a VBEvent whose vb flag is true closes the screen with a
 * fade. Two helpers can load an ad into the mVideoAd container and restart the main player once
 * the ad ends, fails or closes.
 */
package com.org.android.yzbp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.videoplayer.JZVideoPlayer;
import com.mob.adsdk.AdSdk;
import com.org.android.yzbp.R;
import com.org.android.yzbp.adapter.CNXHListAdapter;
import com.org.android.yzbp.entity.HotVideoVo;
import com.org.android.yzbp.fragment.F_Fragment;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.event.VBEvent;
import com.org.lyq.basic.utils.ToastTools;

import java.util.List;

public class VideoPlayerActivity extends ZJBaseActivity implements View.OnClickListener{

    /**
     * Single player reused for the intent's video and for every row tapped in the list.
     */
    private JZVideoPlayer mVideoPlayer;
    private ListView CNXHList;
    private TextView tvComment,tvCollection,tvShare;
    private CNXHListAdapter adapter;
    /**
     * Holds the loaded draw ad so the callbacks and onDestroy can destroy it; stays null until an
     * ad has loaded.
     */
    private AdSdk.DrawVideoAd mDrawVideoAd;
    private FrameLayout mVideoAd;

    /**
     * Sets the fade animation, then closes the screen; both back paths and the VBEvent path use
     * this.
     */
    private void ActivityFinish(){
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initAction() {
        tvComment.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        CNXHList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes F_Fragment.HotList directly, which works because
                // showContractList built the adapter from that same list.
                if (F_Fragment.HotList!=null){
                    List<HotVideoVo.Data> list = F_Fragment.HotList;
                    if (!TextUtils.isEmpty(list.get(i).getPath())){
                        // The "" + prefix turns a null cover or title into the text "null" rather
                        // than passing null; the path itself was checked non-empty just above.
                        mVideoPlayer.setUp(""+list.get(i).getPath(),""+list.get(i).getCover_map(),""+list.get(i).getTitle());
                        mVideoPlayer.setStartVideo();
                    }else {
                        // An empty or null path leaves the player untouched and shows a toast
                        // ending with that path.
                        ToastTools.showToast(VideoPlayerActivity.this,"无效的播放地址-->>"+list.get(i).getPath());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("url");
        String thumb = getIntent().getStringExtra("thumb");
        String title = getIntent().getStringExtra("title");
        // Only the path is checked: a missing thumb or title still plays, with "null" text in
        // their place, as the "" + concatenation gives.
        if (!TextUtils.isEmpty(path)){
            mVideoPlayer.setUp(""+path,""+thumb,""+title);
            mVideoPlayer.setStartVideo();
        }else {
            ToastTools.showToast(this,"无效的播放地址-->>"+path);
        }

        // With no shared list the related list stays without an adapter and row taps do nothing.
        if (F_Fragment.HotList!=null){
            showContractList(F_Fragment.HotList);
        }
    }

    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(this,true);
        mVideoPlayer = (JZVideoPlayer) findViewById(R.id.mVideoPlayer);
        CNXHList = (ListView) findViewById(R.id.CNXHList);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvCollection = (TextView) findViewById(R.id.tvCollection);
        tvShare = (TextView) findViewById(R.id.tvShare);
        mVideoAd = (FrameLayout) findViewById(R.id.mVideoAd);
    }

    public void onBack(View view) {
        ActivityFinish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvComment:
            case R.id.tvCollection:
            case R.id.tvShare:
                ToastTools.showToast(this,"敬请期待");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, so leaving the screen stops playback instead of letting it run in
        // the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Any other event type, or a VBEvent with vb false, is ignored here after the base
        // handling.
        if (event instanceof VBEvent){
            VBEvent vbEvent = (VBEvent) event;
            if (vbEvent.vb){
                ActivityFinish();
            }
        }
    }

    /**
     * Shows the ad container and asks for one draw ad on slot "dv1"; the first one returned is
     * rendered into that container.
     */
    private void DrawVideoAd(){
        mVideoAd.setVisibility(View.VISIBLE);
        AdSdk.getInstance().loadDrawVideoAd(this, "dv1", 1, new AdSdk.DrawVideoAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.DrawVideoAd> list) {
                // Takes element 0, so this relies on onAdLoad never being called with an empty
                // list.
                mDrawVideoAd = list.get(0);
                FrameLayout mFlDrawVideoAd = (FrameLayout) findViewById(R.id.mVideoAd);
                mDrawVideoAd.render(mFlDrawVideoAd);
            }

            @Override
            public void onAdShow(String s) {

            }

            @Override
            public void onAdClick(String s) {

            }

            @Override
            public void onVideoStart(String s) {

            }

            @Override
            public void onVideoResume(String s) {

            }

            @Override
            public void onVideoPause(String s) {
                // Pause, completion and error all end the ad in the same way: destroy it, hide the
                // container and start the main video. Nothing happens if no ad has loaded.
                if (mDrawVideoAd != null) {
                    mDrawVideoAd.destroy();
                    mVideoAd.setVisibility(View.GONE);
                    mVideoPlayer.setStartVideo();
                }
            }

            @Override
            public void onVideoComplete(String s) {
                if (mDrawVideoAd != null) {
                    mDrawVideoAd.destroy();
                    mVideoAd.setVisibility(View.GONE);
                    mVideoPlayer.setStartVideo();
                }
            }

            @Override
            public void onError(String s, int code, String msg) {
                if (mDrawVideoAd != null) {
                    mDrawVideoAd.destroy();
                    mVideoAd.setVisibility(View.GONE);
                    mVideoPlayer.setStartVideo();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys an ad that is still held when the screen is torn down.
        if (mDrawVideoAd != null) {
            mDrawVideoAd.destroy();
        }
    }

    /**
     * Shows the ad container and loads a reward ad on slot "rv1"; only closing the ad hides the
     * container again and restarts the main video.
     */
    private void RewardVideoAd(){
        mVideoAd.setVisibility(View.VISIBLE);
        AdSdk.getInstance().loadRewardVideoAd(this, "rv1", false, new AdSdk.RewardVideoAdListener() {
            @Override
            public void onAdLoad(String s) {

            }

            @Override
            public void onVideoCached(String s) {

            }

            @Override
            public void onAdShow(String s) {

            }

            @Override
            public void onReward(String s) {

            }

            @Override
            public void onAdClose(String s) {
                mVideoAd.setVisibility(View.GONE);
                mVideoPlayer.setStartVideo();
            }

            @Override
            public void onAdClick(String s) {

            }

            @Override
            public void onVideoComplete(String s) {

            }

            @Override
            public void onError(String s, int code, String msg) {

            }
        });
    }

    /**
     * Replaces the adapter each time, so the list shows exactly the list passed in.
     */
    private void showContractList(List<HotVideoVo.Data> list){
        adapter = new CNXHListAdapter(this,list);
        CNXHList.setAdapter(adapter);
    }
}
