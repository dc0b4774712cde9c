/*
 * Runs a phone-number sign-up screen that validates the form, requests an SMS code, shows a
 * 60-second resend countdown and submits the registration. The view-bound methods
 * GetVerificationCode and Register start the work, and their outcomes come back through onEvent.
 * onEvent turns them into toasts or into messages for the handler: 0 starts the countdown, 1
 * closes the page, and 2 carries a validate string and sends the request. The fields phone,
 * invitation, verification and password are shared state, filled by Register and read later by
 * handler case 2.
 */
package com.org.android.yzbp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.RValidateEvent;
import com.org.android.yzbp.event.RegisterEvent;
import com.org.android.yzbp.event.VcodeEvent;
import com.org.android.yzbp.manage.WYYDManager;
import com.org.android.yzbp.utils.Md5Utils;
import com.org.android.yzbp.utils.StringUtils;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends ZJBaseActivity implements View.OnClickListener{
    private TextView tv_MailboxDelete,tv_InvitationDelete,tv_VerificationCodeDelete,tv_CreateAccount;
    private CheckBox cb_eye,cb_eye_again;
    private EditText et_Phone,et_Invitation,et_VerificationCode,et_Password,et_PasswordAgain;
    private RadioButton rbAgree;
    private Button mCountDownBtn;
    /**
     * Seconds left on the resend countdown; handler case 0 resets it to 60 before each new
     * countdown.
     */
    private int recLen = 60;
    /**
     * Replaced in handler case 0 each time a code is sent, because a cancelled Timer cannot
     * schedule again; onDestroy cancels whichever instance is current.
     */
    private Timer timer = new Timer();
    private String phone = "",password = "",invitation = "",verification = "";
    /**
     * Starts true so that the first click on rbAgree checks it; onClick flips this flag on every
     * click.
     */
    private boolean isAgree = true;
    /**
     * Created with no Looper argument during field initialisation, so it binds to the looper of
     * the thread that builds the activity.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 0:
                    recLen = 60;
                    timer = new Timer();
                    timer.schedule(newTask(), 1000, 1000);
                    mCountDownBtn.setEnabled(false);
                    break;
                case 1:
                    ActivityFinish();
                    break;
                case 2:
                    // obj is the validate string that onEvent copies from an RValidateEvent; an
                    // empty or null value ends with the failure toast and no request.
                    String s = (String) msg.obj;
                    if (!TextUtils.isEmpty(s)){
                        if (AndroidUtils.isNetworkAvailable(RegisterActivity.this)) {
                            // Overwrites the plain password field with its hash before sending;
                            // Register re-reads the raw text from the input on each attempt, so a
                            // retry hashes the typed text again, not a hash.
                            password = Md5Utils.TWO_MD5(password);
                            OkHttpService.activity = RegisterActivity.this;
                            // The dialog is dismissed at the top of onEvent, whichever event
                            // arrives next.
                            dialog = ProgressDialog.show(RegisterActivity.this, "提示", "注册中...");
                            OkHttpService.getInstance().postRequestRegister(ServiceCode.REGISTER,phone,invitation,verification,password,s);
                        }else {
                            ToastTools.showToast(RegisterActivity.this,getString(R.string.no_network));
                        }
                    }else {
                        ToastTools.showToast(RegisterActivity.this,"验证失败");
                    }
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Each tick hops to the UI thread because TimerTask runs on the Timer's own thread, and views
     * and recLen are only touched on the UI thread. Example: the first tick, 1 s after scheduling,
     * turns 60 into 59 and shows the count 59s; the 61st tick makes it -1, so the timer is
     * cancelled and the button is restored and re-enabled.
     */
    private TimerTask newTask() {
    return new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    mCountDownBtn.setTextColor(getResources().getColor(R.color.service_tv));
                    mCountDownBtn.setText("重新获取"+recLen+"s");
                    if (recLen < 0) {
                        timer.cancel();
                        mCountDownBtn.setTextColor(getResources().getColor(R.color.code_tv));
                        mCountDownBtn.setText(getResources().getString(R.string.get_code));
                        mCountDownBtn.setEnabled(true);
                    }
                }
            });
        }
    };
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        et_Phone = (EditText) findViewById(R.id.et_Mailbox);
        et_Invitation = (EditText) findViewById(R.id.et_Invitation);
        et_VerificationCode = (EditText) findViewById(R.id.et_VerificationCode);
        et_Password = (EditText) findViewById(R.id.et_Password);
        et_PasswordAgain = (EditText) findViewById(R.id.et_PasswordAgain);
        tv_MailboxDelete = (TextView) findViewById(R.id.tv_MailboxDelete);
        tv_InvitationDelete = (TextView) findViewById(R.id.tv_InvitationDelete);
        tv_VerificationCodeDelete = (TextView) findViewById(R.id.tv_VerificationCodeDelete);
        mCountDownBtn = (Button) findViewById(R.id.mCountDownBtn);
        cb_eye = (CheckBox) findViewById(R.id.cb_eye);
        cb_eye_again = (CheckBox) findViewById(R.id.cb_eye_again);
        tv_CreateAccount = (TextView) findViewById(R.id.tv_CreateAccount);
        rbAgree = (RadioButton) findViewById(R.id.rbAgree);
    }

    @Override
    protected void initAction() {
        // OkHttpService.activity is a shared static field, and every request path here sets it to
        // this screen before calling the service.
        OkHttpService.activity = RegisterActivity.this;
        ZJBaseActivity.setAndroidNativeLightStatusBar(this,true);
        rbAgree.setOnClickListener(this);
        Et_Tv_Listener(et_Phone,tv_MailboxDelete);
        Et_Tv_Listener(et_Invitation,tv_InvitationDelete);
        Et_Tv_Listener(et_VerificationCode,tv_VerificationCodeDelete);
        Et_Cb_Listener(et_Password,cb_eye);
        Et_Cb_Listener(et_PasswordAgain,cb_eye_again);
        // Both password boxes start masked; Et_Cb_Listener's checkbox switches them between masked
        // and plain text.
        et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_PasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tv_CreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, UserProtocolACT.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * 输入内容时显示清除按钮，点击清除按钮清空输入框
     */
    private void Et_Tv_Listener(final EditText et, final TextView tv){
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                if (length > 0){
                    if (tv.getVisibility() != View.GONE){
                        return;
                    }
                    tv.setVisibility(View.VISIBLE);
                }else {
                    if (tv.getVisibility() != View.VISIBLE){
                        return;
                    }
                    tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which hides this clear
                // button.
                et.setText("");
            }
        });
    }
    /**
     * 点击明文密文显示监听
     */
    private void Et_Cb_Listener(final EditText et, final CheckBox cb){
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same show/hide rule as Et_Tv_Listener, applied to the eye checkbox.
                int length = s.toString().length();
                if (length > 0){
                    if (cb.getVisibility() != View.GONE){
                        return;
                    }
                    cb.setVisibility(View.VISIBLE);
                }else {
                    if (cb.getVisibility() != View.VISIBLE){
                        return;
                    }
                    cb.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On an empty box the check state still flips but the drawable and transformation
                // stay unchanged; only the toast shows.
                if (!TextUtils.isEmpty(et.getText().toString().trim())){
                    if (isChecked) {
                        cb.setBackground(getResources().getDrawable(R.mipmap.is_eye_true));
                        et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        cb.setBackground(getResources().getDrawable(R.mipmap.is_eye_false));
                        et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }else {
                    ToastTools.showToast(RegisterActivity.this,"密码不能为空");
                }
            }
        });
    }
    public void onBack(View view) {
        ActivityFinish();
    }

    /**
     * 获取验证码
     */
    public void GetVerificationCode(View view) {
        // The local phone shadows the field, so requesting a code leaves the stored registration
        // phone untouched.
        String phone = et_Phone.getText().toString().trim();
        // Checks run in order: network, then empty input, then mobile format; the request goes out
        // only if all three pass.
        if (AndroidUtils.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(phone)) {
                ToastTools.showToast(this, getResources().getString(R.string.fill_email));
            } else {
                if (StringUtils.isMobilePhone(phone)){
                    OkHttpService.activity = this;
                    OkHttpService.getInstance().postRequestVerificationCode(ServiceCode.V_CODE,phone,"1");
                }else {
                    ToastTools.showToast(this, getResources().getString(R.string.correct_email));
                }
            }
        }else {
            ToastTools.showToast(this,getString(R.string.no_network));
        }
    }

    /**
     * 注册
     */
    public void Register(View view) {
        // strMessage collects the first failing rule in the else-if chain, and any non-empty value
        // stops registration. Example: a 7-character password that also contains Chinese reports
        // only the length message, because the chain stops at the first match.
        String strMessage = "";
        phone = et_Phone.getText().toString().trim();
        invitation = et_Invitation.getText().toString().trim();
        verification = et_VerificationCode.getText().toString().trim();
        password = et_Password.getText().toString().trim();
        String confirmation = et_PasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(invitation)||TextUtils.isEmpty(verification)
                ||TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmation)){
            strMessage = getResources().getString(R.string.information_register);
        }else if (!StringUtils.isMobilePhone(phone)){
            strMessage = getResources().getString(R.string.correct_email);
            et_Phone.setTextColor(getResources().getColor(R.color.yx_e_tv));
        }else if (password.length()<8||confirmation.length()<8){
            strMessage = "密码必须大于等于8个字符";
        }else if (!password.equals(confirmation)){
            strMessage = getResources().getString(R.string.two_passwords);
        }else if (StringUtils.isContainChinese(password)||StringUtils.isContainChinese(confirmation)){
            strMessage = "密码不允许有中文哦";
        }else if (StringUtils.containsEmoji(password) || StringUtils.containsEmoji(confirmation)){
            strMessage = "密码不允许有表情哦";
        }
        if (!TextUtils.isEmpty(strMessage)){
            ToastTools.showToast(this,strMessage);
            return;
        }
        // Nothing is sent here: the request goes out only from handler case 2, after an
        // RValidateEvent arrives.
        if (rbAgree.isChecked()) {
            WYYDManager.getInstance().setCaptchaConfiguration(0,this, "R");
        }else {
            ToastTools.showToast(this,"请选择用户协议");
        }
    }

    /**
     * 关闭页面
     */
    private void ActivityFinish(){
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the current timer stops further ticks from touching views after the screen is
        // gone.
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that it always closes through ActivityFinish with the fade
        // transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The progress dialog is dismissed for every event type, including code and server-error
        // events.
        if (dialog!=null){
            dialog.dismiss();
        }
        if (event instanceof NoResponseServerEvent){
            // Only code 500 produces a toast; other NoResponseServerEvent codes are silently
            // ignored.
            if (((NoResponseServerEvent) event).CODE == 500){
                ToastTools.showToast(this,"服务器异常请稍后");
            }
        }
        if (event instanceof VcodeEvent){
            VcodeEvent event1 = (VcodeEvent) event;
            if (event1!=null){
                // A ret other than 200 shows the server's message; 200 means the code was sent,
                // and message 0 disables the button and starts the countdown.
                if (event1.vcodeVo.getRet()!=200){
                    ToastTools.showToast(this,"" + event1.vcodeVo.getMsg());
                }else {
                    ToastTools.showLong(this,"验证码发送成功");
                    handler.sendEmptyMessage(0);
                }
            }
        }
        if (event instanceof RValidateEvent)
        {
            final RValidateEvent event1 = (RValidateEvent ) event;
            Message message = new Message();
            message.obj = event1.validate;
            message.what = 2;
            // handleMessage is called directly, so case 2 runs synchronously on the thread
            // delivering this event, not through the message queue.
            handler.handleMessage(message);
        }
        if (event instanceof RegisterEvent){
            RegisterEvent event1 = (RegisterEvent) event;
            if (event1!=null){
                // A ret of 200 shows success and sends message 1, which closes the page; any other
                // value shows the server's message and keeps the form open.
                if (event1.registerVo.getRet()!=200){
                    ToastTools.showLong(this,"" + event1.registerVo.getMsg());
                }else {
                    ToastTools.showLong(this,"注册成功");
                    handler.sendEmptyMessage(1);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are toggled by hand because a RadioButton does not uncheck itself when clicked
        // again; isAgree tracks which state the next click sets.
        if (v.getId() == R.id.rbAgree){
            if (isAgree){
                rbAgree.setChecked(true);
                isAgree = false;
            }else {
                rbAgree.setChecked(false);
                isAgree = true;
            }
        }
    }
}
