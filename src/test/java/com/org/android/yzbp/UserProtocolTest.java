/*
 * Checks that one agreement screen opens from three places: the login screen's service link, the
 * register screen's account link and, once signed in, the about screen's terms row. Only the first
 * visit checks the screen's title and its full text from protocol_text, and that tapping 返回
 * finishes it.
 */
package com.org.android.yzbp;

import android.view.View;

import com.org.android.yzbp.activity.AboutActivity;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.activity.RegisterActivity;
import com.org.android.yzbp.activity.UserProtocolACT;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The user agreement, opened from the login, register and about screens; 返回 closes it. */
public class UserProtocolTest extends AppTestBase {

    @Test
    public void theAgreementOpensFromLoginRegisterAndAbout() throws Exception {
        launch(LandingActivity.class).findViewById(R.id.tv_Service).performClick();
        UserProtocolACT protocol = next(UserProtocolACT.class);
        View root = protocol.getWindow().getDecorView();
        assertNotNull(findText(root, "用户协议"));
        assertNotNull(findText(root, protocol.getString(R.string.protocol_text)));
        findText(root, "返回").performClick();
        assertTrue(protocol.isFinishing());

        launch(RegisterActivity.class).findViewById(R.id.tv_CreateAccount).performClick();
        next(UserProtocolACT.class);
        // The about screen is opened only after signIn, unlike the two screens before it.
        signIn();
        launch(AboutActivity.class).findViewById(R.id.rl_FWTK).performClick();
        next(UserProtocolACT.class);
    }
}
