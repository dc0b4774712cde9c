/*
 * Runs a farm-style task screen, plays looping background music, and lets the user earn task
 * progress by watching reward videos. initView binds the views and initAction wires every click to
 * onClick and starts the music, so the view fields must be set before initAction and initData run.
 * initData shows the avatar, level and name from intent extras, then posts messages 2 and 4 to
 * handler, which send the user-task and plant-list requests through OkHttpService. Replies arrive
 * in onEvent, which stores them in UTV or GLV and posts 0 or 5 to redraw. The music state in
 * isVoice and isSwitch is shared by the voice button, the ad callbacks, onPause, onRestart and the
 * JCEvent branch.
 */
package com.org.android.yzbp.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.mob.adsdk.AdSdk;
import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.GListVo;
import com.org.android.yzbp.entity.UserTaskVo;
import com.org.android.yzbp.event.BackEvent;
import com.org.android.yzbp.event.GBEvent;
import com.org.android.yzbp.event.GListEvent;
import com.org.android.yzbp.event.TaskReportEvent;
import com.org.android.yzbp.event.UserTaskEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.view.MarqueeTextView;
import com.org.android.yzbp.view.RewardDialog;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.event.JCEvent;
import com.org.lyq.basic.imageloader.core.DisplayImageOptions;
import com.org.lyq.basic.imageloader.core.ImageLoader;
import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.SPUtils;
import com.org.lyq.basic.utils.ToastTools;
import com.org.lyq.basic.view.GifMovieView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves every listener set in initAction and dispatches on the view id.
 */
public class MYAPPActivity extends ZJBaseActivity implements View.OnClickListener {

    private LinearLayout llProfit, llShop, llTeam, llInvitation;
    private ImageView imgMsg, imgVoice, imgLottery, imgShovel, imgKettle, imgInsecticidal;
    private MarqueeTextView tv_TONG_ZHI;
    private ImageView imgTX, imgLV;
    private TextView tvNC, taskHint;
    private MediaPlayer mMediaPlayer;
    /**
     * True while the music is meant to play; the voice button, onPause, onRestart and the
     * "isSwitch" JCEvent change it together with the player.
     */
    private boolean isVoice = true;
    private ImageView imgCK;
    private RelativeLayout rlHint, rlRW1, rlRW2, rlRW3;
    private Button img_4, img_8, img_12;
    /**
     * The windmill and the two cattle animations, whose GIF resources are set in initAction.
     */
    private GifMovieView img_gif,img_cattle_l,img_cattle_r;
    private ImageView img_fz;
    private TextView tv_fz_hint,tv_l_c_hint,tv_r_c_hint;
    private GifMovieView imgReward_gif;
    private DisplayImageOptions options;
    /**
     * The latest user-task reply; it stays null until the first UserTaskEvent and is replaced by
     * every later one, whatever its ret code.
     */
    private UserTaskVo UTV;
    /**
     * The latest plant-list reply; like UTV, it is overwritten before its ret code is checked.
     */
    private GListVo GLV;
    // 等级图片数组
    private int[] imgLV_DJ = new int[]{R.mipmap.app_lv0_icon, R.mipmap.app_lv1_icon
            , R.mipmap.app_lv2_icon, R.mipmap.app_lv3_icon, R.mipmap.app_lv4_icon, R.mipmap.app_lv5_icon};
    /**
     * Picture for each plant slot, indexed by the slot's position in imgList, so it needs one
     * entry per slot (nine); the first two entries are the same image.
     */
    private int[] imgDI_RS = new int[]{R.mipmap.nian_1,R.mipmap.nian_1,
            R.mipmap.nian_5, R.mipmap.nian_10, R.mipmap.nian_20, R.mipmap.nian_30, R.mipmap.nian_40
            , R.mipmap.nian_50, R.mipmap.nian_100};
    /**
     * The nine plant-slot views, imgG1 to imgG9 in order; position i here matches entry i of GLV's
     * data and of imgDI_RS.
     */
    private List<ImageView> imgList = new ArrayList<ImageView>();
    /**
     * Set true only by onReward; onError, onAdLoad, onAdShow and onVideoCached reset it to false,
     * and onAdClose reads it to decide whether a view counts.
     */
    private boolean isReward;
    /**
     * Marks that an ad loaded or showed while the music was on, so onPause mutes the music and
     * onRestart brings it back; muting with the voice button clears it.
     */
    private boolean isSwitch = false;

