/*
 * Lets a user reset a password by phone number. GetVerificationCode asks the server for a code,
 * and Complete checks the form and starts a captcha step through WYYDManager. onEvent reacts to
 * the server and captcha events and routes the follow-up steps through the handler: message 0
 * starts the 60-second resend countdown, message 1 hashes the password and sends the reset request
 * with the captcha's validate string, and message 2 closes the screen. Complete stores the phone,
 * code and password in fields that message 1 reads later, so Complete must run before the captcha
 * result arrives.
 */
package com.org.android.yzbp.activity;

import android.app.ProgressDialog;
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
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.event.FValidateEvent;
import com.org.android.yzbp.event.ForgetPasswordEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.VcodeEvent;
import com.org.android.yzbp.manage.WYYDManager;
import com.org.android.yzbp.utils.Md5Utils;
import com.org.android.yzbp.utils.StringUtils;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码页面
 */
public class ForgetPasswordActivity extends ZJBaseActivity {
   /**
    * Phone number input, checked with StringUtils.isMobilePhone before either request is sent.
    */
   private EditText et_Phone;
   /**
    * Clear button for the phone field, visible only while the field holds text.
    */
   private TextView tv_MailboxDelete;
   private EditText et_VerificationCode;

   private TextView tv_VerificationCodeDelete;
   /**
    * Code request button; it is disabled while the resend countdown runs.
    */
   private Button mCountDownBtn;

   private EditText et_Password;
   /**
    * Eye toggle that unmasks et_Password; it is hidden while the field is empty.
    */
   private CheckBox cb_eye;

   private EditText et_PasswordAgain;
   private CheckBox cb_eye_again;




   /**
    * Seconds left on the resend countdown; reset to 60 each time a code is sent and decremented
    * once per timer tick.
    */
   private int recLen = 60;
   /**
    * Replaced with a fresh Timer for each countdown, because a cancelled Timer cannot schedule
    * again; onDestroy cancels whichever Timer is current.
    */
   private Timer timer = new Timer();
   /**
    * Filled by Complete and read later by handler message 1, which also overwrites password with
    * its hashed form.
    */
   private String phone="";
   private String password = "";
   private String verification = "";



   /**
    * Closes the screen with a fade instead of the default transition; the back button, the back
    * key and a successful reset all use it.
    */
   private void ActivityFinish() {
      finish();
      overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
   }
   @Override
   protected int getContentLayout() {
      return R.layout.activity_f_password;
   }

   @Override
   protected void initView() {
      et_Phone = (EditText) findViewById(R.id.et_Mailbox);
      tv_MailboxDelete = (TextView) findViewById(R.id.tv_MailboxDelete);
      et_VerificationCode = (EditText) findViewById(R.id.et_VerificationCode);
      tv_VerificationCodeDelete = (TextView) findViewById(R.id.tv_VerificationCodeDelete);
      mCountDownBtn = (Button) findViewById(R.id.mCountDownBtn);

      et_Password = (EditText) findViewById(R.id.et_Password);
      cb_eye = (CheckBox) findViewById(R.id.cb_eye);

      et_PasswordAgain = (EditText) findViewById(R.id.et_PasswordAgain);
      cb_eye_again = (CheckBox) findViewById(R.id.cb_eye_again);
   }

   @Override
   protected void initAction() {
      // OkHttpService keeps a static reference to the current activity; it is set here and again
      // before each request.
      OkHttpService.activity=ForgetPasswordActivity.this;
      Et_Tv_Listener(et_Phone,tv_MailboxDelete);
      Et_Tv_Listener(et_VerificationCode,tv_VerificationCodeDelete);

      Et_Cb_Listener(et_Password,cb_eye);
      Et_Cb_Listener(et_PasswordAgain,cb_eye_again);

      // Both password fields start masked, and the eye checkboxes switch them to plain text.
      et_Password.setTransformationMethod(PasswordTransformationMethod. getInstance());

      et_PasswordAgain.setTransformationMethod(PasswordTransformationMethod. getInstance());
      setAndroidNativeLightStatusBar(ForgetPasswordActivity.this,true);



   }

