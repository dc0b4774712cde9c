/*
 * Covers the login screen and the forgotten-password screen against the test server, pointing the
 * HTTP base URL at it before each test. Validation messages shown at once are read straight from
 * the latest toast, while those that depend on a server reply are waited for. A successful login
 * is proved three ways: the screen finishes, MainActivity is the next started activity, and the
 * stored token is accepted by tokenLogin.
 */
package com.org.android.yzbp;

import com.org.android.yzbp.activity.ForgetPasswordActivity;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.main.MainActivity;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Login; forgot password, then login with the new password. */
public class LoginTest extends AppTestBase {

    @Before
    public void setUpBase() {
        ServiceUrlManager.setServiceBaseUrl(base());
    }

    /** Fills the login screen and taps 登录 (the captcha stand-in passes). */
    private static void login(LandingActivity activity, String phone, String password) {
        // Does not tick the agreement box; callers that expect success get their screen from
        // agreed.
        fill(activity, R.id.et_UserName, phone);
        fill(activity, R.id.et_Password, password);
        click(activity, "登录");
    }

    private LandingActivity agreed() {
        LandingActivity activity = launch(LandingActivity.class);
        // Login is refused until the agreement is ticked.
        activity.findViewById(R.id.rbAgree).performClick();
        return activity;
    }

    /** Waits for the login to open MainActivity, close the screen and store a working token. */
    private void loggedIn(LandingActivity activity) throws Exception {
        waitFor("login", activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The reply is passed as the assertion message, so a refused token shows the server's
        // answer.
        JSONObject reply = post("User/tokenLogin", new JSONObject().put("token", SPUtils.getInfoFromSP(Constants.TOKEN)));
        assertEquals(reply.toString(), 200, reply.getInt("ret"));
    }

    @Test
    public void loginOpensMainAndStoresTheToken() throws Exception {
        LandingActivity activity = agreed();
        login(activity, PHONE, PASSWORD);
        loggedIn(activity);
    }

    @Test
    public void loginRejectsBadInput() {
        LandingActivity activity = launch(LandingActivity.class);
        // Checks run in a set order (empty fields, phone format, agreement, then the server's
        // password check), and each step below corrects only the previous failure.
        click(activity, "登录");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // An 11-digit number starting with 2 fails the phone format check.
        login(activity, "23800000000", PASSWORD);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login(activity, PHONE, PASSWORD);
        assertEquals("请选择用户协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.rbAgree).performClick();
        login(activity, PHONE, "wrong-password");
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        // A refused login leaves the token empty and starts no activity.
        assertEquals("", SPUtils.getInfoFromSP(Constants.TOKEN));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void fillForget(ForgetPasswordActivity activity, String phone, String code, String password, String again) {
        fill(activity, R.id.et_Mailbox, phone);
        fill(activity, R.id.et_VerificationCode, code);
        fill(activity, R.id.et_Password, password);
        fill(activity, R.id.et_PasswordAgain, again);
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        String phone = newPhone();
        // A fresh account is registered with PASSWORD, so the reset is proved when PASSWORD later
        // fails.
        register(phone, INVITATION);
        ForgetPasswordActivity activity = launch(ForgetPasswordActivity.class);
        fillForget(activity, phone, "", "newpass88", "newpass88");
        // Requesting a code with only the phone filled sends a type 6 code, which lastCode reads
        // back after the countdown check.
        click(activity, "获取验证码");
        waitForToast("验证码发送成功");
        checkCountdown(activity);
        fill(activity, R.id.et_VerificationCode, server.lastCode(phone, "6"));
        click(activity, "完成");
        waitForToast("修改密码成功");
        waitFor("finish", activity::isFinishing);

        LandingActivity landing = agreed();
        login(landing, phone, PASSWORD);
        waitForToast("密码错误");
        login(landing, phone, "newpass88");
        loggedIn(landing);
    }

    @Test
    public void forgotPasswordRejectsBadInput() throws Exception {
        ForgetPasswordActivity activity = launch(ForgetPasswordActivity.class);
        click(activity, "获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(activity, "完成");
        assertEquals("请完善信息再次修改密码", ShadowToast.getTextOfLatestToast());
        // A 10-digit phone is rejected before any password rule is checked.
        fillForget(activity, "1380000000", "123456", "newpass88", "newpass88");
        click(activity, "完成");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fillForget(activity, PHONE, "123456", "short", "short");
        click(activity, "完成");
        assertEquals("密码必须大于等于8个字符", ShadowToast.getTextOfLatestToast());
        fillForget(activity, PHONE, "123456", "newpass88", "newpass99");
        click(activity, "完成");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Every local check passes here, so the refusal comes from the server's code check and the
        // screen stays open.
        fillForget(activity, PHONE, "000000x", "newpass88", "newpass88");
        click(activity, "完成");
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
    }
}