    /**
     * Shared by onBack and the back key, so both leave the screen the same way.
     */
    private void ActivityFinish() {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_app;
    }

    @Override
    protected void initAction() {
        /**
         * 设置状态栏相关
         */
        ZJBaseActivity.setAndroidNativeLightStatusBar(this, true);
        llProfit.setOnClickListener(this);
        llShop.setOnClickListener(this);
        taskHint.setOnClickListener(this);
        llTeam.setOnClickListener(this);
        llInvitation.setOnClickListener(this);
        imgMsg.setOnClickListener(this);
        imgVoice.setOnClickListener(this);
        imgLottery.setOnClickListener(this);
        imgShovel.setOnClickListener(this);
        imgKettle.setOnClickListener(this);
        imgInsecticidal.setOnClickListener(this);
        imgCK.setOnClickListener(this);
        img_4.setOnClickListener(this);
        img_4.setFocusable(true);
        img_8.setOnClickListener(this);
        img_12.setOnClickListener(this);
        img_fz.setOnClickListener(this);
        imgReward_gif.setOnClickListener(this);
        img_cattle_l.setOnClickListener(this);
        img_cattle_r.setOnClickListener(this);
        // Plant images are cached on disk only, and RGB_565 uses half the memory of ARGB_8888 per
        // pixel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.banner_default_icon)               //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.banner_default_icon)          //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.banner_default_icon)                 //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(false)                                        //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                                           //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();//构建完成

        // The music starts as soon as the screen is set up and loops until it is muted or
        // onDestroy stops it.
        mMediaPlayer = MediaPlayer.create(this, R.raw.audio);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
        img_gif.setMovieResource(R.drawable.fengche);
        img_cattle_l.setMovieResource(R.drawable.app_ca);
        img_cattle_r.setMovieResource(R.drawable.app_ca_r);

    }


    @Override
    protected void initData() {
        // The guide overlay shows until img_12 saves false for "guide_a"; the default of true
        // makes it appear on the first visit.
        if (SPUtils.getInfoFromSP("guide_a", true)) {
            rlHint.setVisibility(View.VISIBLE);
        } else {
            rlHint.setVisibility(View.GONE);
        }
        String nameStr = getIntent().getStringExtra("name");
        String urlTX = getIntent().getStringExtra("urlTX");
        // A missing extra gives -1, and the switch handles only 0 to 5, so any other value leaves
        // imgLV as the layout set it; for example, LV=3 shows imgLV_DJ[3].
        int levelInt = getIntent().getIntExtra("LV", -1);
        ImageLoader.getInstance().displayImage(urlTX, imgTX, options, null);
        switch (levelInt) {
            case 0:
                imgLV.setImageDrawable(getResources().getDrawable(imgLV_DJ[0]));
                break;
            case 1:
                imgLV.setImageDrawable(getResources().getDrawable(imgLV_DJ[1]));
                break;
            case 2:
                imgLV.setImageDrawable(getResources().getDrawable(imgLV_DJ[2]));
                break;
            case 3:
                imgLV.setImageDrawable(getResources().getDrawable(imgLV_DJ[3]));
                break;
            case 4:
                imgLV.setImageDrawable(getResources().getDrawable(imgLV_DJ[4]));
                break;
            case 5:
                imgLV.setImageDrawable(getResources().getDrawable(imgLV_DJ[5]));
                break;
        }
        // The empty-string prefix turns a missing name into the text "null" instead of throwing.
        tvNC.setText("" + nameStr);
        // Both requests go through handler, so the network check and the request run on the thread
        // that owns handler, which is created with this activity.
        handler.sendEmptyMessage(2);// 获取用户任务列表
        handler.sendEmptyMessage(4);// 获取人参列表
    }

