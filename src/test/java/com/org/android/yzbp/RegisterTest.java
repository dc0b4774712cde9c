/*
 * Fills in RegisterActivity's form and presses its buttons by their text, then checks each toast
 * that either the client or the server produces. setUpScreen points the app at the server before
 * launching, so every test starts with an empty form. sendCode asks the server for a registration
 * code directly, skipping the button and its countdown, and then reads that code back from the
 * server.
 */
package com.org.android.yzbp;

import com.org.android.yzbp.activity.RegisterActivity;
import com.org.lyq.basic.manage.ServiceUrlManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The verification code and its countdown, then registration with an invitation code. */
public class RegisterTest extends AppTestBase {

    private RegisterActivity activity;

    @Before
    public void setUpScreen() {
        ServiceUrlManager.setServiceBaseUrl(base());
        activity = launch(RegisterActivity.class);
    }

    private void fillIn(String phone, String code, String invitation, String password, String again) {
        fill(activity, R.id.et_Mailbox, phone);
        fill(activity, R.id.et_VerificationCode, code);
        fill(activity, R.id.et_Invitation, invitation);
        fill(activity, R.id.et_Password, password);
        fill(activity, R.id.et_PasswordAgain, again);
    }

    private String sendCode(String phone) throws Exception {
        post("User/getVcode", new JSONObject().put("phone", phone).put("area", "86").put("type", "1"));
        // Type 1 is the code type that the first test also reads back after pressing the button.
        return server.lastCode(phone, "1");
    }

    @Test
    public void registersWithTheSentCodeAndAnInvitation() throws Exception {
        String phone = newPhone();
        fillIn(phone, "", INVITATION, "secret88", "secret88");
        click(activity, "获取验证码");
        waitForToast("验证码发送成功");
        // The countdown is checked before the code is filled in and the form is sent.
        checkCountdown(activity);
        fill(activity, R.id.et_VerificationCode, server.lastCode(phone, "1"));
        activity.findViewById(R.id.rbAgree).performClick();
        click(activity, "注册");
        waitForToast("注册成功");
        // The screen finishes after a success, and signing in with the new password shows the
        // account exists.
        waitFor("back to login", activity::isFinishing);
        signIn(phone, "secret88");
    }

    @Test
    public void registerRejectsBadInput() throws Exception {
        click(activity, "获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(activity, "注册");
        assertEquals("请填写完整的注册信息", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        // A ten-digit number fails the phone check both when asking for a code and when
        // registering.
        fillIn("1390000000", "123456", INVITATION, "secret88", "secret88");
        click(activity, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the next matching message must come from the register tap, not
        // from the earlier code tap.
        ShadowToast.reset();
        click(activity, "注册");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Five characters is fewer than the eight the password needs.
        fillIn(phone, "123456", INVITATION, "short", "short");
        click(activity, "注册");
        assertEquals("密码必须大于等于8个字符", ShadowToast.getTextOfLatestToast());
        fillIn(phone, "123456", INVITATION, "secret88", "secret99");
        click(activity, "注册");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A seven-character code passes every client check here; only the unticked agreement stops
        // the registration.
        fillIn(phone, "123456x", INVITATION, "secret88", "secret88");
        click(activity, "注册");
        assertEquals("请选择用户协议", ShadowToast.getTextOfLatestToast());

        // Checked by the server: a wrong code, an unknown invitation code, a phone already taken.
        activity.findViewById(R.id.rbAgree).performClick();
        // The code is still 123456x, which the server rejects.
        click(activity, "注册");
        waitForToast("验证码错误");
        fillIn(phone, sendCode(phone), "NOSUCH", "secret88", "secret88");
        click(activity, "注册");
        waitForToast("邀请码不存在");
        // PHONE already has an account, so even a valid code and invitation fail.
        fillIn(PHONE, sendCode(PHONE), INVITATION, "secret88", "secret88");
        click(activity, "注册");
        waitForToast("该手机号已注册");
        // None of these refusals closes the screen.
        assertFalse(activity.isFinishing());
    }
}
