/*
 * Covers AuthenticationActivity's free and paid real-name channels and its face-photo upload.
 * `open` registers and signs in a new account, so is_realname and the daily paid attempts start
 * from zero. `submit` fills name and ID, presses confirm and can wait for a toast. `realname`
 * reads is_realname from the server with the stored token. The photo test plays the system's part:
 * it points the screen's static photo path at a temporary folder, grants permissions, and answers
 * the pick, camera and crop intents with files it writes.
 */
package com.org.android.yzbp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.org.android.yzbp.activity.AuthenticationActivity;
import com.org.android.yzbp.constant.Constants;
import com.org.lyq.basic.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name authentication, the free channel and the unpaid paid channel. */
public class AuthenticationTest extends AppTestBase {

    /**
     * An 18-character ID number that the free channel accepts in the first test.
     */
    private static final String ID = "11010519491231002X";

    private AuthenticationActivity open() throws Exception {
        String phone = newPhone();
        register(phone, INVITATION);
        signIn(phone, PASSWORD);
        return launch(AuthenticationActivity.class);
    }

    private void submit(Activity a, String name, String id, String toast) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_ID)).setText(id);
        // Reset so that a toast left by the previous submit, such as the same incomplete-entry
        // text, cannot satisfy the next wait.
        ShadowToast.reset();
        a.findViewById(R.id.rl_Determine).performClick();
        if (toast != null) {
            waitForToast(toast);
        }
    }

    private int realname() throws Exception {
        JSONObject info = post("User/userInfo", new JSONObject().put("token", SPUtils.getInfoFromSP(Constants.TOKEN)));
        return info.getJSONObject("data").getInt("is_realname");
    }

    @Test
    public void freeChannelVerifiesTheName() throws Exception {
        AuthenticationActivity a = open();
        submit(a, "张三", ID, null);
        // Success shows no toast to wait for, so the screen closing is the signal.
        waitFor("the screen to close", a::isFinishing);
        assertEquals(1, realname());
    }

    @Test
    public void freeChannelRejectsIncompleteOrWrongEntries() throws Exception {
        AuthenticationActivity a = open();
        submit(a, "", ID, "请填写完整再次提交");
        submit(a, "张三", "", "请填写完整再次提交");
        // This ID is 16 characters, two short of the 18 required.
        submit(a, "张三", "1101051949123100", "身份证号位数不够");
        submit(a, "张三\uD83D\uDE00", ID, "密码不允许有表情哦");
        // This ID has the right length but a different last character, and it is rejected as
        // wrong.
        submit(a, "张三", "110105194912310021", "身份证号码有误");
        assertFalse(a.isFinishing());
        // No entry was accepted, so the server still shows is_realname 0.
        assertEquals(0, realname());
    }

    @Test
    public void paidChannelUnpaidGoesBackToTheFreeOneUntilTheDailyLimit() throws Exception {
        AuthenticationActivity a = open();
        RadioButton free = a.findViewById(R.id.rbFree), pay = a.findViewById(R.id.rbPay);
        View photo = a.findViewById(R.id.ll_photo);
        // Each of three paid attempts fails payment, falls back to the free channel and hides the
        // photo row again. The fourth attempt hits the daily limit.
        for (int i = 0; i < 3; i++) {
            // Every round expects the same toast, so the old one must be cleared first.
            ShadowToast.reset();
            pay.performClick();
            assertEquals(View.VISIBLE, photo.getVisibility());
            waitForToast("支付失败");
            assertTrue(free.isChecked());
            assertEquals(View.GONE, photo.getVisibility());
        }
        ShadowToast.reset();
        pay.performClick();
        waitForToast("今日付费实名次数已达上限");
        assertTrue(free.isChecked());
        assertEquals(View.GONE, photo.getVisibility());
        assertEquals(0, realname());
    }

    @Test
    public void photoIsTakenCroppedAndUploaded() throws Exception {
        AuthenticationActivity a = open();
        // The screen keeps the photo in the device path /sdcard/ykView/: here a temporary folder.
        File dir = Files.createTempDirectory("ykView").toFile();
        // deleteOnExit deletes in reverse order of registration, so the photo file is removed
        // before its folder, which must be empty by then.
        dir.deleteOnExit();
        new File(dir, "renLian.jpg").deleteOnExit();
        Field path = AuthenticationActivity.class.getDeclaredField("path");
        path.setAccessible(true);
        // The field is static, so it is set on null, and it ends with a slash as a folder path
        // does.
        path.set(null, dir.getPath() + "/");
        ImageView view = a.findViewById(R.id.img_RL);
        view.performClick();
        tap(waitForDialog("相册"), "相册");
        // Without the permission, the first tap only requests storage reading and opens no picker.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        view.performClick();
        tap(waitForDialog("相册"), "相册");
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ShadowToast.reset();
        // A cancelled pick toasts 取消 and changes nothing.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        waitForToast("取消");

        view.performClick();
        tap(waitForDialog("相机"), "相机");
        // The camera asks for several permissions at once, and the second one requested is storage
        // writing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.performClick();
        tap(waitForDialog("相机"), "相机");
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stands in for the camera by writing a 300x300 JPEG where the screen asked for the shot.
        try (FileOutputStream o = new FileOutputStream(shot.getPath())) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent works on the very file the camera wrote.
        assertEquals(new File(shot.getPath()), new File(crop.getData().getPath()));
        Uri out = crop.getParcelableExtra("output");
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        ShadowToast.reset();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("图片上传成功");
        // Width 150 shows that the view holds the cropped file and not the 300-pixel shot.
        assertEquals(150, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
