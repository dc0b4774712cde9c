/*
 * Lets the user edit a nickname, prefilled from the launching intent's "nickname" extra, and
 * submit it to the server. initView finds the views, initData prefills the field and initAction
 * wires the title, submit button and clear button, so initView has to run before the other two. A
 * submit click checks the text, shows the base class's dialog and starts the request through
 * OkHttpService. onEvent then dismisses the dialog and, on code 200, goes through the handler to
 * ActivityFinish, which posts a NickACTEvent with the new nickname before closing.
 */
package com.org.android.yzbp.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.event.NickACTEvent;
import com.org.android.yzbp.event.NicknameEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.utils.StringUtils;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import de.greenrobot.event.EventBus;

/**
 * 修改昵称
 */
public class ChangeNicknameActivity extends ZJBaseActivity implements View.OnClickListener {
    private EditText et_Nickname;
    private TextView tv_NicknameDelete;
   private   RelativeLayout rl_Modify;
    /**
     * Holds the intent value at first, then is overwritten with the typed text on every submit
     * click, so ActivityFinish broadcasts the most recently submitted text.
     */
    private String nickname;
  private   TextView    titleName;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initAction() {
        titleName.setText("修改昵称");
        rl_Modify.setOnClickListener(this);
        setAndroidNativeLightStatusBar(ChangeNicknameActivity.this,true);
        Et_Tv_Listener(et_Nickname, tv_NicknameDelete);
    }

    /**
     * Shows the clear button tv only while et has text, and makes tapping it empty the field. The
     * visibility checks skip setVisibility calls that would change nothing; a button left
     * INVISIBLE is never touched by this watcher.
     */
    private void Et_Tv_Listener(final EditText et, final TextView tv) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    if (tv.getVisibility() == View.GONE) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                } else {
                    if (tv.getVisibility() == View.VISIBLE) {
                        tv.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field fires onTextChanged with length 0, which hides this button
                // again.
                et.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        nickname = getIntent().getStringExtra("nickname");
        // A missing extra arrives as null and is shown as an empty field instead.
        et_Nickname.setText(nickname == null ? "" : nickname);
    }

    @Override
    protected void initView() {
        et_Nickname = (EditText) findViewById(R.id.et_Nickname);
        tv_NicknameDelete = (TextView) findViewById(R.id.tv_NicknameDelete);
        rl_Modify = (RelativeLayout) findViewById(R.id.rl_Modify);
        titleName = (TextView) findViewById(R.id.titleName);
    }

    public void onBack(View view) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_Modify:
                // The text is not trimmed, so a nickname made only of spaces passes the emptiness
                // check below.
                nickname = et_Nickname.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastTools.showToast(ChangeNicknameActivity.this, "请填写昵称");

                } else if(StringUtils.containsEmoji(nickname)){
                    ToastTools.showToast(ChangeNicknameActivity.this,"密码不允许有表情哦");
                }
                else {
                    if (AndroidUtils.isNetworkAvailable(this)) {
                        // The dialog stays up until onEvent dismisses it when a
                        // NoResponseServerEvent or NicknameEvent arrives.
                        dialog.show();
                        OkHttpService.activity = this;
                        OkHttpService.getInstance().postRequestChangeNickname(ServiceCode.CHANGE_NICKNAME, nickname);
                    } else {
                        ToastTools.showToast(ChangeNicknameActivity.this, getString(R.string.no_network));
                    }
                }
                break;
        }
    }

    /**
     * Message 0 is success (dismiss, toast, close with the broadcast); message 1 only shows a
     * failure toast and leaves the screen open for another try.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dialog.dismiss();
                    ToastTools.showToast(ChangeNicknameActivity.this, "昵称修改成功");
                    ActivityFinish();
                    break;
                case 1:
                    ToastTools.showToast(ChangeNicknameActivity.this, "昵称修改失败");
                    break;
            }
        }
    };


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof NoResponseServerEvent){
            dialog.dismiss();
            NoResponseServerEvent ev=(NoResponseServerEvent)event;
            if (ev.CODE==500){
                ToastTools.showToast(this,"服务器异常请稍后");
            }
        }
        if (event instanceof NicknameEvent) {
            dialog.dismiss();
            NicknameEvent ev = (NicknameEvent) event;
            if (ev != null) {
                switch (ev.index) {
                    case 200:
                        handler.sendEmptyMessage(0);
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙");
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新登陆");
                        break;
                    case 200500:
                        handler.sendEmptyMessage(1);
                        break;
                    case 405:
                        ToastTools.showLong(this, "系统升级中，请稍后");
                        break;
                  default:
                      ToastTools.showLong(this,"称修改失败");
                       break;
                }
            }
        }
    }

    /**
     * Only this path posts NickACTEvent; onBack and the back key close the screen without telling
     * subscribers anything.
     */
    private void ActivityFinish() {
        EventBus.getDefault().post(new NickACTEvent(nickname));
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run as well.
        // Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
