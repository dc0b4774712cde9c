/*
 * Shows the about screen: the installed version, links to the feedback and terms screens, and an
 * update check against the server's version config. The check runs once quietly when the screen
 * opens, only toggling a badge, and again with feedback when the version row is tapped; isHint
 * tells the two apart. When the server's version code is higher and the check was tapped, a
 * progress dialog offers Update and SignOut, and Update starts an APK download. A BackEvent with
 * completeDownload installs the APK, one with fail_Download reports failure, and a
 * download-complete receiver is kept from initData to onDestroy.
 */
package com.org.android.yzbp.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.VersionVo;
import com.org.android.yzbp.event.BackEvent;
import com.org.android.yzbp.event.VersionEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.receiver.DownloadFinishReceiver;
import com.org.android.yzbp.utils.DownloadAPK;
import com.org.handsets.dialog.AlertDialog;
import com.org.handsets.dialog.ProgressDialog;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

public class AboutActivity extends ZJBaseActivity implements View.OnClickListener,ProgressDialog.OnClickEvent {

    private RelativeLayout rl_Version,rl_WTFK,rl_FWTK;
    private TextView tvVersion,titleName; private ImageView hintVersion;
    private VersionVo mVersion;
    /**
     * False for the automatic check in initData and set to true by tapping the version row; it is
     * never reset, so later checks also show the dialog and toasts.
     */
    private boolean isHint=false;
    /**
     * Created by handler message 1; the BackEvent branches and SignOut use it, so they assume an
     * update dialog was opened first.
     */
    private ProgressDialog mDialog;
    private DownloadFinishReceiver downloadReceiver;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        titleName= (TextView) findViewById(R.id.titleName);
        rl_Version= (RelativeLayout) findViewById(R.id.rl_Version);
        rl_WTFK= (RelativeLayout) findViewById(R.id.rl_WTFK);
        rl_FWTK= (RelativeLayout) findViewById(R.id.rl_FWTK);
        hintVersion= (ImageView) findViewById(R.id.hintVersion);
        tvVersion= (TextView) findViewById(R.id.tvVersion);
    }

    @Override
    protected void initAction() {
        setAndroidNativeLightStatusBar(this,true);
        titleName.setText("关于我们");
        rl_Version.setOnClickListener(this);
        rl_WTFK.setOnClickListener(this);
        rl_FWTK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String versionName= AndroidUtils.getAppVersion(this);
        tvVersion.setText("V" + versionName);
        handler.sendEmptyMessage(0);

        //注册下载完成广播
        downloadReceiver=new DownloadFinishReceiver();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired; the
        // filter string is the system DownloadManager completion action.
        registerReceiver(downloadReceiver,new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Message codes: 0 requests the version config, 1 opens the update progress dialog.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if (AndroidUtils.isNetworkAvailable(AboutActivity.this)) {
                        OkHttpService.activity=AboutActivity.this;
                        if (isHint){
                            // The inherited dialog is shown only for a tapped check; onEvent
                            // dismisses it when any event arrives.
                            dialog.show();
                        }
                        OkHttpService.getInstance().postRequestVersion(ServiceCode.VERSION);
                    }else {
                        ToastTools.showToast(AboutActivity.this,getString(R.string.no_network));
                    }
                    break;
                case 1:
                    // Not cancelable, so the user leaves it only through Update or SignOut; setDJ
                    // is given this activity, which implements both callbacks.
                    mDialog=new ProgressDialog(AboutActivity.this);
                    mDialog.setCancelable(false);
                    mDialog.setDJ(AboutActivity.this);
                    mDialog.show();
                    break;
            }
        }
    };

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (dialog!=null){
            dialog.dismiss();
        }
        if (event instanceof VersionEvent){
            VersionEvent VE= (VersionEvent) event;
            if (VE!=null){
                mVersion=VE.vv;
                // Besides 200, codes 400 and 404 show fixed long toasts, 405 forces a return to
                // login, and any other code shows the server message.
                switch (mVersion.getRet()) {
                    case 200:
                        int localVersionCode=AndroidUtils.getAppVersionCode(this);
                        int serverVersionCode=mVersion.getData().getConfig().getVersion_code();
                        // Example: local code 12 and server code 13 show the badge and, for a
                        // tapped check, open the update dialog; 13 and 13 hide the badge and, for
                        // a tapped check, show the up-to-date toast.
                        if (localVersionCode<serverVersionCode){
                            hintVersion.setVisibility(View.VISIBLE);
                            if (isHint){
                                handler.sendEmptyMessage(1);
                            }
                        }else{
                            hintVersion.setVisibility(View.GONE);
                            if (isHint){
                                ToastTools.showToast(this,"当前已是最新版本");
                            }
                        }
                        break;
                    case 400:
                        ToastTools.showLong(this,"出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(this,"系统繁忙");
                        break;
                    case 405:
                        // Status 405 shows a non-cancelable dialog whose button opens
                        // LandingActivity and finishes both this screen and the activity held in
                        // MainActivity.activity.
                        AlertDialog alertDialog1 = new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setCancelable(false)
                                .setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(AboutActivity.this, LandingActivity.class));
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        AboutActivity.this.finish();
                                        MainActivity.activity.finish();
                                    }
                                });
                        alertDialog1.show();
                        break;
                    default:
                        ToastTools.showToast(this,""+mVersion.getMsg());
                        break;
                }
            }
        }
        if (event instanceof BackEvent) {
            BackEvent BE = (BackEvent) event;
            if (BE!=null){
                // completeDownload resets the progress, closes the dialog, installs the APK and
                // closes this screen; fail_Download sets the progress to 1 and leaves the screen
                // open.
                if ("completeDownload".equals(BE.str)){
                    mDialog.setProgress(0);
                    mDialog.dismiss();
                    DownloadAPK.installApk(this);
                    finish();
                }
                if ("fail_Download".equals(BE.str)){
                    ToastTools.showToast(this,"下载更新失败");
                    mDialog.setProgress(1);
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.rl_Version:
                // isHint must be set before the message is handled so that case 0 shows the
                // loading dialog; the badge is hidden at once and returns only if the reply still
                // reports a newer version.
                isHint=true;
                handler.sendEmptyMessage(0);
                hintVersion.setVisibility(View.GONE);
                break;
            case R.id.rl_WTFK:
                intent=new Intent(this,ProblemFActivity.class);
                startActivity(intent);
                // Uses the inherited activity field to apply the fade transition to the screen
                // just started.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_FWTK:
                intent=new Intent(this,UserProtocolACT.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    public void onBack(View v) {
        ActivityFinish();
    }

    private void ActivityFinish(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void SignOut() {
        // A force_update of 1 closes the whole screen, while any other value only closes the
        // dialog; this needs mVersion from an earlier VersionEvent.
        if (mVersion.getData().getConfig().getForce_update() == 1) {
           finish();
        }else {
            mDialog.dismiss();
        }
    }

    @Override
    public void Update() {
        // The download path comes from the same config; a null or empty path only shows a toast,
        // and no download starts without a network.
        String downloadUrl = mVersion.getData().getConfig().getPath();
        if (AndroidUtils.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(downloadUrl)){
                DownloadAPK.downloadAPK(this,downloadUrl);
            }else {
                ToastTools.showToast(this,"下载地址不存在！");
            }
        } else {
            ToastTools.showToast(this,getString(R.string.no_network));
        }
    }

}
