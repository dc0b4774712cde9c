/*
 * Runs the settings screen. It shows the nickname and real-name status passed in the launching
 * intent, plus the local cache size, and opens the change-password, nickname and real-name
 * screens. Clearing the cache and logging out each go through a confirmation dialog. A logout
 * sends a network request with the progress dialog shown; onEvent dismisses it on the reply, and a
 * ret of 200 posts message 0. That message opens LandingActivity and finishes both this screen and
 * the main screen. NickACTEvent and AuthACTEvent keep the nickname and the auth flag current after
 * the other screens change them.
 */
package com.org.android.yzbp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.event.AuthACTEvent;
import com.org.android.yzbp.event.LogoutEvent;
import com.org.android.yzbp.event.NickACTEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.utils.ClearCacheUtils;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

/**
 * 设置界面
 */
public class SettingActivity extends ZJBaseActivity implements View.OnClickListener {

    private RelativeLayout rl_ChangePassword, rl_Nickname, rl_Currency, rl_Logout, rl_Authentication;
    private TextView tv_Nickname, tv_CacheSize, titleName, tv_Authentication;
    /**
     * Read from the "auth" extra with -1 as the default. Only 0 counts as not verified, so a
     * missing extra is shown as verified.
     */
    private Integer auth; //当前用户是否进行实名认证
    /**
     * Passed on to the nickname screen and replaced when a NickACTEvent arrives.
     */
    private String nickname = "";
    /**
     * Handles only message 0, posted after a successful logout reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dialog.dismiss();
                    Intent intent = new Intent(SettingActivity.this, LandingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                    // Finishes the main screen through its static reference, so neither logged-in
                    // screen stays in the back stack behind the landing screen.
                    MainActivity.activity.finish(); //  结束主界面
                    break;
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        rl_ChangePassword = (RelativeLayout) findViewById(R.id.rl_ChangePassword);
        rl_Nickname = (RelativeLayout) findViewById(R.id.rl_Nickname);
        rl_Currency = (RelativeLayout) findViewById(R.id.rl_Currency);
        rl_Logout = (RelativeLayout) findViewById(R.id.rl_Logout);
        tv_CacheSize = (TextView) findViewById(R.id.tv_CacheSize);
        titleName = (TextView) findViewById(R.id.titleName);
        tv_Nickname = (TextView) findViewById(R.id.tv_Nickname);
        rl_Authentication = (RelativeLayout) findViewById(R.id.rl_Authentication);
        tv_Authentication = (TextView) findViewById(R.id.tv_Authentication);
    }

    @Override
    protected void initData() {
        nickname = getIntent().getStringExtra("nickname");
        auth = getIntent().getIntExtra("auth", -1);
        if (auth == 0) {
            tv_Authentication.setText("未实名");
        } else {
            tv_Authentication.setText("已实名");
        }

        tv_Nickname.setText("" + nickname);
        String cacheSize = "";

        // If the size lookup throws, the label shows an empty string.
        try {
            cacheSize = ClearCacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_CacheSize.setText(cacheSize + "");
    }

    @Override
    protected void initAction() {
        titleName.setText("设置");
        rl_ChangePassword.setOnClickListener(this);
        rl_Nickname.setOnClickListener(this);
        rl_Currency.setOnClickListener(this);
        rl_Logout.setOnClickListener(this);
        rl_Authentication.setOnClickListener(this);

        // 顶部状态栏字体设为深色
        ZJBaseActivity.setAndroidNativeLightStatusBar(this, true);
    }

    //返回动作
    public void onBack(View v) {
        ActivityFinish();
    }

    /**
     * The fade transition is applied right after finish, matching the forward transitions used on
     * this screen.
     */
    private void ActivityFinish() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_ChangePassword:
                intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_Nickname://修改昵称
                intent = new Intent(SettingActivity.this, ChangeNicknameActivity.class);
                // The current name is passed along. A changed name comes back through
                // NickACTEvent.
                intent.putExtra("nickname", nickname);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_Currency://清除缓存
                new AlertDialog(this).builder()
                        .setTitle(getString(R.string.tips))
                        .setMsg("确定清除本地缓存？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The size is re-read only when clearing reports success.
                                // Otherwise the old figure stays.
                                if (ClearCacheUtils.clearAllCache(SettingActivity.this)) {
                                    try {
                                        tv_CacheSize.setText("" + ClearCacheUtils.getTotalCacheSize(SettingActivity.this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
            case R.id.rl_Authentication:
                // auth is kept current by AuthACTEvent, so after a successful verification this
                // row shows the toast instead of reopening verification.
                if (auth == 0) {
                    intent = new Intent(SettingActivity.this, AuthenticationActivity.class);//实名认证
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    ToastTools.showToast(this, "用户已经实名");
                }
                break;
            case R.id.rl_Logout:
                new AlertDialog(this).builder()
                        .setTitle(getString(R.string.tips))
                        .setMsg("退出登录后将重新登陆")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
        }
    }

    //退出登录
    void logout() {
        // Shown only when the request goes out. It is dismissed in onEvent when the reply or a
        // failure arrives.
        if (AndroidUtils.isNetworkAvailable(SettingActivity.this)) {
            dialog.show();
            OkHttpService.activity = SettingActivity.this;
            // The reply arrives later as a LogoutEvent, or as a NoResponseServerEvent on failure.
            OkHttpService.getInstance().postRequestLogout(ServiceCode.LOGOUT);
        } else {
            ToastTools.showToast(this, getString(R.string.no_network));
        }
    }

    @Override
    public void onEvent(Object mEvent) {
        super.onEvent(mEvent);
        if (mEvent instanceof NoResponseServerEvent) {
            dialog.dismiss();
            // The dialog is dismissed for any no-response event, but only code 500 shows a
            // message.
            if (((NoResponseServerEvent) mEvent).CODE == 500) {
                ToastTools.showToast(SettingActivity.this, "服务器异常请稍后");
            }
        }
        if (mEvent instanceof LogoutEvent) {
            LogoutEvent event = (LogoutEvent) mEvent;
            if (event != null) {
                dialog.dismiss();
                // 200 leads to the landing screen through handler, and 405 does the same after a
                // dialog that cannot be cancelled. 404, 400 and any other code only show a message
                // and leave the user on this screen.
                switch (event.logoutVo.getRet()) {
                    case 200:
                        // Posted, so the navigation runs after onEvent returns.
                        handler.sendEmptyMessage(0);
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙");
                        break;
                    case 405:
                        //系统维护弹框
                        new AlertDialog(this).builder()
                                .setTitle(getString(R.string.tips))
                                .setCancelable(false)
                                .setMsg("系统升级中，请稍后")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(SettingActivity.this, LandingActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        finish();
                                        MainActivity.activity.finish(); //  结束主界面
                                    }
                                })
                                .show();
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新进入");
                        break;
                    default:
                        ToastTools.showToast(this, event.logoutVo.getMsg() + "");
                        break;
                }
            }
        }

        if (mEvent instanceof NickACTEvent) {
            NickACTEvent event = (NickACTEvent) mEvent;
            if (event != null) {
                // Stored as well as shown, so a later tap on the nickname row passes the updated
                // name.
                nickname = event.nickname;
                tv_Nickname.setText(nickname + "");
            }
        }

        if (mEvent instanceof AuthACTEvent) {
            AuthACTEvent event = (AuthACTEvent) mEvent;
            if (event != null) {
                if (event.isR) {
                    tv_Authentication.setText("已实名");
                    auth = 1;
                } else {
                    tv_Authentication.setText("未实名");
                    auth = 0;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键退出当前界面
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
