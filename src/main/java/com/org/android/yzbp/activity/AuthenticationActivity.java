/*
 * Collects a name and an ID number, then submits them for real-name verification by one of two
 * routes chosen with radio buttons. On the free route, the submit button starts a captcha through
 * WYYDManager. Its result returns as an SValidateEvent, and the handler then posts the name and
 * the encrypted ID. On the paid route, choosing the option requests a payment order and runs the
 * Alipay PayTask on a worker thread; the user must also take or pick a photo, crop it and upload
 * it before submitting. Every server reply arrives as an EventBus event in onEvent, which
 * dismisses the shared progress dialog and branches on the event's ret code. The isD flag, the
 * uploaded-image object UV and the sdk order string carry state across these asynchronous
 * callbacks.
 */
package com.org.android.yzbp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.PayResult;
import com.org.android.yzbp.entity.UploadIMGVo;
import com.org.android.yzbp.event.AliPayEvent;
import com.org.android.yzbp.event.AuthACTEvent;
import com.org.android.yzbp.event.AuthEvent;
import com.org.android.yzbp.event.AuthSecondEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.SValidateEvent;
import com.org.android.yzbp.event.UploadIMGEvent;
import com.org.android.yzbp.manage.WYYDManager;
import com.org.android.yzbp.utils.AESUtils;
import com.org.android.yzbp.utils.StringUtils;
import com.org.handsets.dialog.ActionSheetDialog;
import com.org.lyq.basic.logs.Logs;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Acts as the click listener for the photo area and the submit button. The tab and back methods
 * are public with a View parameter so the layout can bind them by name.
 */
public class AuthenticationActivity extends AppCompatActivity implements View.OnClickListener{
    /* 请求识别码 */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * These codes and CODE_GALLERY_REQUEST must stay distinct, because onActivityResult tells the
     * gallery, camera and crop results apart only by this value.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    // 裁剪后图片的宽(X)和高(Y)
    private static int output_X = 150;
    /**
     * Crop output size in pixels, passed as outputX and outputY to the crop intent. The fields are
     * static and not final, so every instance of this screen shares them.
     */
    private static int output_Y = 150;

    /**
     * One reference is reused by every request. onEvent dismisses only the dialog shown most
     * recently, so if a second request starts before the first reply, the earlier dialog is no
     * longer referenced here.
     */
    private ProgressDialog dialog;
    private TextView titleName;
    private EditText et_name;
    private EditText et_ID;
    private ImageView NameDelete;
    private ImageView IDDelete;
    private ImageView img_RL;
    private RelativeLayout rl_Determine;
    private LinearLayout ll_photo;
    private RadioButton rbFree;
    private RadioButton rbPay;
    /**
     * Set on each submit tap. The handler's case 0 reads them later, after the captcha finishes,
     * so they must hold the values from that same tap.
     */
    private String Name;
    /**
     * After a submit tap this holds the AES-encrypted form of the ID, not the typed text.
     */
    private String Id;

    /**
     * Order string from a 200 AliPayEvent, handed to payV2. While it is empty, no payment thread
     * is started.
     */
    private String sdk="";
    /**
     * True while the free route is active. TabFree and TabPay act only on a change of route. It is
     * reset to true when payment fails, on ret 201551, and on ret 201554 with no second channel
     * left.
     */
    private boolean isD=true;
    /**
     * Taken from the payment-order reply. The values 1 and 2 suppress starting the payment.
     */
    private Integer idcard_verify_usable_num=0;
    /**
     * Request codes for the camera-plus-storage and gallery-read permission prompts.
     */
    private int PERMISSION_READ_AND_CAMERA = 0;
    private int PERMISSION_READ = 1;
    private static final String IMAGE_NAME = "renLian.jpg";
    /**
     * One directory and one file name serve the camera capture, the crop output and the upload, so
     * each new photo overwrites the previous one.
     */
    private static String path = "/sdcard/ykView/";
    /**
     * Last decoded cropped image. It is shown in img_RL only once its upload reports success.
     */
    private Bitmap bitmap = null;
    /**
     * Set only by a 200 UploadIMGEvent. A non-null value is the precondition for a paid
     * submission.
     */
    private UploadIMGVo UV;

