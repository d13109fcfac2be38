/*
 * Drives the account screens of a freshly registered user against the test server that AppRun
 * reaches. Each test makes a new mobile number, logs in, and opens a screen from the "my" tab
 * through MyTab.enter. Server state such as the balance is changed with server().topUp, and the
 * screen is then expected to pick up the change. allRows scrolls a list to its end until the
 * expected row count is reached, which is how the two-page statement and points history are
 * checked.
 */
package com.mellemex.caihuaprogram.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The balance and a top-up, the balance statement and the points history, each over two pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class AccountTest {

    @Test
    public void topUpChecksAndPayChannels() throws Exception {
        String mobile = AppRun.newMobile();
        Activity balance = MyTab.enter(AppRun.login(mobile), R.id.rl_account_balances);
        TextView shown = balance.findViewById(R.id.tv_asset);
        // A new user starts at a zero balance, and the texts come joined with " | " in view order.
        assertTrue(AppRun.texts(balance).contains("账户余额 | 账单 | 账户余额（元） | 0 | 提现 > | 充值金额 | ¥100 | ¥200"));
        // Confirming with nothing chosen asks for the pay method before the amount, so the order
        // of these two checks matters.
        AppRun.click(balance.findViewById(R.id.btn_sure));
        assertEquals("请选择支付方式", AppRun.toast());
        AppRun.click(balance.findViewById(R.id.ll_alipay));
        AppRun.click(balance.findViewById(R.id.btn_sure));
        assertEquals("请选择金额", AppRun.toast());

        ViewGroup amounts = balance.findViewById(R.id.ll_payment_choose);
        AppRun.click(amounts.getChildAt(1));
        // Child 1 is the second amount option, and selecting it must leave only that one selected.
        assertTrue(amounts.getChildAt(1).isSelected() && !amounts.getChildAt(0).isSelected());
        AppRun.click(balance.findViewById(R.id.btn_sure));
        // With an amount and Alipay chosen, the attempt ends in the failure toast and no payment
        // is made.
        AppRun.until("the pay answer", () -> "支付失败".equals(AppRun.toast()));
        AppRun.click(balance.findViewById(R.id.ll_wechat));
        AppRun.click(balance.findViewById(R.id.btn_sure));
        // WeChat is not installed on the test device, so that channel stops at the install prompt.
        AppRun.until("the pay answer", () -> "您还没有安装微信，请先安装微信客户端".equals(AppRun.toast()));
        // Neither pay channel changed the shown balance.
        assertEquals("0", shown.getText().toString());

        // Back on the screen (as from a pay app that paid), the balance is read again.
        AppRun.server().topUp(mobile, "200");
        // The top-up is made on the server only, and the screen shows 200 after AppRun.back brings
        // it to the front again.
        AppRun.back(balance);
        AppRun.until("the new balance", () -> shown.getText().toString().equals("200"));
    }

    @Test
    public void balanceStatementPages() throws Exception {
        String mobile = AppRun.newMobile();
        Activity main = AppRun.login(mobile);
        // Twelve top-ups give twelve statement lines, enough that allRows has to load past the
        // first page.
        for (int i = 0; i < 12; i++) {
            AppRun.server().topUp(mobile, "100");
        }
        Activity balance = MyTab.enter(main, R.id.rl_account_balances);
        // The title bar's right item opens the statement screen, which AppRun.next returns.
        AppRun.click(balance.findViewById(R.id.title_bar_right));
        String shown = allRows(AppRun.next(), 12);
        // The joined text begins with the title and the first line's kind, and the last row ends
        // with its ¥100 amount.
        assertTrue(shown.startsWith("< | 账单 | 在线充值 | ") && shown.endsWith(" | ¥100"));
    }

    @Test
    public void pointsHistoryPages() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        // Eleven lines: a sign-in, four missions, and three orders paid partly with points, cancelled.
        AppRun.api("GET", "user/sign");
        for (String mission : new String[]{"2", "3", "4", "5"}) {
            AppRun.api("GET", "user/addmissionrecord", "mission_id", mission);
        }
        for (int i = 0; i < 3; i++) {
            // Each round puts goods 1 in the cart, orders it using points (is_user_integral 1) and
            // then cancels it with the PUT, which adds a spend line and a refund line.
            JsonObject line = AppRun.api("POST", "cart/cart", "type", "2", "goods_id", "1", "goods_num", "1").getAsJsonObject();
            JsonObject order = AppRun.api("POST", "order/order", "store_id", "0", "address_id", "0", "cart_ids",
                    line.get("cart_id").getAsString(), "order_type", "1", "is_self_delivery", "1", "pay_type", "1",
                    "is_user_integral", "1").getAsJsonObject();
            AppRun.api("PUT", "order/order", "order_id", order.get("order_id").getAsString(), "order_type", "1", "type", "1");
        }
        // One sign-in plus four missions plus three rounds times two lines (spend and refund)
        // gives 1 + 4 + 6 = 11 rows.
        String shown = allRows(MyTab.enter(main, R.id.layout_integral), 11);
        assertTrue(shown.contains("积分明细"));
        assertTrue(shown, shown.contains("取消订单退回积分 | ") && shown.contains("购买商品使用积分 | ") && shown.contains("任务积分 | "));
        // -¥25 is a points spend, ¥25 its refund, and ¥5 a sign-in or mission line.
        assertTrue(shown, shown.contains(" | -¥25积分") && shown.contains(" | ¥25积分") && shown.contains(" | ¥5积分"));
    }

    /** Scrolls to the end of the list until it holds the number of rows, then checks that no more come. */
    private static String allRows(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppRun.until(rows + " rows", () -> {
            // Scrolling to the last row on each poll lets the list load further pages, and polling
            // stops once the count equals rows.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == rows;
        });
        // One more idle second gives any extra page time to arrive, so the assertion below catches
        // a list that grows past rows.
        AppRun.idle(1000);
        assertEquals(rows, list.getAdapter().getItemCount());
        return AppRun.texts(screen);
    }
}
