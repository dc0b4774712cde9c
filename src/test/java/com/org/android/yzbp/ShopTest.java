/*
 * Buys ginseng through APPShopActivity's purchase dialog, using accounts the server has given a
 * set amount of fruit. openShop registers, funds and signs in a new account, then waits until the
 * wallet shows that amount. tile waits for the grid's goods and opens the dialog at one position;
 * the other helpers fill in the trade password and tap controls in the dialog. The checks cover
 * the wallet after buying, the request that was sent, and the plants the server lists afterwards.
 */
package com.org.android.yzbp;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.org.android.yzbp.activity.APPShopActivity;
import com.org.android.yzbp.utils.Md5Utils;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ginseng shop: the wallet, and buying with the trade password (the login password). */
public class ShopTest extends AppTestBase {

    /**
     * Set by openShop, which every test calls first.
     */
    private APPShopActivity shop;

    /** A new account with that much fruit, signed in, in the shop. */
    private String openShop(int fruit) throws Exception {
        String phone = newPhone();
        register(phone, INVITATION);
        server.addFruit(phone, fruit);
        String token = signIn(phone, PASSWORD);
        shop = launch(APPShopActivity.class);
        waitFor("wallet", () -> fruit().equals("人参果总数：" + fruit));
        return token;
    }

    private String fruit() {
        return ((TextView) shop.findViewById(R.id.tvFruit)).getText().toString();
    }

    /** Taps the buy button of the shop's tile at that position; returns the dialog it opens. */
    private Dialog tile(int position, String name) {
        GridView grid = shop.findViewById(R.id.mGridView);
        // Goods load asynchronously, so the grid must have a child at that position before it is
        // clicked.
        waitFor("goods", () -> grid.getChildCount() > position);
        grid.getChildAt(position).findViewById(R.id.btnPurchase).performClick();
        return waitForDialog(name);
    }

    private static void tapView(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static void password(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dealPassword)).setText(text);
    }

    @Test
    public void buyingMovesFruitAndAddsPlants() throws Exception {
        String token = openShop(100);
        Dialog buy = tile(0, "一年参");
        assertTrue(findText(buy.getWindow().getDecorView(), "最大收益:12个") != null);
        // One plus tap raises the count from 1 to 2; the 20 shown matches the wallet's drop from
        // 100 to 80.
        tapView(buy, R.id.img_jia_ke);
        assertTrue(findText(buy.getWindow().getDecorView(), "20 个") != null);
        password(buy, PASSWORD);
        tap(buy, "确定购买");
        waitForToast("人参购买成功");
        waitFor("wallet", () -> fruit().equals("人参果总数：80"));

        JsonObject sent = server.lastRequest("Ginseng/ginsengBuyPlanB");
        // The password is sent as TWO_MD5 of the typed text.
        assertEquals(Md5Utils.TWO_MD5(PASSWORD), sent.get("password").getAsString());
        assertTrue(sent.get("validate").getAsString().length() > 0);
        JSONObject plot = post("Ginseng/getGinsengPlantTypeList", new JSONObject().put("token", token))
                .getJSONArray("data").getJSONObject(1);
        assertEquals("一年参", plot.getString("name"));
        assertEquals(2, plot.getInt("ginseng_num"));
    }

    @Test
    public void theDialogAndTheServerRefuseBadPurchases() throws Exception {
        openShop(40);
        Dialog buy = tile(6, "五十年参");
        // Pressing minus at a count of 1 is refused.
        tapView(buy, R.id.img_jian_ke);
        waitForToast("您至少购买一个人参");
        tapView(buy, R.id.img_jia_ke);
        // The first plus reaches 2; the second would pass this item's limit of 2 and is refused.
        tapView(buy, R.id.img_jia_ke);
        waitForToast("您的人参最大购买数量是2");
        tap(buy, "确定购买");
        waitForToast("交易密码不能为空");
        password(buy, "wrong1");
        tap(buy, "确定购买");
        // The client accepts any non-empty password, and the server rejects the wrong one.
        waitForToast("交易密码错误");

        buy = tile(0, "一年参");
        // Four taps make 5 一年参, costing 50 fruit at 10 each, which is more than the 40 held.
        for (int i = 0; i < 4; i++) {
            tapView(buy, R.id.img_jia_ke);
        }
        password(buy, PASSWORD);
        tap(buy, "确定购买");
        waitForToast("人参果不足");

        // The last tile is refused for this user with its own message.
        tap(tile(7, "百年参"), "确定购买");
        waitForToast("用户当前不可购买百年参");
        // None of the refused purchases changed the wallet.
        assertEquals("人参果总数：40", fruit());
    }
}