    /**
     * Created while the activity is constructed on the main thread, so queued messages run there.
     * 0 carries the captcha result, 1 closes after a free verification succeeds, and 2 carries the
     * payment result map.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 人机验证结果，验证通过后提交实名信息
                case 0:
                    String val = (String)msg.obj;
                    // An empty or null captcha string means the check failed, and no request is
                    // sent.
                    if (!TextUtils.isEmpty(val)){
                        if (AndroidUtils.isNetworkAvailable(AuthenticationActivity.this)) {
                            OkHttpService.activity = AuthenticationActivity.this;
                            dialog = ProgressDialog.show(AuthenticationActivity.this, "提示", "加载中...");
                            // Sends the Name and encrypted Id captured in onClick together with
                            // the captcha string. The reply returns as an AuthEvent.
                            OkHttpService.getInstance().postRequestRealName(ServiceCode.AUTH_FREE,Name,Id,val);
                        } else {
                            ToastTools.showToast(AuthenticationActivity.this, getString(R.string.no_network));
                        }
                    }else{
                        ToastTools.showToast(AuthenticationActivity.this,"验证失败");
                    }
                    break;
                case 1:
                    // Tells other subscribers that verification succeeded, then closes with the
                    // fade transition.
                    EventBus.getDefault().post(new AuthACTEvent(true));
                    ActivityFinish();
                    break;
                case 2:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastTools.showToast(AuthenticationActivity.this,"支付成功,请继续实名");
                    } else {
                        ToastTools.showToast(AuthenticationActivity.this,"支付失败");
                        // A failed or cancelled payment switches the form back to the free route
                        // and hides the photo area, so a new TabPay tap requests a fresh order.
                        rbFree.setChecked(true);
                        ll_photo.setVisibility(View.GONE);
                        isD=true;
                    }
                    break;
            }
        };
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        Window window = getWindow();
        int version = Build.VERSION.SDK_INT;
        // On Lollipop and later, the layout extends under a fully transparent status bar. KitKat
        // gets only the translucent flag.
        if (version >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                // Transparent status bar
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (version >= Build.VERSION_CODES.KITKAT) {
                // Translucent status bar
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // initView must run first, because initAction and the listeners use the views it looks up.
        initView();
        initAction();
        initData();
    }

    private void initView() {
        rbFree = (RadioButton) findViewById(R.id.rbFree);
        titleName = (TextView) findViewById(R.id.titleName);
        et_name=(EditText) findViewById(R.id.et_name);
        et_ID=(EditText) findViewById(R.id.et_ID);
        NameDelete = (ImageView) findViewById(R.id.NameDelete);
        IDDelete = (ImageView) findViewById(R.id.IDDelete);
        img_RL = (ImageView) findViewById(R.id.img_RL);
        rl_Determine = (RelativeLayout) findViewById(R.id.rl_Determine);
        ll_photo=(LinearLayout) findViewById(R.id.ll_photo);
        rbPay = (RadioButton) findViewById(R.id.rbPay);
    }
    private void initData() { }
    private void initAction() {
        titleName.setText("实名认证");
        // Runs after onCreate's window setup and replaces all system UI flags. The result is a
        // full-screen layout with dark status bar icons, and LAYOUT_STABLE is dropped.
        setAndroidNativeLightStatusBar(this,true);

        Et_Tv_Listener(et_name ,NameDelete);
        Et_Tv_Listener(et_ID ,IDDelete);

        // Checks the free option the way a tap would, so any click handler bound in the layout
        // also runs.
        rbFree.performClick();
        ll_photo.setVisibility(View.GONE);

        img_RL.setOnClickListener(this);
        rl_Determine.setOnClickListener(this);

        // Must happen before any request is sent so replies are received. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    public void onBack(View v) {
        ActivityFinish();
    }
    private void ActivityFinish(){
        finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    /**
     * Sets the complete flag set rather than adding to the current flags. true selects
     * light-status-bar mode, and false restores the layout-stable flags.
     */
    protected static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void TabFree(View v){
        // Only acts when leaving the paid route, so repeated taps on the free option do nothing.
        if (!isD) {
            ll_photo.setVisibility(View.GONE);
            isD=true;
        }
    }
    public void TabPay(View v){
        // Only the switch from free to paid requests a new payment order. Repeated taps while
        // already paid are ignored.
        if (isD){
            ll_photo.setVisibility(View.VISIBLE);
            if (AndroidUtils.isNetworkAvailable(AuthenticationActivity.this)) {
                OkHttpService.activity = AuthenticationActivity.this;
                dialog = ProgressDialog.show(AuthenticationActivity.this, "提示", "加载中...");
                // The reply arrives as an AliPayEvent, and onEvent decides there whether to start
                // payment.
                OkHttpService.getInstance().postRequestAliPayApp("Pay/alipayApp");
            } else {
                ToastTools.showToast(AuthenticationActivity.this,getString(R.string.no_network));
            }
            // Flipped even when offline. No order is requested again until the user returns to the
            // free route and taps paid once more.
            isD=false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_RL:
                showDialog();
                break;
            case R.id.rl_Determine:
                Name = et_name.getText().toString().trim();
                Id =et_ID.getText().toString().trim();
                try {
                    // If encryption throws, Id keeps the trimmed plain text.
                    Id= AESUtils.Encrypt(Id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Validates the typed text, not Id, because Id now holds the encrypted value.
                if (!TextUtils.isEmpty(Name) && !TextUtils.isEmpty(et_ID.getText().toString().trim())) {
                    // Example: 17 characters are rejected. Exactly 18 or more pass this check.
                    if (et_ID.getText().toString().trim().length() < 18) {
                        ToastTools.showToast(AuthenticationActivity.this, "身份证号位数不够");
                    } else {
                        if (StringUtils.containsEmoji(Name)) {
                            ToastTools.showToast(AuthenticationActivity.this, "密码不允许有表情哦");
                        } else {
                            if (rbFree.isChecked()) {
                                // Starts the captcha. Its outcome comes back as an SValidateEvent
                                // and continues in handler case 0.
                                WYYDManager.getInstance().setCaptchaConfiguration(3,AuthenticationActivity.this,"S");
                            }
                            if (rbPay.isChecked()) {
                                // The paid route needs a successful upload first. UV stays null
                                // until an UploadIMGEvent with ret 200.
                                if (UV!=null) {
                                    if (AndroidUtils.isNetworkAvailable(AuthenticationActivity.this)) {
                                        OkHttpService.activity = AuthenticationActivity.this;
                                        dialog = ProgressDialog.show(AuthenticationActivity.this, "提示", "加载中...");
                                        // Sends the reference returned by the upload in place of
                                        // the image itself. The reply arrives as an
                                        // AuthSecondEvent.
                                        OkHttpService.getInstance().postRequestRealNameSecond(ServiceCode.AUTH_PAY,Name,Id,UV.getData().file);
                                    } else {
                                        ToastTools.showToast(AuthenticationActivity.this, getString(R.string.no_network));
                                    }
                                }else{
                                    ToastTools.showToast(AuthenticationActivity.this,"请上传图片");
                                }
                            }
                        }
                    }
                } else {
                    ToastTools.showToast(AuthenticationActivity.this,"请填写完整再次提交");
                }
                break;
            default:
                break;
        }
    }

    // 调起支付宝支付，结果交给handler处理
    private Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // payV2 blocks until the payment UI finishes, so this runs on a separate thread
            // started from onEvent.
            PayTask alipay = new PayTask(AuthenticationActivity.this);
            Map<String, String> result = alipay.payV2(sdk, true);
            Logs.i("msp", result.toString());

            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            // Hands the result back to the main-thread handler, because toasts and radio-button
            // changes in case 2 must run there.
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus keeps a reference to the closed activity and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribed for Object, so it receives events of every type posted to the default bus. The
     * dialog is therefore dismissed on any event, including the AuthACTEvent this class posts
     * itself.
     */
    public void onEvent(Object o) {
        if (dialog!=null) {
            dialog.dismiss();
        }
        if (o instanceof NoResponseServerEvent) {
            NoResponseServerEvent nr = (NoResponseServerEvent) o;
            // Only code 500 produces a message. Other no-response codes just dismiss the dialog.
            if (nr.CODE== 500) {
                ToastTools.showToast(AuthenticationActivity.this,"服务器异常请稍后");
            }
        }
        if (o instanceof SValidateEvent) {
            SValidateEvent Sv = (SValidateEvent) o;
            Message msg=new Message();
            msg.obj=Sv.validate;
            msg.what=0;
            // Calls handleMessage directly, so case 0 runs immediately in this event delivery
            // rather than being queued.
            handler.handleMessage(msg);
        }
        if (o instanceof AuthEvent) {
            AuthEvent AE = (AuthEvent) o;
            if (AE != null) {
                // 200 goes through the handler to close the screen. 400, 404 and 405 map to fixed
                // messages, and any other code shows the server's message text.
                switch (AE.AV.getRet()) {
                    case 200:
                        handler.sendEmptyMessage(1);
                        break;
                    case 400:
                        ToastTools.showLong(AuthenticationActivity.this, "出现错误，请退出后重新登陆");
                        break;
                    case 404:
                        ToastTools.showLong(AuthenticationActivity.this, "系统繁忙");
                        break;
                    case 405:
                        ToastTools.showLong(AuthenticationActivity.this, "系统升级中，请稍后");
                        break;
                    default:
                        ToastTools.showLong(AuthenticationActivity.this, AE.AV.getMsg() + "");
                }
            }
        }
        if (o instanceof AliPayEvent) {
            AliPayEvent AE = (AliPayEvent) o;
            if (AE != null) {
                switch (AE.APV.getRet()) {
                    case 200:
                        sdk = AE.APV.data.getSdk();
                        idcard_verify_usable_num = AE.APV.data.getIdcard_verify_usable_num();
                        // Example: with a non-empty sdk and a count of 0, a payment thread starts.
                        // With a count of 1 or 2, or an empty sdk, nothing is launched.
                        if (1 != idcard_verify_usable_num && 2 != idcard_verify_usable_num && !TextUtils.isEmpty(sdk)) {
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                        break;
                    case 201551:
                        ToastTools.showToast(AuthenticationActivity.this,"今日付费实名次数已达上限");
                        // This ret code returns the form to the free route, the same way a failed
                        // payment does.
                        rbFree.setChecked(true);
                        ll_photo.setVisibility(View.GONE);
                        isD=true;
                        break;
                    case 400:
                        ToastTools.showLong(AuthenticationActivity.this, "出现错误，请退出后重新登陆");
                        break;
                    case 404:
                        ToastTools.showLong(AuthenticationActivity.this, "系统繁忙");
                        break;
                    case 405:
                        ToastTools.showLong(AuthenticationActivity.this, "系统升级中，请稍后");
                        break;
                    default:
                        ToastTools.showLong(AuthenticationActivity.this, AE.APV.getMsg() + "");
                }
            }
        }
        if (o instanceof UploadIMGEvent) {
            UploadIMGEvent UE = (UploadIMGEvent) o;
            if (UE != null) {
                switch (UE.UV.getRet()) {
                    case 200:
                        // Stored before the null check. A later paid submit relies on this field
                        // being non-null.
                        UV = UE.UV;
                        if (UV!=null){
                            ToastTools.showToast(AuthenticationActivity.this, "图片上传成功");
                            // Shows the cropped bitmap only now, so the preview appears only for
                            // an image the server accepted.
                            img_RL.setImageBitmap(bitmap);
                        }
                        break;
                    case 400:
                        ToastTools.showLong(AuthenticationActivity.this, "出现错误，请退出后重新登陆");
                        break;
                    case 404:
                        ToastTools.showLong(AuthenticationActivity.this, "系统繁忙");
                        break;
                    case 405:
                        ToastTools.showLong(AuthenticationActivity.this, "系统升级中，请稍后");
                        break;
                    default:
                        ToastTools.showLong(AuthenticationActivity.this, UE.UV.getMsg() + "");
                }
            }
        }
        if (o instanceof AuthSecondEvent) {
            AuthSecondEvent ASE = (AuthSecondEvent) o;
            if (ASE != null) {
                switch (ASE.ASV.getRet()) {
                    case 200:
                        ToastTools.showToast(AuthenticationActivity.this, "实名认证完成");
                        EventBus.getDefault().post(new AuthACTEvent(true));
                        ActivityFinish();
                        break;
                    case 405:
                        ToastTools.showToast(AuthenticationActivity.this, "系统升级中，请稍后");
                        break;
                    case 201554:
                        // When second_channel_num is 0 the form drops back to the free route. The
                        // reason switch below still runs, so two messages can appear.
                        if (ASE.ASV.getData().second_channel_num==0){
                            rbFree.setChecked(true);
                            ll_photo.setVisibility(View.GONE);
                            isD=true;
                            ToastTools.showToast(AuthenticationActivity.this, "认证失败，请稍后重试");
                        }
                        // Maps each listed reason_type to its own message. Example: a reason_type
                        // of 5 is not listed and falls to the generic retry message.
                        switch (ASE.ASV.getData().reason_type) {
                            case 1:
                                ToastTools.showToast(AuthenticationActivity.this, "照片与身份证不符");
                                break;
                            case 2:
                                ToastTools.showToast(AuthenticationActivity.this, "输入姓名和身份证号不一致");
                                break;
                            case 3:
                                ToastTools.showToast(AuthenticationActivity.this, "没有查到此身份证号码");
                                break;
                            case 7:
                                ToastTools.showToast(AuthenticationActivity.this, "网络异常，请稍后重试");
                                break;
                            case 8:
                                ToastTools.showToast(AuthenticationActivity.this, "照片不清晰，请重新拍照认证");
                                break;
                            case 9:
                                ToastTools.showToast(AuthenticationActivity.this, "没有查到此身份证照片");
                                break;
                            case 10:
                                ToastTools.showToast(AuthenticationActivity.this, "人像照过大");
                                break;
                            case 11:
                                ToastTools.showToast(AuthenticationActivity.this, "人像照不合规");
                                break;
                            default:
                                ToastTools.showToast(AuthenticationActivity.this, "认证失败，请稍后重试");
                        }
                        break;
                    default:
                        ToastTools.showLong(AuthenticationActivity.this, ASE.ASV.getMsg() + "");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the screen always closes with the same fade transition as the
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDialog() {
        // Not cancellable by the back key, but a touch outside closes it. The camera item checks
        // camera and storage permissions, and the album item checks read permission.
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        checkStoragePermission();
                    }
                })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) { checkReadPermission();
                    }
                }).show();
    }

    private void checkStoragePermission(){
        int WSC = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int CAMERAS= ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // If either permission is missing, both are requested and the camera is not opened on this
        // tap.
        if (WSC != PackageManager.PERMISSION_GRANTED || CAMERAS != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ_AND_CAMERA);
        } else {
            modifyHeadFromPhotograph();
        }
    }

