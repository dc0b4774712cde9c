/*
 * Shows the signed-in user's profile page: it loads user info from the server, fills in the
 * nickname and avatar, opens the about, share, settings and app screens, and lets the user pick a
 * new avatar. Replies come back as events in onEvent, which stores the reply in mUiv and posts to
 * the handler; message 0 fills the views and message 1 requests the profile again. The avatar runs
 * from showDialog through a permission check to the camera or gallery, then cropPhoto, then
 * onActivityResult, then setImageToHeadView. The camera, the crop and setPicToView all share the
 * single file path/head.jpg. OkHttpService.activity is set to the current activity before every
 * profile request.
 */
package com.org.android.yzbp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.activity.AboutActivity;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.activity.MYAPPActivity;
import com.org.android.yzbp.activity.SettingActivity;
import com.org.android.yzbp.activity.ShareActivity;
import com.org.android.yzbp.entity.UserInfoVo;
import com.org.android.yzbp.event.AuthACTEvent;
import com.org.android.yzbp.event.NicknameEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.UserInforEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.handsets.dialog.ActionSheetDialog;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.fragment.ZJBaseFragment;
import com.org.lyq.basic.imageloader.core.DisplayImageOptions;
import com.org.lyq.basic.imageloader.core.ImageLoader;
import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.SPUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 登录成功之后的我的
 */
public class MineFragment extends ZJBaseFragment implements View.OnClickListener {

    private RelativeLayout rl_About, rl_YQHY, rl_WDSZ, rl_MDYY, rl_SXY;
    private ImageView img_UserPhoto;
    private TextView tv_User, tv_User_T;
    /**
     * Latest user info reply, or null until the first UserInforEvent. onClick and the handler's
     * case 0 read its data, and each new reply replaces it whatever its ret code.
     */
    private UserInfoVo mUiv;
    /**
     * 头像名称
     */
    private static final String IMAGE_NAME = "head.jpg";
    /**
     * Built in initAction and used only when the handler loads the avatar URL into img_UserPhoto.
     */
    private DisplayImageOptions options;
    /**
     * 拍照
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * 相册
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * 结果
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * 头像地址
     */
    private static String path = "/sdcard/ykView/";
    /**
     * Top guide hint. Its visibility comes from the "guide_m" preference and it is hidden for good
     * once img_3 is clicked.
     */
    private RelativeLayout rlHint;
    private Button img_3;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        rl_About = (RelativeLayout) findViewById(R.id.rl_About);
        rl_YQHY = (RelativeLayout) findViewById(R.id.rl_YQHY);
        rl_WDSZ = (RelativeLayout) findViewById(R.id.rl_WDSZ);

        img_UserPhoto = (ImageView) findViewById(R.id.img_UserPhoto);

