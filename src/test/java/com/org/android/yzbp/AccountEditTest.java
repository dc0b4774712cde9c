/*
 * Runs nickname and password changes through the real screens, then checks the result on the
 * server. `change` fills the password screen's three fields and presses modify. `login` posts
 * directly to the server with the twice-hashed password and returns only the ret code. Fresh
 * accounts from `newPhone` and `register` keep a password change away from the seeded account that
 * the other tests sign in with.
 */
package com.org.android.yzbp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.org.android.yzbp.activity.ChangeNicknameActivity;
import com.org.android.yzbp.activity.ChangePasswordActivity;
import com.org.android.yzbp.activity.SettingActivity;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.utils.Md5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Changing the nickname and the password from the settings. */
public class AccountEditTest extends AppTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the password screen's three fields and submits. */
    private static void change(Activity a, String old, String neu, String confirm) {
        fill(a, R.id.et_Original, old);
        fill(a, R.id.et_New, neu);
        fill(a, R.id.et_Confirm, confirm);
        a.findViewById(R.id.rl_Modify).performClick();
    }

    private int login(String phone, String password) throws Exception {
        // Returns only ret: 200 means signed in, and the tests below see 201003 when the old
        // password is refused.
        return post("User/login", new JSONObject().put("phone", phone).put("password", Md5Utils.TWO_MD5(password))
                .put("version_code", 1).put("validate", "test")).getInt("ret");
    }

    @Test
    public void aNewNicknameReachesTheServerTheSettingsAndTheMineTab() throws Exception {
        String phone = newPhone();
        register(phone, INVITATION);
        signIn(phone, PASSWORD);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rbTabMine).performClick();
        // The default nickname is 用户 followed by the phone's last four digits; for 13912345678
        // that is 用户5678.
        waitFor("user info", () -> text(main, R.id.tv_User).equals("用户" + phone.substring(7)));
        main.findViewById(R.id.rl_WDSZ).performClick();
        // `next` takes the intent the settings row started and builds the screen, since
        // Robolectric does not start it by itself.
        SettingActivity settings = next(SettingActivity.class);
        settings.findViewById(R.id.rl_Nickname).performClick();
        ChangeNicknameActivity nick = next(ChangeNicknameActivity.class);
        assertEquals("用户" + phone.substring(7), text(nick, R.id.et_Nickname));

        fill(nick, R.id.et_Nickname, "参农小王");
        nick.findViewById(R.id.rl_Modify).performClick();
        waitForToast("昵称修改成功");
        assertTrue(nick.isFinishing());
        // The settings label changes at once, but the mine tab refreshes later from the server,
        // hence the wait.
        assertEquals("参农小王", text(settings, R.id.tv_Nickname));
        waitFor("mine tab refreshed", () -> text(main, R.id.tv_User).equals("参农小王"));
    }

    @Test
    public void aNicknameMustBeFilledAndFreeOfEmoji() throws Exception {
        signIn();
        // The nickname extra is what the screen puts in its field at start.
        ChangeNicknameActivity nick = Robolectric.buildActivity(ChangeNicknameActivity.class,
                new Intent(app, ChangeNicknameActivity.class).putExtra("nickname", "人参农夫")).setup().get();
        // The delete button empties the field and hides itself.
        nick.findViewById(R.id.tv_NicknameDelete).performClick();
        assertEquals("", text(nick, R.id.et_Nickname));
        assertEquals(View.GONE, nick.findViewById(R.id.tv_NicknameDelete).getVisibility());
        nick.findViewById(R.id.rl_Modify).performClick();
        waitForToast("请填写昵称");
        // The surrogate pair is one emoji character, and the expected toast is the text this
        // screen shows for it.
        fill(nick, R.id.et_Nickname, "农夫\uD83D\uDE00");
        nick.findViewById(R.id.rl_Modify).performClick();
        waitForToast("密码不允许有表情哦");
        // Blank to the server, which refuses it (200500).
        fill(nick, R.id.et_Nickname, "   ");
        nick.findViewById(R.id.rl_Modify).performClick();
        waitForToast("昵称修改失败");
        // After the server refuses, the screen stays open for another try.
        assertFalse(nick.isFinishing());
    }

    @Test
    public void aNewPasswordReplacesTheOldOneOnTheServer() throws Exception {
        String phone = newPhone();
        register(phone, INVITATION);
        signIn(phone, PASSWORD);
        // The settings screen is built directly with the extras it reads, skipping the main
        // screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("nickname", "x").putExtra("auth", 0)).setup().get();
        settings.findViewById(R.id.rl_ChangePassword).performClick();
        ChangePasswordActivity a = next(ChangePasswordActivity.class);
        change(a, PASSWORD, "newpass99", "newpass99");
        waitForToast("密码重置成功");
        assertTrue(a.isFinishing());
        // The new password signs in, and the old one is now refused with 201003.
        assertEquals(200, login(phone, "newpass99"));
        assertEquals(201003, login(phone, PASSWORD));
    }

    @Test
    public void aPasswordChangeChecksTheFieldsAndTheOldPassword() throws Exception {
        signIn();
        ChangePasswordActivity a = launch(ChangePasswordActivity.class);
        // Each case gives a different toast, so waiting on the latest toast cannot pass on the
        // previous one. "short12" has 7 characters, one below the 8 required.
        change(a, PASSWORD, "newpass99", "");
        waitForToast("请填写完整再次确认");
        change(a, PASSWORD, "short12", "short12");
        waitForToast("密码必须大于等于8个字符");
        change(a, PASSWORD, "newpass99", "newpass98");
        waitForToast(a.getString(R.string.two_passwords));
        change(a, PASSWORD, "密码newpass", "密码newpass");
        waitForToast("密码不允许有中文哦");
        change(a, PASSWORD, "newpass\uD83D\uDE00", "newpass\uD83D\uDE00");
        waitForToast("密码不允许有表情哦");
        // Only this case reaches the server, which refuses the wrong original password.
        change(a, "wrong999", "newpass99", "newpass99");
        waitForToast("原密码错误");
        assertFalse(a.isFinishing());
        // The seeded account's password must still work, or the tests that sign in with it would
        // fail.
        assertEquals(200, login(PHONE, PASSWORD));
    }
}
