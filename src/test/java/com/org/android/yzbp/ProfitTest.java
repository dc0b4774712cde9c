/*
 * Checks the revenue and expenditure screen against the server, both for today and for a day
 * picked in the date dialog. Each test signs in, launches RevenueExpenditureACT into the screen
 * field, and the helpers read from it. rows flattens a list or the category buttons into one
 * string, so a whole state can be waited for at once. menu switches between income and expenditure
 * through the popup. Replies arrive asynchronously, so each new state is awaited with waitFor
 * before the plain assertions run.
 */
package com.org.android.yzbp;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.org.android.yzbp.activity.RevenueExpenditureACT;
import com.org.android.yzbp.utils.Md5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Profit and expenditure by date, with the income/expenditure menu and the date picker. */
public class ProfitTest extends AppTestBase {

    /**
     * Set by each test before any helper is called; every helper reads only this activity.
     */
    private RevenueExpenditureACT screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown rows of the list (or of the category buttons) as "name earning" / "name", joined by "|". */
    private String rows(int id) {
        ViewGroup list = screen.findViewById(id);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A child that is a TextView (a category button) adds its own text; a list row adds
            // its name, a space and its description, so a row with 每日产出 and 0.4 reads 每日产出 0.4.
            out.append(out.length() > 0 ? "|" : "").append(row instanceof TextView ? ((TextView) row).getText()
                    : ((TextView) row.findViewById(R.id.tvSZname)).getText() + " " + ((TextView) row.findViewById(R.id.tvSZdes)).getText());
        }
        return out.toString();
    }

    private void menu(int item) {
        // Clicking the selector opens a PopupMenu; the item is then chosen by handing it to the
        // popup's own click listener.
        screen.findViewById(R.id.llSZ).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void theDaysIncomeAndExpenditureAreListed() throws Exception {
        // Today: one ginseng bought (10 fruit spent, 1 flower given), then the task done (its daily yield).
        String phone = newPhone();
        register(phone, INVITATION);
        // The ten fruit added here are spent on the one ginseng bought below, and the expenditure
        // total of 10.0 checks that.
        server.addFruit(phone, 10);
        String token = signIn(phone, PASSWORD);
        assertEquals(200, post("Ginseng/ginsengBuyPlanB", new JSONObject().put("token", token).put("validate", "test")
                .put("password", Md5Utils.TWO_MD5(PASSWORD)).put("ginseng_id", 2).put("number", 1)).getInt("ret"));
        // The replies are not checked; the income rows further down show whether the reports
        // counted.
        for (int i = 0; i < 5; i++) {
            post("UserTask/videoTaskReportPlanB", new JSONObject().put("token", token).put("ads", "rv1"));
        }

        screen = launch(RevenueExpenditureACT.class);
        // The date label starts at today, in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(R.id.tvRQ));
        // Today's income appears under two categories: the flower from the purchase and the plant
        // type that yields.
        waitFor("income", () -> rows(R.id.mRadioGroup).equals("人参花|一年参"));
        assertEquals("0.4", text(R.id.tvSZZ));
        assertEquals("人参花：1", text(R.id.tvGinsengFlower));
        waitFor("rows", () -> rows(R.id.mSZList).equals("购买赠送一年参×1 1"));
        ((ViewGroup) screen.findViewById(R.id.mRadioGroup)).getChildAt(1).performClick();
        // Clicking the second category button switches the list to that category's rows.
        waitFor("rows", () -> rows(R.id.mSZList).equals("每日产出 0.4"));

        menu(R.id.expend);
        waitFor("expenditure", () -> rows(R.id.mSZList).equals("购买一年参×1 10"));
        assertEquals("支出 今日总支出 10.0", text(R.id.tvSZ) + " " + text(R.id.tvSZHINT) + " " + text(R.id.tvSZZ));
        // Once data is present, both the category strip and the no-data hint are hidden on the
        // expenditure side.
        assertEquals(View.GONE, screen.findViewById(R.id.hsView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.unDataHint).getVisibility());
    }

    @Test
    public void anotherDayIsAskedForInTheChosenKind() throws Exception {
        signIn();
        screen = launch(RevenueExpenditureACT.class);
        menu(R.id.expend);
        screen.findViewById(R.id.llRQ).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 is January and the request carries 20200105.
        picker.updateDate(2020, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on both the request and the total makes sure the reply for that day, not an
        // earlier one, is on screen.
        waitFor("that day", () -> "20200105".equals(server.lastRequest("UserProfit/getUserProfitLogPlanB").get("day").getAsString())
                && text(R.id.tvSZZ).equals("0.0"));
        assertEquals("2020-01-05", text(R.id.tvRQ));
        // The expenditure choice sends type 2; the profit choice below sends type 1.
        assertEquals(2, server.lastRequest("UserProfit/getUserProfitLogPlanB").get("type").getAsInt());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unDataHint).getVisibility());
        assertEquals(0, ((ListView) screen.findViewById(R.id.mSZList)).getAdapter().getCount());

        menu(R.id.profit);
        // Switching kind keeps the picked day and asks the server again.
        waitFor("income that day", () -> server.lastRequest("UserProfit/getUserProfitLogPlanB").get("type").getAsInt() == 1
                && text(R.id.tvGinsengFlower).equals("人参花：0"));
        assertEquals("20200105", server.lastRequest("UserProfit/getUserProfitLogPlanB").get("day").getAsString());
        assertEquals("收益 今日总收益", text(R.id.tvSZ) + " " + text(R.id.tvSZHINT));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unDataHint).getVisibility());
    }
}