    @Override
    protected void initView() {
        llProfit = (LinearLayout) findViewById(R.id.llProfit);
        llShop = (LinearLayout) findViewById(R.id.llShop);
        llTeam = (LinearLayout) findViewById(R.id.llTeam);
        llInvitation = (LinearLayout) findViewById(R.id.llInvitation);
        imgMsg = (ImageView) findViewById(R.id.imgMsg);
        imgVoice = (ImageView) findViewById(R.id.imgVoice);
        imgLottery = (ImageView) findViewById(R.id.imgLottery);
        imgShovel = (ImageView) findViewById(R.id.imgShovel);
        imgKettle = (ImageView) findViewById(R.id.imgKettle);
        imgInsecticidal = (ImageView) findViewById(R.id.imgInsecticidal);

        tv_TONG_ZHI = (MarqueeTextView) findViewById(R.id.tv_TONG_ZHI);

        imgTX = (ImageView) findViewById(R.id.imgTX);
        imgLV = (ImageView) findViewById(R.id.imgLV);
        tvNC = (TextView) findViewById(R.id.tvNC);
        taskHint = (TextView) findViewById(R.id.taskHint);
        imgCK = (ImageView) findViewById(R.id.imgCK);

        rlHint = (RelativeLayout) findViewById(R.id.rlHint);
        rlRW1 = (RelativeLayout) findViewById(R.id.rlRW1);
        rlRW2 = (RelativeLayout) findViewById(R.id.rlRW2);
        rlRW3 = (RelativeLayout) findViewById(R.id.rlRW3);
        img_4 = (Button) findViewById(R.id.img_4);
        img_8 = (Button) findViewById(R.id.img_8);
        img_12 = (Button) findViewById(R.id.img_12);
        img_gif = (GifMovieView) findViewById(R.id.img_gif);
        imgReward_gif = (GifMovieView) findViewById(R.id.imgReward_gif);
        img_fz = (ImageView) findViewById(R.id.img_fz);
        img_cattle_l = (GifMovieView) findViewById(R.id.img_cattle_l);
        img_cattle_r = (GifMovieView) findViewById(R.id.img_cattle_r);
        tv_fz_hint = (TextView) findViewById(R.id.tv_fz_hint);
        tv_l_c_hint = (TextView) findViewById(R.id.tv_l_c_hint);
        tv_r_c_hint = (TextView) findViewById(R.id.tv_r_c_hint);

        // The list is cleared before filling, so it keeps exactly nine entries even if initView
        // runs more than once.
        if (imgList != null) {
            imgList.clear();
            imgList.add((ImageView) findViewById(R.id.imgG1));
            imgList.add((ImageView) findViewById(R.id.imgG2));
            imgList.add((ImageView) findViewById(R.id.imgG3));
            imgList.add((ImageView) findViewById(R.id.imgG4));
            imgList.add((ImageView) findViewById(R.id.imgG5));
            imgList.add((ImageView) findViewById(R.id.imgG6));
            imgList.add((ImageView) findViewById(R.id.imgG7));
            imgList.add((ImageView) findViewById(R.id.imgG8));
            imgList.add((ImageView) findViewById(R.id.imgG9));
        }
    }

    /**
     * Takes a View, the form of a layout click handler, and leaves the screen the same way the
     * back key does.
     */
    public void onBack(View view) {
        ActivityFinish();
    }

