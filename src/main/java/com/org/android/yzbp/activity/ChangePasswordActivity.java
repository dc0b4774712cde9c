/*
 * Takes the current password and a new password typed twice, checks them on the device, and sends
 * hashes of the old and confirmation passwords to the server. Like the nickname screen, initView
 * must find the views before initAction wires the title, the submit button and the three clear
 * buttons. A submit click runs a chain of checks, shows the dialog and starts the request through
 * OkHttpService. onEvent dismisses the dialog and hands codes 200 and 200401 to the handler, which
 * either closes the screen or reports a wrong original password.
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
import com.org.android.yzbp.event.ChangePasswordEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.utils.Md5Utils;
import com.org.android.yzbp.utils.StringUtils;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

/**
 * 重置密码页面
 */
public class ChangePasswordActivity extends ZJBaseActivity implements View.OnClickListener {
    private EditText et_Original, et_New, et_Confirm;
    private TextView tv_OriginalDelete, tv_NewDelete, tv_ConfirmDelete;
    private   RelativeLayout  rl_Modify;
    /**
     * These hold the values from the last submit. After a request is sent, OriginalP and ConfirmP
     * hold Md5Utils.TWO_MD5 output, while NewP keeps the plain text.
     */
    private String OriginalP = "", NewP = "", ConfirmP = "";
    private  TextView titleName;
    @Override
    protected int getContentLayout() {
        return R.layout.acticity_password;
    }

    @Override
    protected void initAction() {
        titleName.setText("重置密码");
        rl_Modify.setOnClickListener(this);
        setAndroidNativeLightStatusBar(ChangePasswordActivity.this,true);
        Et_Tv_Listener(et_Original, tv_OriginalDelete);
        Et_Tv_Listener(et_New, tv_NewDelete);
        Et_Tv_Listener(et_Confirm, tv_ConfirmDelete);
    }

    /**
     * Ties one clear button to one field, so the three calls in initAction keep each pair
     * separate. The button is visible only while its field has text, and tapping it empties the
     * field, which hides it again.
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
                et.setText("");
            }
        });
    }


    /**
     * Nothing is preloaded, so all three fields start empty.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        et_Original = (EditText) findViewById(R.id.et_Original);
        et_New = (EditText) findViewById(R.id.et_New);
        et_Confirm = (EditText) findViewById(R.id.et_Confirm);
        tv_OriginalDelete = (TextView) findViewById(R.id.tv_OriginalDelete);
        tv_NewDelete = (TextView) findViewById(R.id.tv_NewDelete);
        tv_ConfirmDelete = (TextView) findViewById(R.id.tv_ConfirmDelete);
        rl_Modify = (RelativeLayout)findViewById(R.id.rl_Modify);
        titleName = (TextView)findViewById(R.id.titleName);
    }

    /**
     * The title-bar back action and the back key share ActivityFinish, which closes with the fade
     * transition and posts no event.
     */
    public void onBack(View view) {
        ActivityFinish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_Modify:
                OriginalP = et_Original.getText().toString();
                NewP = et_New.getText().toString();
                ConfirmP = et_Confirm.getText().toString();
                // The checks run in order: all three fields filled, both new entries at least 8
                // characters, equal, no Chinese, no emoji, network available. The first one that
                // fails shows its toast and stops. For example, "abc1234" typed twice is 7
                // characters and gets the length message even though the two entries match. The
                // original password has no length check.
                if (!TextUtils.isEmpty(OriginalP) && !TextUtils.isEmpty(NewP) && !TextUtils.isEmpty(ConfirmP)) {
                    if (NewP.length() >= 8 && ConfirmP.length() >= 8) {
                        // equals is case-sensitive, so "Abc12345" and "abc12345" are rejected as
                        // different.
                        if (NewP.equals(ConfirmP)) {
                            if (!StringUtils.isContainChinese(NewP) && !StringUtils.isContainChinese(ConfirmP)) {
                                if (StringUtils.containsEmoji(NewP) || StringUtils.containsEmoji(ConfirmP)) {
                                    ToastTools.showToast(ChangePasswordActivity.this, "密码不允许有表情哦");
                                } else {
                                    if (AndroidUtils.isNetworkAvailable(this)) {
                                        dialog.show();
                                        OkHttpService.activity = this;
                                        // Only the original and confirmation values are hashed and
                                        // sent; NewP equals ConfirmP at this point, so ConfirmP
                                        // carries the new password. The fields are overwritten
                                        // with hashes, but the next click reads them again from
                                        // the EditTexts, so nothing is hashed twice.
                                        OriginalP = Md5Utils.TWO_MD5(OriginalP);
                                        ConfirmP = Md5Utils.TWO_MD5(ConfirmP);
                                        OkHttpService.getInstance().postRequestChangePassWord(ServiceCode.CHANGE_PASSWORD, OriginalP, ConfirmP);
                                    } else {
                                        ToastTools.showToast(ChangePasswordActivity.this, getString(R.string.no_network));
                                    }
                                }
                            } else {
                                ToastTools.showToast(ChangePasswordActivity.this, "密码不允许有中文哦");
                            }

                        } else {
                            ToastTools.showToast(ChangePasswordActivity.this, getResources().getString(R.string.two_passwords));
                        }
                    } else {
                        ToastTools.showToast(ChangePasswordActivity.this, "密码必须大于等于8个字符");
                    }

                } else {
                    ToastTools.showToast(ChangePasswordActivity.this, "请填写完整再次确认");
                }
                break;
        }
    }

    /**
     * Message 0 shows a success toast and closes the screen; message 1 reports a wrong original
     * password and keeps the screen open so the user can retry.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastTools.showToast(ChangePasswordActivity.this, "密码重置成功");
                    ActivityFinish();
                    break;
                case 1:
                    ToastTools.showToast(ChangePasswordActivity.this, "原密码错误");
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
        if (event instanceof ChangePasswordEvent) {
            dialog.dismiss();
            ChangePasswordEvent ev = (ChangePasswordEvent) event;
            if (ev != null) {
                dialog.dismiss();

                if (ev.index == 200) {
                    handler.sendEmptyMessage(0);
                } else if (ev.index == 200401) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

    }

    private void ActivityFinish() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so only ActivityFinish runs. Other keys fall through to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