        tv_User = (TextView) findViewById(R.id.tv_User);
        rl_MDYY = (RelativeLayout) findViewById(R.id.rl_MDYY);
        rl_SXY = (RelativeLayout) findViewById(R.id.rl_SXY);
        rlHint = (RelativeLayout) findViewById(R.id.rlHint);
        img_3 = (Button) findViewById(R.id.img_3);
    }

    @Override
    protected void initAction() {
        rl_About.setOnClickListener(this);
        rl_YQHY.setOnClickListener(this);
        rl_WDSZ.setOnClickListener(this);
        rl_MDYY.setOnClickListener(this);
        rl_SXY.setOnClickListener(this);
        img_3.setOnClickListener(this);

        // The default head image covers loading, an empty URI and a failed load, so img_UserPhoto
        // is never left blank. Images are cached on disk only, scaled to fit exactly and decoded
        // as RGB_565, which halves memory compared with ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.headportrait)
                .showImageForEmptyUri(R.mipmap.headportrait)
                .showImageOnFail(R.mipmap.headportrait)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 第一次进来
     */
    @Override
    protected void initData() {
        super.initData();

        // "guide_m" defaults to true, so the hint shows on first launch and stays hidden after
        // onClick stores false for img_3.
        rlHint.setVisibility(SPUtils.getInfoFromSP("guide_m", true) ? View.VISIBLE : View.GONE);

        initInterface();
    }

    private void initInterface() {
        // With no network only a toast is shown and no request is made, so mUiv stays null and
        // onClick passes its defaults.
        if (AndroidUtils.isNetworkAvailable(getActivity())) {
            OkHttpService.activity = getActivity();
            //接口
            OkHttpService.getInstance().postRequestPersonalCenter(ServiceCode.INFORMATION);
        } else {
            ToastTools.showToast(getActivity(), getString(R.string.no_network));
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Rows other than rl_SXY and img_3 start an activity and then swap in the fade animation
        // on the hosting activity.
        switch (view.getId()) {

            case R.id.rl_About:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                //切换动画
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_YQHY:
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                //切换动画
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_WDSZ:
                // Until a user info reply with data has come, an empty nickname and auth -1 are
                // handed on, as rl_MDYY does.
                String nickname = "";
                int auth = -1;
                // getNickname and getIs_realname are read only when a reply with a data part has
                // arrived; otherwise SettingActivity gets "" and -1.
                if (mUiv != null && mUiv.getData() != null) {
                    nickname = mUiv.getData().getNickname();
                    auth = mUiv.getData().getIs_realname();
                }
                intent = new Intent(getActivity(), SettingActivity.class).putExtra("nickname", nickname).putExtra("auth", auth);
                startActivity(intent);
                //切换动画
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_MDYY:
                String name = "", urlTX = "";
                int mlv = -1;//-1为未登录
                if (mUiv != null && mUiv.getData() != null) {
                    name = mUiv.getData().getNickname();//用户名
                    urlTX = mUiv.getData().getAvatar();//头像图片地址
                    mlv = mUiv.getData().getUser_level();//用户等级
                }
                // MYAPPActivity gets the nickname, the avatar URL and the level under "name",
                // "urlTX" and "LV", with -1 meaning no user info.
                intent = new Intent(getActivity(), MYAPPActivity.class).putExtra("name", name).putExtra("urlTX", urlTX).putExtra("LV", mlv);
                startActivity(intent);
                //切换动画
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_SXY:
                ToastTools.showToast(getActivity(), "功能暂未开放");
                break;
            case R.id.img_3://点击隐藏顶部图片提示
                // Saved before the view is hidden, so the hint stays gone on later visits too,
                // because initData reads the same key.
                SPUtils.setInfoToSP("guide_m", false);
                rlHint.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from any request code returns here, before the switch and before
        // super.onActivityResult.
        if (resultCode == Activity.RESULT_CANCELED) {
            ToastTools.showToast(getActivity(), "取消");
            return;
        }
        // uri is set only in the gallery and camera branches and is passed straight to cropPhoto.
        // The crop branch reads the output file instead.
        Uri uri = null;
        switch (requestCode) {
            // The picked image URI comes in the result intent.
            case CODE_GALLERY_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        uri = data.getData();
                        cropPhoto(uri);
                    }
                }
                break;
            // The camera wrote to path/head.jpg through
            // EXTRA_OUTPUT, so the image is read from that file and the result intent is not used.
            case CODE_CAMERA_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // Points at the same file that modifyHeadFromPhotograph passed as
                    // EXTRA_OUTPUT, namely path joined with IMAGE_NAME.
                    uri = Uri.fromFile(new File(path + "/head.jpg"));
                    cropPhoto(uri);
                }
                break;
            case CODE_RESULT_REQUEST:
//获取 解析 图片
                if (data != null) {
                    // The cropped image is read back from the
                    // file the crop wrote, yet only when the crop returned a non-null intent.
                    File mTailor = new File(path + "/head.jpg");
                    Bitmap bitmap = null;
                    // The try-with-resources closes the stream. An IOException, such as a missing
                    // file, leaves bitmap null, so the avatar is not changed.
                    try (InputStream in = activity.getContentResolver().openInputStream(Uri.fromFile(mTailor))) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        //设置头像
                        setImageToHeadView(bitmap);

                    }
                }
                break;

        }
        // Reached for every result except a cancel, including request codes this switch does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scales a bitmap down so that its quality-100 JPEG stays near maxSize KB. Width and height
     * are each divided by the square root of the size ratio, which keeps the aspect ratio. For
     * example, 2,150,400 bytes is 2100 KB, so i is 2.1 and its square root about 1.449, and a
     * 1000x800 bitmap becomes about 690x552. Bitmaps at or under 1000 KB are returned unchanged.
     */
    private Bitmap imageZoom(Bitmap bitmap) {
        //图片允许最大空间 单位：KB
        double maxSize = 1000.00;
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        //将字节换成KB
        double mid = b.length / 1024;
//判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
        if (mid > maxSize) {
            //获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            //（1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            bitmap = zoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));
        }
        return bitmap;
    }