    @Override
    public void onClick(View v) {
        // The toast, toggle, guide and hint cases leave this null; only the navigation cases set
        // it, and the check after the switch then starts that screen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.llProfit:
                // 收支
                intent = new Intent(this, RevenueExpenditureACT.class);
                break;
            case R.id.llShop:
                // 商城
                intent = new Intent(this, APPShopActivity.class);
                break;
            case R.id.llTeam:
                intent = new Intent(this, APPTeamActivity.class);
                break;
            case R.id.llInvitation:
                // 邀请
                intent = new Intent(this, ShareActivity.class);
                break;
            case R.id.imgMsg:
                ToastTools.showToast(this, "暂无消息");
                break;
            case R.id.imgVoice:
                // Muting also clears isSwitch, so onRestart will not restart music the user turned
                // off. Unmuting leaves isSwitch as it was.
                if (isVoice) {
                    imgVoice.setImageDrawable(getResources().getDrawable(R.mipmap.app_unvoice_icon));
                    isVoice = false;
                    mMediaPlayer.setLooping(false);
                    mMediaPlayer.pause();
                    isSwitch = false;
                } else {
                    imgVoice.setImageDrawable(getResources().getDrawable(R.mipmap.app_voice_icon));
                    isVoice = true;
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.start();
                }
                break;
            case R.id.imgLottery:
                ToastTools.showToast(this, "抽奖功能暂未开放");
                break;
            case R.id.imgShovel:
            case R.id.imgKettle:
            case R.id.imgInsecticidal:

                // Without task data (no reply yet, or an error reply) a tap does nothing.
                if (UTV == null || UTV.getData() == null) {
                    break;
                }
                // Once progress equals the condition (for example 3 of 3), the user is asked
                // before another video plays. At 2 of 3 the video plays at once. Extra videos
                // after completion are not reported, because onAdClose reports only while the two
                // values differ.
                if (UTV.getData().getResident_task().getCurrent_progress() == UTV.getData().getResident_task().getTask_condition()) {
                    new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setMsg("您今天任务已完成是否继续观看？")
                            .setPositiveButton("继续", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RewardVideoAd();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                    break;
                }
                RewardVideoAd();

                break;
            // The three guide buttons form a chain: img_4 swaps step 1 for step 2, img_8 swaps
            // step 2 for step 3, and img_12 closes the overlay.
            case R.id.img_4:
                if (rlRW1.getVisibility() == View.VISIBLE) {
                    rlRW1.setVisibility(View.GONE);
                }
                rlRW2.setVisibility(View.VISIBLE);
                break;
            case R.id.img_8:
                if (rlRW2.getVisibility() == View.VISIBLE) {
                    rlRW2.setVisibility(View.GONE);
                }
                rlRW3.setVisibility(View.VISIBLE);
                break;
            case R.id.img_12:
                if (rlRW3.getVisibility() == View.VISIBLE) {
                    rlRW3.setVisibility(View.GONE);
                }
                rlHint.setVisibility(View.GONE);
                // Saving false makes initData hide the overlay on every later visit.
                SPUtils.setInfoToSP("guide_a", false);
                break;
            case R.id.img_fz:
                tv_fz_hint.setVisibility(View.VISIBLE);
                // Each tap makes a new Handler that hides the hint after 2000 ms; repeated taps
                // queue several hides, and the first one due hides it.
                Handler handler_fz=new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        tv_fz_hint.setVisibility(View.GONE);
                    }
                };
                handler_fz.postDelayed(runnable,2000);
                break;
            // Same two-second hint as the img_fz case, for the left animal.
            case R.id.img_cattle_l:
                tv_l_c_hint.setVisibility(View.VISIBLE);
                Handler handler_l_c=new Handler();
                Runnable runnable_l_c = new Runnable() {
                    @Override
                    public void run() {
                        tv_l_c_hint.setVisibility(View.GONE);
                    }
                };
                handler_l_c.postDelayed(runnable_l_c,2000);
                break;
            // Same two-second hint, for the right animal.
            case R.id.img_cattle_r:
                tv_r_c_hint.setVisibility(View.VISIBLE);
                Handler handler_r_c=new Handler();
                Runnable runnable_r_c = new Runnable() {
                    @Override
                    public void run() {
                        tv_r_c_hint.setVisibility(View.GONE);
                    }
                };
                handler_r_c.postDelayed(runnable_r_c,2000);
                break;
            case R.id.imgCK:
                // 进入仓库
                intent = new Intent(this, WarehouseActivity.class);
                break;
            case R.id.taskHint:
                ToastTools.showToast(this, "请点击铲子、驱虫或水壶来完成任务哦！");
                break;
            case R.id.imgReward_gif:
                // The dialog opens only when the reward list has entries; an empty list shows a
                // toast instead.
                if (UTV != null && UTV.getData().getGinseng_task() != null) {
                    if (UTV.getData().getGinseng_task().size() > 0) {
                        new RewardDialog(this).builder()
                                .setData(UTV.getData().getGinseng_task())
                                .setCancelable(true)
                                .show();
                    } else {
                        ToastTools.showToast(this, "您暂时没有奖励哦");
                    }
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
            // The fade transition is applied only when a new screen is actually started.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped so the looping music does not go on after the screen is gone, and
        // the player is released.
        if (mMediaPlayer != null) {
            // Looping is turned off before stop, and release frees the player, so it must not be
            // used after this.
            mMediaPlayer.setLooping(false);
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }

    }