   @Override
   protected void initData() {

   }
   /**
    * TV点击
    */
   private void Et_Tv_Listener(final EditText et,final TextView tv) {
      // Shows tv only while et holds text, and clears et when tv is tapped. The visibility checks
      // switch only between GONE and VISIBLE, so a button left INVISIBLE stays that way.
      et.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing one character into an empty field gives length 1, so a GONE button turns
            // VISIBLE; deleting it gives length 0 and turns it GONE again.
            if (s.toString().length() > 0) {
               if (tv.getVisibility() !=View.GONE)
                  return;
               tv.setVisibility(View.VISIBLE);
            }else{
               if (tv.getVisibility() !=View.VISIBLE)
                  return;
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
            // Clearing the text fires onTextChanged with length 0, which hides this button again.
            et.setText("");
         }
      });
   }
   /**
    * CB点击
    */
   private void Et_Cb_Listener(final EditText et, final CheckBox cb) {
      // Applies the same show-only-when-not-empty rule as Et_Tv_Listener to the eye checkbox.
      et.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0) {
               if (cb.getVisibility() !=View.GONE)
                  return;
               cb.setVisibility(View.VISIBLE);
            }else{
               if (cb.getVisibility() !=View.VISIBLE)
                  return;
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
            // With an empty field only a toast is shown, and neither the icon nor the masking
            // changes.
            if (!TextUtils.isEmpty(et.getText().toString().trim())) {
               if (isChecked) {
                  cb.setBackground(getResources().getDrawable(R.mipmap.is_eye_true));
                  // Checked shows the password as plain text, and unchecked masks it again.
                  et.setTransformationMethod(HideReturnsTransformationMethod
                          .getInstance());
               } else {
                  cb.setBackground(getResources().getDrawable(R.mipmap.is_eye_false));
                  et.setTransformationMethod(PasswordTransformationMethod
                          .getInstance());
               }
            } else {
               ToastTools.showToast(ForgetPasswordActivity.this, "密码不能为空");
            }
         }
      });
   }
   /**
    * 完成
    */
   public void  Complete(View view){
      // The values are kept in fields because the reset request is sent later, from handler
      // message 1, after the captcha step.
      phone = et_Phone.getText().toString().trim();
      verification = et_VerificationCode.getText().toString().trim();
      password = et_Password.getText().toString().trim();
      String pwd = et_PasswordAgain.getText().toString().trim();
      // Checks run in order and stop at the first failure: all four fields filled, phone format,
      // both passwords at least 8 characters, passwords equal, no Chinese characters, no emoji.
      // For example, "abc1234" has 7 characters and fails the length check, while "abc12345"
      // passes it.
      if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verification) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(pwd)){
         if (!StringUtils.isMobilePhone(phone)){
            // Recolours the phone text to mark it as the field in error.
            et_Phone.setTextColor(getResources().getColor(R.color.yx_e_tv));
            ToastTools.showToast(this, getResources().getString(R.string.correct_email));
            return;
         }
         if (password.length()<8 || pwd.length()<8){
            ToastTools.showToast(this, "密码必须大于等于8个字符");
            return;
         }
         if(!password.equals(pwd)){
            ToastTools.showToast(this, getResources().getString(R.string.two_passwords));
            return;
         }
         if (StringUtils.isContainChinese(password) || StringUtils.isContainChinese(pwd)){
            ToastTools.showToast(this, "密码不允许有中文哦");
            return;
         }
         if (StringUtils.containsEmoji(password) || StringUtils.containsEmoji(pwd)){
            ToastTools.showToast(this, "密码不允许有表情哦");
            return;
         }
         // Starts the captcha step; the reset request itself is sent only once onEvent receives an
         // FValidateEvent.
         WYYDManager.getInstance().setCaptchaConfiguration(2, this,"F");
      }else{
         ToastTools.showToast(this,"请完善信息再次修改密码");
      }
   }
   /**
    * 获取验证码
    */
   public void  GetVerificationCode(View view){
      // Reads into a local variable, so the activity's phone field is left as Complete last set
      // it.
      String phone = et_Phone.getText().toString().trim();
      // Checks the network, then an empty field, then the format. A code is requested only when
      // all three pass, and the countdown starts only after a VcodeEvent with ret 200.
      if (AndroidUtils.isNetworkAvailable(this)){
         if (!TextUtils.isEmpty(phone)){
            if (StringUtils.isMobilePhone(phone)) {
               OkHttpService.activity=ForgetPasswordActivity.this;
               OkHttpService.getInstance().postRequestVerificationCode(ServiceCode.V_CODE, phone,"6");
            }else {
               ToastTools.showToast(this, getResources().getString(R.string.correct_email));
            }
         }else {
            ToastTools.showToast(this, getResources().getString(R.string.fill_email));
         }
      }else {
         ToastTools.showToast(this, getString(R.string.no_network));
      }
   }
   public void onBack(View view) {
      ActivityFinish();
   }
   /**
    * Case 0 and case 2 arrive through sendEmptyMessage. Case 1 is called directly from onEvent, so
    * it runs synchronously on the caller's thread.
    */
   private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         switch (msg.what) {

            case 0:
               try {
                  //创建定时器，每1000毫秒，1次
                  recLen = 60;
                  timer = new Timer();
                  // The first tick comes after one second and then one every second; each tick
                  // posts its work to the UI thread.
                  timer.schedule(newTask(), 1000, 1000);
                  mCountDownBtn.setEnabled(false);
               }catch (Exception e){
                  e.printStackTrace();
               }
               break;
            case 1:
               String Validate = (String) msg.obj;
               // An empty validate string means the captcha step failed, and nothing is sent.
               if (!TextUtils.isEmpty(Validate)) {
                  if (AndroidUtils.isNetworkAvailable(ForgetPasswordActivity.this)){
                     // Hashes the password with Md5Utils.TWO_MD5 just before sending; from then on
                     // the field holds the hash, not the typed text.
                     password = Md5Utils.TWO_MD5(password);
                     OkHttpService.activity=ForgetPasswordActivity.this;
                     // The dialog is dismissed at the start of onEvent when the next event
                     // arrives.
                     dialog = ProgressDialog.show(ForgetPasswordActivity.this, "提示","密码修改中...");
                     OkHttpService.getInstance().postRequestForgetPassword(ServiceCode.FORGET_PASSWORD,phone,verification,password,Validate);
                  }else {
                     ToastTools.showToast(ForgetPasswordActivity.this, getString(R.string.no_network));
                  }
               }else{
                  ToastTools.showToast(ForgetPasswordActivity.this, "验证失败");
               }
               break;
            case 2:
               ActivityFinish();
               break;
         }
      }
   };



   /**
    * 60秒获取验证码
    */
   private TimerTask newTask() {
   // Builds a new task for each countdown, since a TimerTask cannot be scheduled twice.
   return new TimerTask() {
      @Override
      public void run() {
         // Timer ticks run on the Timer's own thread, so the view updates are moved to the UI
         // thread.
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
               recLen--;
               mCountDownBtn.setTextColor(getResources().getColor(R.color.service_tv));
               mCountDownBtn.setText("重新获取"+recLen+"s");

               // Starting from 60, the first tick shows 59s and the sixtieth shows 0s. The
               // sixty-first drops recLen to -1, so the timer is cancelled and the button gets
               // back its normal text and is enabled, about 61 seconds after the start.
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
   public void onEvent(Object event) {
      super.onEvent(event);
      // Every event closes the progress dialog, including events unrelated to the reset.
      if (dialog !=null){
         dialog.dismiss();
      }
      if (event instanceof NoResponseServerEvent) {
         // Only code 500 produces a message; other no-response codes show nothing here.
         if(((NoResponseServerEvent) event).CODE == 500) {
            ToastTools.showToast(this, "服务器异常请稍后");
         }
      }
      if (event instanceof VcodeEvent){
         VcodeEvent vcodeEvent= (VcodeEvent) event;
         if (vcodeEvent!=null){
            // A ret other than 200 shows the server's message, and 200 starts the resend
            // countdown.
            if (vcodeEvent.vcodeVo.getRet()!=200){
               ToastTools.showToast(this, ""+vcodeEvent.vcodeVo.getMsg());
            }else{
               ToastTools.showToast(this, "验证码发送成功");
               handler.sendEmptyMessage(0);
            }
         }
      }
      if (event instanceof FValidateEvent){
         FValidateEvent fValidateEvent= (FValidateEvent) event;
         Message msg = new Message();
         msg.obj = fValidateEvent.validate;
         msg.what = 1;
         // handleMessage is called directly rather than posted, so the reset request starts before
         // onEvent returns.
         handler.handleMessage(msg);
      }
      if (event instanceof ForgetPasswordEvent){
         ForgetPasswordEvent forgetPasswordEvent= (ForgetPasswordEvent) event;
         if (forgetPasswordEvent!=null){
            // A ret of 200 means the reset succeeded, and message 2 closes the screen.
            if (forgetPasswordEvent.fpv.getRet()!=200){
               ToastTools.showToast(this, ""+forgetPasswordEvent.fpv.getMsg());
            }else{
               ToastTools.showToast(this, "修改密码成功");
               handler.sendEmptyMessage(2);
            }
         }
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Stops any pending countdown so no tick touches the views after the activity is gone.
      timer.cancel();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The back key gets the same fade-out as the back button and is consumed.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         ActivityFinish();
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }
}