// 缩放 主要用它

    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);

    }

    /**
     * 设置icon 为头像 调接口 和存到本地
     */
    private void setImageToHeadView(Bitmap t1) {
//设置头像
        img_UserPhoto.setImageBitmap(t1);
//保存到本地
        setPicToView(t1);
        File file = new File(path, IMAGE_NAME);
        if (AndroidUtils.isNetworkAvailable(getContext())) {
            OkHttpService.activity = getActivity();

        } else {
            ToastTools.showToast(getActivity(), getString(R.string.no_network));
        }
    }

    /**
     * 裁剪后存到本地
     */
    private void setPicToView(Bitmap mBitmap) {
        // When external storage is not mounted, the method returns without writing, yet
        // img_UserPhoto already shows the new image.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用

            return;
        }
        FileOutputStream b = null;
        //  文件
        String filedir = path;
        File file = new File(filedir);
        // The result of mkdirs is ignored. If the directory cannot be made, the FileOutputStream
        // below throws FileNotFoundException, which is caught and printed.
        file.mkdirs();
        // path already ends in '/', so this gives /sdcard/ykView/head.jpg, the same file the
        // camera and crop use.
        String file_image = filedir + IMAGE_NAME;
//新建图片
        try {
            b = new FileOutputStream(file_image);
            //格式为 JPEG，照相机拍出的图片为JPEG格式的，PNG格式的不能显示在相册中
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (b != null) {
                try {
// 关闭流
                    b.flush();
                    b.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 裁剪图片，剪完再返回
     */
    public void cropPhoto(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 160x160 JPEG, written to the avatar file.
        // The result comes back as CODE_RESULT_REQUEST.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //data表示原图的uri，type表示原图的类型
        intent.setDataAndType(uri, "image/*");
        //发送裁剪信号
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        //图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Same file as the camera output, since File collapses the double slash. The crop
        // overwrites its own source, and case CODE_RESULT_REQUEST reads this file.
        intent.putExtra("output", Uri.fromFile(new File(path + "/head.jpg")));
///传入路径及名字，得到路径中的图片
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        if (obj instanceof NoResponseServerEvent) {
            // dialog comes from the base fragment and is dismissed on every no-response event.
            // Only code 500 shows a message.
            dialog.dismiss();
            int code = ((NoResponseServerEvent) obj).CODE;
            if (code == 500) {
                ToastTools.showToast(getActivity(), "服务器异常请稍后");
            }
        }
        //获取成功后
        if (obj instanceof UserInforEvent) {
            UserInforEvent eve = (UserInforEvent) obj;
            if (eve != null) {
                dialog.dismiss();
                // Stored before the ret check, so a 404, 400 or 405 reply also replaces the
                // previous data that onClick reads.
                mUiv = eve.UIV;
                switch (mUiv.getRet()) {
                    case 200:
                        Message msg = new Message();
                        msg.what = 0;
                        // Only what is sent. Message 0 makes the handler fill the name and avatar
                        // views from mUiv.
                        handler.sendEmptyMessage(msg.what);
                        break;
                    case 404:
                        ToastTools.showLong(getActivity(), "系统繁忙");
                        break;
                    case 400:
                        ToastTools.showLong(getActivity(), "出现错误，请退出后重新进入");
                        break;
                    case 405:
                        // The dialog cannot be cancelled. Its button opens LandingActivity with a
                        // fade and finishes MainActivity through its static activity field.
                        new AlertDialog(getActivity()).builder().setTitle(getString(R.string.tips)).setCancelable(false).setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //针对的Fragmentd的 而不是它 所在的活动
                                startActivity(new Intent(getActivity(), LandingActivity.class));
                                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                MainActivity.activity.finish();
                            }
                        }).show();
                        break;
                    default:
                        ToastTools.showLong(getActivity(), "" + eve.UIV.getMsg());
                        break;
                }

            }
        }
        if (obj instanceof NicknameEvent) {
            NicknameEvent eve = (NicknameEvent) obj;
            if (eve != null) {
                // A nickname event with index 200 sends message 1, which fetches the profile again
                // so the new nickname appears.
                if (eve.index.intValue() == 200) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendEmptyMessage(msg.what);
                }
            }
        }
        if (obj instanceof AuthACTEvent) {
            AuthACTEvent eve = (AuthACTEvent) obj;
            if (eve != null) {
                // A true isR sends message 1, which reloads the profile with the loading dialog
                // shown.
                if (eve.isR) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendEmptyMessage(msg.what);
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so view
     * updates from onEvent run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // String concatenation turns a null nickname or avatar into the text "null"
                    // instead of throwing. A null avatar then goes to ImageLoader as "null", and
                    // options supplies the default head image for a failed load.
                    tv_User.setText(mUiv.getData().getNickname() + "");
                    ImageLoader.getInstance().displayImage(mUiv.getData().getAvatar() + "", img_UserPhoto, options, null);
                    break;
                case 1:
                    if (AndroidUtils.isNetworkAvailable(getActivity())) {
                        OkHttpService.activity = getActivity();
                        // The dialog is shown before the request and dismissed in onEvent when a
                        // UserInforEvent or NoResponseServerEvent arrives.
                        dialog.show();
                        OkHttpService.getInstance().postRequestPersonalCenter(ServiceCode.INFORMATION);
                    } else {
                        ToastTools.showToast(getActivity(), getString(R.string.no_network));
                    }
                    break;
            }
        }
    };

    /**
     * Request codes that onRequestPermissionsResult matches to choose between the camera and the
     * gallery.
     */
    private final int PERMISSION_READ_AND_CAMERA = 0;
    private final int PERMISSION_READ = 1;

    private void checkReadPermission() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            String[] strings = {Manifest.permission.READ_EXTERNAL_STORAGE};
            // Only read access is needed for the gallery. When it is already granted the picker
            // opens at once.
            ActivityCompat.requestPermissions(getActivity(), strings, PERMISSION_READ);
        } else {
            modifyHeadFromAlbum();
        }
    }

    /**
     * Set true in onCreate. After that, each time setUserVisibleHint reports the fragment visible,
     * the profile is requested again, while calls made before onCreate send nothing.
     */
    protected boolean isCreate = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isCreate) {
                if (AndroidUtils.isNetworkAvailable(getActivity())) {
                    OkHttpService.activity = getActivity();
                    //接口
                    OkHttpService.getInstance().postRequestPersonalCenter(ServiceCode.INFORMATION);
                } else {
                    ToastTools.showToast(getActivity(), getString(R.string.no_network));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    private void modifyHeadFromAlbum() {
        // ACTION_PICK on the external images table returns the chosen image's content URI in the
        // result intent's data.
        startActivityForResult(new Intent(Intent.ACTION_PICK, null).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), CODE_GALLERY_REQUEST);
    }

    private void checkStoragePermission() {
        int write_permission =
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera_permission =
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        // Either check failing leads to a permission request; otherwise the camera opens right
        // away.
        if (write_permission == PackageManager.PERMISSION_DENIED || camera_permission == PackageManager.PERMISSION_DENIED) {
            String[] strings = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), strings, PERMISSION_READ_AND_CAMERA);

        } else {
            modifyHeadFromPhotograph();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_READ_AND_CAMERA: {
                // Every requested permission must be granted. A single denial returns without
                // opening the camera.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
                modifyHeadFromPhotograph();
                break;
            }
            case PERMISSION_READ:
                // 请求被中断时结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    modifyHeadFromAlbum();
                }
                break;
            default:
                break;
        }
    }

    private void modifyHeadFromPhotograph() {
        // The directory is made first so the camera has somewhere to write path/head.jpg.
        File filedir = new File(path);
        if (!filedir.exists()) {
            filedir.mkdirs();
        }
        // EXTRA_OUTPUT makes the camera write the full image to this file URI, which the
        // CODE_CAMERA_REQUEST branch later reads back.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, IMAGE_NAME))), CODE_CAMERA_REQUEST);
    }

    public void showDialog() {
        // The back key does not close the sheet, but a touch outside does. "相机" goes through
        // checkStoragePermission to the camera, and "相册" goes through checkReadPermission to the
        // gallery.
        new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("相机", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        checkStoragePermission();
                    }
                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        checkReadPermission();
                    }
                }).show();

    }
}
