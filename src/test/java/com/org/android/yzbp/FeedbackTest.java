/*
 * Checks the feedback screen's validation and its round trip to the test server, reached from the
 * about screen or launched directly, through toasts, the character counter and the server's
 * feedback log.
 */
package com.org.android.yzbp;

import android.widget.TextView;

import com.org.android.yzbp.activity.AboutActivity;
import com.org.android.yzbp.activity.ProblemFActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback, opened from the about screen. */
public class FeedbackTest extends AppTestBase {

    private static void submit(ProblemFActivity a, String text) {
        fill(a, R.id.et_Feedback, text);
        a.findViewById(R.id.rl_Submit).performClick();
    }

    @Test
    public void aSuggestionReachesTheServerWithItsType() throws Exception {
        signIn();
        launch(AboutActivity.class).findViewById(R.id.rl_WTFK).performClick();
        ProblemFActivity a = next(ProblemFActivity.class);
        a.findViewById(R.id.rbProposal).performClick();
        // The random phone number makes the text unique, so the log check cannot match an entry
        // from an earlier test.
        String text = "视频加载慢 " + newPhone();
        submit(a, text);
        // The counter reads the text's length over a 100-character limit.
        assertEquals(text.length() + "/100", ((TextView) a.findViewById(R.id.tv_et_number)).getText().toString());
        waitForToast("反馈成功");
        assertTrue(a.isFinishing());
        // The proposal button is logged as type 2 next to the signed-in PHONE.
        assertTrue(server.feedback().contains(PHONE + " type 2: " + text));
    }

    @Test
    public void feedbackNeedsATypeAndAText() throws Exception {
        signIn();
        ProblemFActivity a = launch(ProblemFActivity.class);
        // The type check runs before the text check, so this submit fails on the missing type
        // alone.
        submit(a, "有问题");
        waitForToast("请选择问题类型");
        a.findViewById(R.id.rbProblem).performClick();
        submit(a, "");
        waitForToast("请填写问题或建议");
        // Blank text passes the screen, and the server refuses it.
        submit(a, "   ");
        waitForToast("反馈失败，请稍后重试！");
        assertFalse(a.isFinishing());
    }
}