    /**
     * Message codes: 0 redraws task text from UTV, 1 reports a watched video whose ad id is in
     * obj, 2 requests the user tasks, 3 shows the progress dialog, 4 requests the plant list, and
     * 5 redraws the plant slots from GLV.
     */
    private final Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (UTV != null) {
                        // Builds the progress label from the current and required counts; for
                        // example, 2 and 5 give "任务:(2/5)".
                        taskHint.setText("任务:(" + UTV.getData().getResident_task().getCurrent_progress()+"/"+UTV.getData().getResident_task().getTask_condition()+")   ");
                        // The reward animation shows only while the reward list has entries; an
                        // empty list hides it.
                        if (UTV.getData().getGinseng_task().size() > 0) {
                            imgReward_gif.setVisibility(View.VISIBLE);
                            imgReward_gif.setMovieResource(R.drawable.reward);
                        } else {
                            imgReward_gif.setVisibility(View.GONE);
                        }
                        String tongzhi;
                        // The marquee text depends only on whether progress equals the condition:
                        // equal gives the done message, anything else gives the hint to watch
                        // videos.
                        if (UTV.getData().getResident_task().getCurrent_progress() ==UTV.getData().getResident_task().getTask_condition()){
                            tongzhi="任务提示：您今日的任务已经完成啦~~~";
                        }else {
                            tongzhi="任务提示：点击铲子、水壶、驱虫看视频会完成今日的任务哦~~~";
                        }
                        tv_TONG_ZHI.setText(tongzhi);
                        tv_TONG_ZHI.setMarqueeEnable(true);

                    }
                    break;
                case 1:
                    // The ad id passed along from onAdClose.
                    String codeId = (String) msg.obj;
                    if (AndroidUtils.isNetworkAvailable(MYAPPActivity.this)) {
                        // The service's static activity field is pointed at this screen before
                        // each request made here.
                        OkHttpService.activity = MYAPPActivity.this;
                        OkHttpService.getInstance().postRequestTaskReport(ServiceCode.TASK_REPORT, codeId);
                    } else {
                        ToastTools.showToast(MYAPPActivity.this, getString(R.string.no_network));
                    }
                    break;
                case 2:
                    // 请求接口获取用户任务列表
                    if (AndroidUtils.isNetworkAvailable(MYAPPActivity.this)) {
                        OkHttpService.activity = MYAPPActivity.this;
                        OkHttpService.getInstance().postRequestUserTask(ServiceCode.USER_TASK);
                    } else {
                        ToastTools.showToast(MYAPPActivity.this, getString(R.string.no_network));
                    }
                    break;
                case 3:
                    // dialog comes from the base class; the next onEvent dismisses it, whatever
                    // the event is.
                    dialog = ProgressDialog.show(MYAPPActivity.this, "提示", "奖励领取中...");
                    break;
                case 4:
                    // 请求接口获取人参列表
                    if (AndroidUtils.isNetworkAvailable(MYAPPActivity.this)) {
                        OkHttpService.activity = MYAPPActivity.this;
                        OkHttpService.getInstance().postRequestGinsengList(ServiceCode.GINSENG_LIST);
                    } else {
                        ToastTools.showToast(MYAPPActivity.this, getString(R.string.no_network));
                    }
                    break;
                case 5:
                    if (GLV != null) {
                        // Walks all nine slots and reads GLV data at the same index, so the list
                        // must hold at least nine entries. A slot with a count above zero gets its
                        // picture from imgDI_RS; a count of zero keeps the layout's picture.
                        for (int i = 0; i < imgList.size(); i++) {
                            if (GLV.getData().get(i).getGinseng_num() > 0) {
                                imgList.get(i).setImageDrawable(getResources().getDrawable(imgDI_RS[i]));
                            }
                            // An effectively final copy of i for the listener. The listener reads
                            // GLV when tapped, so a newer reply shows its newer name, count and
                            // earnings.
                            int finalI = i;
                            imgList.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastTools.showToast(MYAPPActivity.this,
                                            GLV.getData().get(finalI).getName()+"\n"+
                                                    "种植数量："+GLV.getData().get(finalI).getGinseng_num()+"棵"+"\n"+
                                                    "总收益："+GLV.getData().get(finalI).getEarning()+"个");
                                }
                            });

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Any event closes the progress dialog, including events this screen ignores.
        if (dialog != null) {
            dialog.dismiss();
        }

        // Each reply branch maps ret the same way: 200 goes on to a redraw or a refresh, 400 and
        // 404 show fixed toasts, 405 shows an upgrade dialog, and anything else shows the server's
        // message.
        if (event instanceof UserTaskEvent){
            UserTaskEvent UTE=(UserTaskEvent)event;
            if (UTE!=null){
                UTV = UTE.UTV;
                switch (UTV.ret) {
                    case 200:
                        handler.sendEmptyMessage(0);
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙");
                        break;
                    case 405:
                        new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setCancelable(false).setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming the upgrade dialog opens LandingActivity and closes
                                // both this screen and MainActivity's stored instance.
                                Intent intent = new Intent(MYAPPActivity.this, LandingActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                finish();
                                MainActivity.activity.finish();
                            }
                        }).show();
                        break;
                    default:
                        ToastTools.showLong(this, "" + UTV.getMsg());
                        break;
                }
            }
        }
        if (event instanceof TaskReportEvent){
            TaskReportEvent TRE=(TaskReportEvent)event;
            if (TRE!=null){
                switch (TRE.TRV.getRet()) {
                    case 200:
                        // A counted view refreshes both the task list and the plant list, so the
                        // new progress and any new plant appear.
                        handler.sendEmptyMessage(2);
                        handler.sendEmptyMessage(4);
                        ToastTools.showToast(this, "任务完成次数+1");
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙");
                        break;
                    case 405:
                        new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setCancelable(false).setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MYAPPActivity.this, LandingActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                finish();
                                MainActivity.activity.finish();
                            }
                        }).show();
                        break;
                    default:
                        ToastTools.showLong(this, "" + TRE.TRV.getMsg());
                        break;
                }
            }
        }
        if (event instanceof BackEvent){
            BackEvent BE=(BackEvent)event;
            if (BE!=null){
                // The string selects the action: "dialog" shows the progress dialog through
                // message 3, "RewardTask" refreshes both lists, and "unRewardTask" refreshes only
                // the tasks.
                if ("dialog".equals(BE.str)) {
                    handler.sendEmptyMessage(3);
                }
                if ("RewardTask".equals(BE.str)){
                    ToastTools.showToast(this, "奖励领取成功");
                    handler.sendEmptyMessage(2);
                    handler.sendEmptyMessage(4);
                }
                if ("unRewardTask".equals(BE.str)){
                    ToastTools.showToast(this, "奖励领取失败，请稍后重试！");
                    handler.sendEmptyMessage(2);
                }
            }
        }
        if (event instanceof GListEvent){
            GListEvent GE=(GListEvent)event;
            if (GE!=null){
                GLV = GE.glv;
                switch (GLV.ret) {
                    case 200:
                        handler.sendEmptyMessage(5);
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙");
                        break;
                    case 405:
                        new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setCancelable(false).setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MYAPPActivity.this, LandingActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                finish();
                                MainActivity.activity.finish();
                            }
                        }).show();
                        break;
                    default:
                        ToastTools.showLong(this, "" + GLV.getMsg());
                        break;
                }
            }
        }
        // A success here refreshes only the plant list; the task list is left as it was.
        if (event instanceof GBEvent){
            GBEvent GBE=(GBEvent)event;
            if (GBE!=null){
                switch (GBE.gv.ret) {
                    case 200:
                        handler.sendEmptyMessage(4);
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙");
                        break;
                    case 405:
                        new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setCancelable(false).setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MYAPPActivity.this, LandingActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                finish();
                                MainActivity.activity.finish();
                            }
                        }).show();
                        break;
                    default:
                        ToastTools.showLong(this, "" + GBE.gv.getMsg());
                        break;
                }
            }
        }
        if (event instanceof JCEvent) {
            JCEvent JE=(JCEvent)event;
            if (JE!=null) {
                // Mutes the same way the voice button does, but leaves isSwitch set, so onRestart
                // can still resume the music.
                if ("isSwitch".equals(JE.jc)){
                    if (mMediaPlayer != null){
                        imgVoice.setImageDrawable(getResources().getDrawable(R.mipmap.app_unvoice_icon));
                        isVoice = false;
                        mMediaPlayer.setLooping(false);
                        mMediaPlayer.pause();
                    }
                }
            }
        }
    }

    //复写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes the screen; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads and shows the reward video with id "rv1". Any exception thrown while starting it is
     * printed, and nothing else happens. The flags set in the callbacks below decide the music and
     * whether the view counts.
     */
    private void RewardVideoAd() {
        try {
            AdSdk.getInstance().loadRewardVideoAd(this, "rv1", false, new AdSdk.RewardVideoAdListener() {
                @Override
                public void onError(String codeId, int code, String message) {
                    isReward = false;
                }

                @Override
                public void onVideoComplete(String codeId) {
                }

                @Override
                public void onAdLoad(String codeId) {
                    // Loading, showing or caching marks isSwitch while the music is on, so onPause
                    // can mute it while the ad covers the screen; each of these callbacks also
                    // resets isReward.
                    if (isVoice) {
                        isSwitch = true;
                    }
                    isReward = false;
                }

                @Override
                public void onAdShow(String codeId) {
                    if (isVoice) {
                        isSwitch = true;
                    }
                    isReward = false;
                }

                @Override
                public void onAdClick(String codeId) {
                }

                @Override
                public void onAdClose(String codeId) {
                    // A completed view is reported only while progress is below the condition.
                    // Message 0 redraws first, then message 1 is handled on this call rather than
                    // queued; its TaskReportEvent success later refreshes everything.
                    if (isReward) {
                        if (UTV.getData().getResident_task().getCurrent_progress() !=UTV.getData().getResident_task().getTask_condition()){
                            handler.sendEmptyMessage(0);
                            Message message = new Message();
                            message.obj = codeId;
                            message.what = 1;
                            handler.handleMessage(message);
                        }
                    } else {
                        ToastTools.showToast(MYAPPActivity.this, "未看完广告没有奖励");
                    }
                }

                @Override
                public void onReward(String codeId) {
                    // Only this callback makes the next onAdClose count the view.
                    isReward = true;
                }

                @Override
                public void onVideoCached(String codeId) {
                    if (isVoice) {
                        isSwitch = true;
                    }
                    isReward = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    protected void onPause() {
        super.onPause();
        // Pauses only when an ad has flagged isSwitch and the music is on. Setting isVoice to
        // false here is what lets onRestart see the pair (isSwitch true, isVoice false) and
        // resume.
        if (isSwitch && isVoice) {
            if (mMediaPlayer != null){
                imgVoice.setImageDrawable(getResources().getDrawable(R.mipmap.app_unvoice_icon));
                isVoice = false;
                mMediaPlayer.setLooping(false);
                mMediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // isSwitch is not cleared on resume, so each later pause and restart repeats the mute and
        // resume until the voice button clears it.
        if (isSwitch && !isVoice) {
            if (mMediaPlayer != null){
                imgVoice.setImageDrawable(getResources().getDrawable(R.mipmap.app_voice_icon));
                isVoice = true;
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
        }
    }

}
