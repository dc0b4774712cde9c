/*
 * Builds a small team on the server and checks APPTeamActivity's lists and counts. The first test
 * signs up an account and recovers its own invitation code from the QR in its share info. It then
 * has one invitee pass real-name verification and another skip it, and signs in as the inviter
 * again. The second test covers an account with no invitees, plus a reply posted straight to the
 * EventBus.
 */
package com.org.android.yzbp;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.org.android.yzbp.activity.APPTeamActivity;
import com.org.android.yzbp.entity.TeamVo;
import com.org.android.yzbp.event.TeamEvent;
import com.org.android.yzbp.utils.AESUtils;

import org.json.JSONObject;
import org.junit.Test;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;

/** The team screen lists the invitees of the account, verified or not. */
public class TeamTest extends AppTestBase {

    /** Registers an account invited by the code; returns its token. */
    private String member(String phone, String invitation) throws Exception {
        // register receives the inviter's code, so the new account joins that inviter's team.
        register(phone, invitation);
        return signIn(phone, PASSWORD);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void invitesShowInTheTeamByRealNameStatus() throws Exception {
        String phone = newPhone(), verified = newPhone(), unverified = newPhone();
        String token = member(phone, INVITATION);
        // The share info's qr field is a Base64 PNG; decoding it and cutting everything up to
        // invitation_code= leaves this account's own code.
        String qr = post("User/getShareInfo", new JSONObject().put("token", token)).getJSONObject("data").getString("qr");
        byte[] png = android.util.Base64.decode(qr, android.util.Base64.DEFAULT);
        String code = decodeQr(BitmapFactory.decodeByteArray(png, 0, png.length)).replaceAll(".*invitation_code=", "");
        JSONObject reply = post("UserSetting/realName", new JSONObject().put("token", member(verified, code))
                .put("name", "张三").put("id_card", AESUtils.Encrypt("11010519491231002X")).put("validate", "test"));
        assertEquals(reply.toString(), 200, reply.getInt("ret"));
        member(unverified, code);

        // Signing in again makes the inviter the current user, because member signed in each
        // invitee after it.
        signIn(phone, PASSWORD);
        APPTeamActivity a = launch(APPTeamActivity.class);
        RadioButton real = a.findViewById(R.id.rbYSM), unreal = a.findViewById(R.id.rbWSM);
        ListView list = a.findViewById(R.id.mTeamList);
        // Both the count on the verified button and the single list row must arrive before the
        // other values are read.
        waitFor("the team", () -> "已实名(1)".equals(real.getText().toString()) && list.getChildCount() == 1);
        assertEquals("未实名(1)", unreal.getText().toString());
        // The new account was invited with INVITATION, whose owner is PHONE.
        assertEquals("我的邀请人:" + PHONE, text(a.getWindow().getDecorView(), R.id.tvInvitees));
        // Two invitees in all; tvYXZT is expected to show 1.
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.tvPeople));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tvYXZT));
        // Each row shows the invitee's phone number.
        assertEquals(verified, text(list.getChildAt(0), R.id.tvNumber));
        assertEquals(View.GONE, a.findViewById(R.id.unDataHint).getVisibility());

        unreal.performClick();
        // Switching to the unverified tab lists only the other invitee.
        waitFor("the unverified list", () -> list.getChildCount() == 1
                && unverified.equals(text(list.getChildAt(0), R.id.tvNumber)));
    }

    @Test
    public void anEmptyTeamShowsTheNoDataHint() throws Exception {
        String phone = newPhone();
        member(phone, INVITATION);
        APPTeamActivity a = launch(APPTeamActivity.class);
        RadioButton real = a.findViewById(R.id.rbYSM);
        waitFor("the team", () -> "已实名(0)".equals(real.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.unDataHint).getVisibility());
        assertEquals(0, ((ListView) a.findViewById(R.id.mTeamList)).getCount());
        a.findViewById(R.id.rbWSM).performClick();
        // The unverified tab is empty too and keeps the hint visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.unDataHint).getVisibility());

        // A reply that leaves out both lists counts no members.
        real.setText("");
        // The event skips the network entirely; its data has user_info but neither list.
        EventBus.getDefault().post(new TeamEvent(new Gson().fromJson("{\"ret\":200,\"data\":{\"user_info\":{}}}", TeamVo.class)));
        waitFor("the counts", () -> "已实名(0)".equals(real.getText().toString()));
        assertEquals("未实名(0)", ((RadioButton) a.findViewById(R.id.rbWSM)).getText().toString());
    }
}
