/*
 * Registers a fresh phone number, signs in and first sees the warehouse empty: the hint shows and
 * the list has no rows. It then claims the first ginseng reward straight through the API:
 * taskList, then rewardTaskReportPlanB with that task's id, ginseng_id and type. After reopening
 * the warehouse it expects one growing row named after the reward, with 3.00 left to earn and 3.00
 * total value. The withered tab shows the hint and an empty list; going back to the growing tab
 * brings the row back.
 */
package com.org.android.yzbp;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.org.android.yzbp.activity.WarehouseActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The warehouse lists the plants growing (种植中) and withered (已枯萎). */
public class WarehouseTest extends AppTestBase {

    /**
     * Reads a text field of the list's first child row; each call comes only after a wait has seen
     * a child there.
     */
    private static String row(ListView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void aClaimedPlantShowsAsGrowing() throws Exception {
        String phone = newPhone();
        register(phone, INVITATION);
        String token = signIn(phone, PASSWORD);
        WarehouseActivity a = launch(WarehouseActivity.class);
        ListView list = a.findViewById(R.id.mRSList);
        View hint = a.findViewById(R.id.unDataHint);
        waitFor("the empty warehouse", () -> hint.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());

        JSONObject reward = post("UserTask/taskList", new JSONObject().put("token", token))
                .getJSONObject("data").getJSONArray("ginseng_task").getJSONObject(0);
        post("UserTask/rewardTaskReportPlanB", new JSONObject().put("token", token).put("id", reward.getString("id"))
                .put("ginseng_id", reward.getString("ginseng_id")).put("type", reward.getString("type")));
        a = launch(WarehouseActivity.class);
        ListView growing = a.findViewById(R.id.mRSList);
        waitFor("the growing plant", () -> growing.getChildCount() == 1);
        assertEquals(reward.getString("name"), row(growing, R.id.tvWName));
        assertEquals("剩余收益：3.00", row(growing, R.id.tvWProfit));
        assertEquals("总价值：3.00", row(growing, R.id.tvWValue));
        assertEquals(View.GONE, a.findViewById(R.id.unDataHint).getVisibility());

        a.findViewById(R.id.rbYKW).performClick();
        View none = a.findViewById(R.id.unDataHint);
        waitFor("the withered tab", () -> none.getVisibility() == View.VISIBLE && growing.getCount() == 0);
        a.findViewById(R.id.rbZZZ).performClick();
        waitFor("the growing tab", () -> growing.getChildCount() == 1);
        assertEquals(reward.getString("name"), row(growing, R.id.tvWName));
    }
}