    private void checkReadPermission(){
        int RSC = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without read permission, it asks and returns. The gallery opens only when permission is
        // already granted.
        if (RSC != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ);
        } else {
            modifyHeadFromAlbum();
        }
    }

    /**
     * 从相册获取图片
     */
    private void modifyHeadFromAlbum() {
        // ACTION_PICK on the external images URI lets the user choose one image, and the chosen
        // Uri comes back in the result data.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
        galleryIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 根据startActivityForResult传过去的区分常量判断来源
        startActivityForResult(galleryIntent, CODE_GALLERY_REQUEST);
    }

    /**
     * 从相机获取图片
     */
    private void modifyHeadFromPhotograph() {

        // 目录不存在则创建
        File file = new File(path);
        // The camera app writes straight to path, so the directory must exist before capture.
        if (!file.exists())
            file.mkdirs();
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to this file instead of returning a
        // thumbnail.
        Uri imageUri = Uri.fromFile(new File(path, IMAGE_NAME));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * 设置图片
     *
     * @param bitmap
     */
    private void setImageToHeadView(Bitmap bitmap) {
        this.bitmap=bitmap;
        // 圖片名字
        String fileName = IMAGE_NAME;
        File file = new File(path, fileName);
        if (AndroidUtils.isNetworkAvailable(AuthenticationActivity.this)) {
            OkHttpService.activity = AuthenticationActivity.this;
            OkHttpService.getInstance().postRequestUploadIMG(ServiceCode.USER_AVATAR,file,IMAGE_NAME);
        } else {
            ToastTools.showToast(AuthenticationActivity.this, getString(R.string.no_network));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from any of the three steps ends here with a toast and returns before super is
        // called.
        if (resultCode == Activity.RESULT_CANCELED) {
            ToastTools.showToast(AuthenticationActivity.this,"取消");
            return;
        }
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                // The gallery returns the chosen image as data.getData(), so a null intent means
                // there is nothing to crop.
                if (resultCode == Activity.RESULT_OK && data != null)
                    cropPhoto(data.getData());
                break;
            case CODE_CAMERA_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no data, so the photo is read back from the file
                    // named in EXTRA_OUTPUT.
                    File tempFile = new File(path +"/"+IMAGE_NAME);
                    cropPhoto(Uri.fromFile(tempFile));
                }
                break;
            case CODE_RESULT_REQUEST:
                // The cropper writes to the shared file path, so the bitmap is decoded from that
                // file, not from the returned intent.
                if (data != null) {
                    File file=new File(path +"/"+ IMAGE_NAME);
                    Bitmap bitmap = null;
                    // try-with-resources closes the stream even when decoding fails. A null bitmap
                    // skips the upload.
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(file))) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null)
                        setImageToHeadView(bitmap);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void cropPhoto(Uri uri) {
        // Square crop, 1:1, scaled to output_X by output_Y (150 by 150). The result is written as
        // JPEG to path/IMAGE_NAME, the same file the camera uses.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);

        intent.putExtra("output", Uri.fromFile(new File(path +"/"+ IMAGE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//返回格式
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }
    /**
     * 输入框有内容时显示清除按钮，点击清除按钮清空输入框
     *
     */
    private void Et_Tv_Listener(final EditText et , final ImageView img){
        // Keeps the clear icon in step with the field: it shows when text is present and hides
        // when the field is empty.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                if (length > 0) {
                    // Returns early when the icon is already in the target state. Only GONE and
                    // VISIBLE are switched, so an icon in any other state stays as it is.
                    if (img.getVisibility() != View.GONE)
                        return;
                    img.setVisibility(View.VISIBLE);
                } else {
                    if (img.getVisibility() != View.VISIBLE)
                        return;
                    img.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with length 0, which hides the icon again.
                et.setText("");
            }
        });
    }
}
