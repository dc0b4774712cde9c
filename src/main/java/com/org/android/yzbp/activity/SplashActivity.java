/*
 * Runs the startup chain as a sequence of server responses and handler messages. initData posts
 * the base request and registers a download-complete receiver. An InterfaceEvent with 200 triggers
 * the version request (message 4). A VersionEvent decides between a forced-update dialog (5) and
 * the permission check followed by the splash ad (6). When the ad is dismissed or fails, next()
 * continues only for a launcher start: without a token it opens LandingActivity, otherwise it
 * auto-logs in, and the LandEvent result opens MainActivity or LandingActivity. The update dialog
 * calls back into SignOut or Update, and a BackEvent from the download completion installs the APK
 * and exits.
 */
package com.org.android.yzbp.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mob.adsdk.AdSdk;
import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.event.BackEvent;
import com.org.android.yzbp.event.InterfaceEvent;
import com.org.android.yzbp.event.LandEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.VersionEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.receiver.DownloadFinishReceiver;
import com.org.android.yzbp.utils.DownloadAPK;
import com.org.handsets.dialog.AlertDialog;
import com.org.handsets.dialog.ProgressDialog;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.SPUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends ZJBaseActivity implements ProgressDialog.OnClickEvent {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private ProgressDialog mDialog;
    /**
     * Empty until a VersionEvent reports a newer version code; Update refuses to download while it
     * is still empty.
     */
    private String down_url = "";
    private DownloadFinishReceiver downloadReceiver;

    /**
     * Timeout in milliseconds given to the ad SDK for loading the splash ad.
     */
    private static final int SPLASH_LOAD_TIMEOUT = 5000;
    /**
     * Request code matched in onRequestPermissionsResult; any result for it loads the ad, whether
     * or not the permissions were granted.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1024;

    private FrameLayout mContainer;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            loadSplashAd();
        }
    }

    @Override
    protected void initView() {
        mContainer = findViewById(R.id.container);
    }

    @Override
    protected void initAction() {
        // On API 28 and later, the window lays out into the display cutout and behind the system
        // bars, so the ad container can cover the full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    protected void initData() {
        if (AndroidUtils.isNetworkAvailable(this)) {
            OkHttpService.activity = this;
            OkHttpService.getInstance().postRequestInterface("http://api.example/Baseserv/get");
        } else {
            ToastTools.showToast(this, getString(R.string.no_network));
        }

        // 注册广播监听系统的下载完成事件。
        downloadReceiver = new DownloadFinishReceiver();
        // Registered here and unregistered in onDestroy; the receiver is expected to report
        // download outcomes that reach onEvent as a BackEvent.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void loadSplashAd() {
        // Only onError and onAdDismiss advance the flow through next(); the load, show and click
        // callbacks do nothing, so the splash waits until the ad closes or fails.
        AdSdk.getInstance().loadSplashAd(this, "s1", mContainer, SPLASH_LOAD_TIMEOUT, new AdSdk.SplashAdListener() {
            @Override
            public void onError(String slotId, int code, String message) {
                next();
            }

            @Override
            public void onAdLoad(String slotId) {

            }

            @Override
            public void onAdShow(String slotId) {

            }

            @Override
            public void onAdClick(String slotId) {

            }

            @Override
            public void onAdDismiss(String slotId) {
                next();
            }
        });
    }

    private boolean checkAndRequestPermission() {
        // Below API 23, permissions are granted at install time, so the caller loads the ad at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> selfPermission = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            selfPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            selfPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            selfPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // If all three permissions are held, this returns true and the caller loads the ad;
        // otherwise only the missing ones are requested (for example, just location gives a
        // one-element array) and the ad loads from onRequestPermissionsResult.
        if (selfPermission.isEmpty()) {
            return true;
        }
        String[] permissions = new String[selfPermission.size()];
        selfPermission.toArray(permissions);
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        return false;
    }

    private void next() {
        // Only a launcher start proceeds to login routing; any other start simply closes the
        // splash with no animation.
        if (isLauncher()) {
            handler.sendEmptyMessage(1);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private boolean isLauncher() {
        Intent intent = getIntent();
        // Both the MAIN action and the LAUNCHER category are required, and a null intent counts as
        // not a launcher start.
        return intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction());
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        /****************** 服务器无响应 事件 **************************/
        if (event instanceof NoResponseServerEvent) {
            NoResponseServerEvent mEvent = (NoResponseServerEvent) event;
            if (mEvent.CODE == 500) {
                ToastTools.showToast(this, "服务器异常请稍后");
            }
        }
        /****************** 大接口 **************************/
        if (event instanceof InterfaceEvent) {
            InterfaceEvent mEvent = (InterfaceEvent) event;
            // Only a 200 starts the version request; any other value leaves the chain stopped on
            // the splash.
            if (mEvent.inter == 200) {
                handler.sendEmptyMessage(4);
            }
        }
        /*****************版本升级 事件 **********************/
        if (event instanceof VersionEvent) {
            VersionEvent mEvent = (VersionEvent) event;
            if (mEvent != null) {
                int ret = mEvent.vv.getRet();
                switch (ret) {
                    case 200:
                        // For example, installed code 3 against server code 4 offers the update,
                        // while an equal or higher installed code goes straight to message 6.
                        if (AndroidUtils.getAppVersionCode(this) < mEvent.vv.getData().getConfig().getVersion_code()) {
                            int force_update = mEvent.vv.getData().getConfig().getForce_update();
                            down_url = mEvent.vv.getData().getConfig().getPath();
                            // Only force_update equal to 1 shows the update dialog; any other
                            // value continues as if no update existed.
                            if (force_update == 1) {
                                handler.sendEmptyMessage(5);
                            } else {
                                handler.sendEmptyMessage(6);
                            }
                        } else {
                            handler.sendEmptyMessage(6);
                        }
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙，请退出后重新进入");
                        break;
                    // 系统升级
                    case 405:
                        // The dialog cannot be cancelled, and confirming ends the whole process.
                        new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setCancelable(false).setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.exit(0);
                            }
                        }).show();
                        break;
                    default:
                        ToastTools.showToast(this, mEvent.vv.getMsg() + "");
                        break;
                }
            }
        }
        /*****************登录 事件 **********************/
        if (event instanceof LandEvent) {
            LandEvent mEvent = (LandEvent) event;
            if (mEvent != null) {
                int ret = mEvent.landVo.getRet();
                // Any non-200 login result sends the user to LandingActivity; on success the token
                // is stored before MainActivity opens.
                if (ret != 200) {
                    handler.sendEmptyMessage(3);
                } else {
                    // token
                    SPUtils.setInfoToSP(Constants.TOKEN, mEvent.landVo.getData().getToken());
                    handler.sendEmptyMessage(2);
                }
            }
        }
        /****************** 接收广播 事件 **************************/
        if (event instanceof BackEvent) {
            BackEvent mEvent = (BackEvent) event;
            if (mEvent != null) {
                if ("completeDownload".equals(mEvent.str)) {
                    // mDialog is created only by handler message 5, the forced-update path that
                    // starts the download.
                    mDialog.setProgress(0);
                    mDialog.dismiss();
                    DownloadAPK.installApk(this);
                    System.exit(0);
                }
                if ("fail_Download".equals(mEvent.str)) {
                    ToastTools.showToast(this, "下载更新失败");
                    // On failure the dialog stays open with its progress set to 1, so the user can
                    // press update again or quit.
                    mDialog.setProgress(1);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming both keys keeps the user on the splash until the chain itself navigates away.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(downloadReceiver);
    }

    // 跳转主页
    private void ActivityMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing after starting the next screen keeps the splash out of the back stack.
        finish();
    }

    // 跳转登录页
    private void ActivityLanding() {
        startActivity(new Intent(this, LandingActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**********************
     * 在线更新点击回调
     *****************************************/
    @Override
    public void SignOut() {
        // Called from the update dialog's exit choice and terminates the process.
        System.exit(0);
    }

    @Override
    public void Update() {
        if (AndroidUtils.isNetworkAvailable(this)) {
            // Without a network connection or a download address, only a toast is shown and the
            // dialog stays open.
            if (!TextUtils.isEmpty(down_url)) {
                // 下载App
                DownloadAPK.downloadAPK(this, down_url);

            } else {
                ToastTools.showToast(this, "下载地址不存在！");
                return;
            }
        } else {
            ToastTools.showToast(this, getString(R.string.no_network));
        }
    }

    /**********************
     * 网络回调
     *****************************************/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    JumpActivity();
                    break;
                case 2:
                    ActivityMain();
                    break;
                case 3:
                    ActivityLanding();
                    break;
                case 4:
                    // Runs only after the base interface returned 200; its result arrives as a
                    // VersionEvent.
                    if (AndroidUtils.isNetworkAvailable(SplashActivity.this)) {
                        OkHttpService.activity = SplashActivity.this;
                        OkHttpService.getInstance().postRequestVersion(ServiceCode.VERSION);
                    } else {
                        ToastTools.showToast(SplashActivity.this, getString(R.string.no_network));
                    }
                    break;
                case 5:
                    mDialog = new ProgressDialog(SplashActivity.this);
                    mDialog.setCancelable(false);
                    // Registers this activity as the dialog's OnClickEvent, so its buttons call
                    // SignOut and Update.
                    mDialog.setDJ(SplashActivity.this);
                    mDialog.show();
                    break;
                case 6:
                    // 请求运行时权限
                    if (checkAndRequestPermission()) {
                        loadSplashAd();
                    }
                    break;
            }
        }
    };

    private void JumpActivity() {
        // The token is written by the LandEvent handler after a successful login; an empty or
        // absent token sends the user to login.
        String token = SPUtils.getInfoFromSP(Constants.TOKEN);
        if (TextUtils.isEmpty(token)) {
            ActivityLanding();
        } else {
            // 自动登录
            if (AndroidUtils.isNetworkAvailable(SplashActivity.this)) {
                OkHttpService.activity = SplashActivity.this;
                // The auto-login result comes back as a LandEvent, which routes to MainActivity or
                // LandingActivity.
                OkHttpService.getInstance().postRequestAutoUserLogin(ServiceCode.AUTO_LAND);
            } else {
                ToastTools.showToast(SplashActivity.this, getString(R.string.no_network));
            }
        }
    }

}
