/*
 * Drives the mine tab, either inside MainActivity or with MineFragment hosted alone, and checks
 * what it shows and what it passes on to SettingActivity. The first test registers and signs in a
 * new account, waits for the nickname to come from the server, then opens the settings and reads
 * the values shown there. The second test never signs in, so the info request is refused. The
 * third turns on the stored hint flag and watches a tap turn it off.
 */
package com.org.android.yzbp;

import android.view.View;
import android.widget.TextView;

import com.org.android.yzbp.activity.SettingActivity;
import com.org.android.yzbp.fragment.MineFragment;
import com.org.android.yzbp.main.MainActivity;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab shows the user's info from the server and hands it to the settings. */
public class MineTest extends AppTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Launches the main screen and clicks the mine radio tab. The third test calls it twice, so
     * the second screen has to read the stored hint flag again.
     */
    private MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rbTabMine).performClick();
        return main;
    }

    @Test
    public void theMineTabShowsTheUserAndOpensTheSettingsWithIt() throws Exception {
        String phone = newPhone();
        register(phone, INVITATION);
        signIn(phone, PASSWORD);
        // A new account's nickname is expected as 用户 followed by the phone from index 7 onward.
        String nickname = "用户" + phone.substring(7);
        MainActivity main = mineTab();
        waitFor("user info", () -> nickname.equals(text(main, R.id.tv_User)));

        main.findViewById(R.id.rl_WDSZ).performClick();
        SettingActivity settings = next(SettingActivity.class);
        assertEquals(nickname, text(settings, R.id.tv_Nickname));
        assertEquals("未实名", text(settings, R.id.tv_Authentication));
    }

    @Test
    public void theSettingsOpenBeforeTheUserInfoHasLoadedAndAfterItIsRefused() {
        // No one is signed in here, so the user info request is refused and the expired-login
        // toast follows.
        ServiceUrlManager.setServiceBaseUrl(base());
        android.app.Activity mine = host(new MineFragment());
        mine.findViewById(R.id.rl_WDSZ).performClick();
        // The first click opens the settings even though no user info has loaded yet.
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitForToast("登录已过期，请重新登录");
        mine.findViewById(R.id.rl_WDSZ).performClick();
        // After the refusal the settings still open, with an empty nickname and nothing else to
        // show.
        assertEquals("", text(next(SettingActivity.class), R.id.tv_Nickname));
    }

    @Test
    public void theHintStaysHiddenOnceTappedAndTheLockedRowOnlyTellsSo() throws Exception {
        signIn();
        // Setting guide_m to true makes the hint appear the next time the tab opens.
        SPUtils.setInfoToSP("guide_m", true);
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlHint).getVisibility());
        main.findViewById(R.id.img_3).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rlHint).getVisibility());
        assertFalse(SPUtils.getInfoFromSP("guide_m", true));
        // A fresh main screen keeps the hint hidden because the flag was stored as false.
        assertEquals(View.GONE, mineTab().findViewById(R.id.rlHint).getVisibility());

        main.findViewById(R.id.rl_SXY).performClick();
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
