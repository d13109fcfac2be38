/*
 * Checks the "my" tab of the main screen for a new user against the test server: what it shows and
 * reloads, where each entry leads, and the profile edit screen. MyTab.open returns the tab's view,
 * which is read through the text helper. Balance changes are made on the server with topUp and are
 * expected to appear after switching tabs or pulling to refresh. Each entry is checked by the
 * intent its click starts, without running the started screen.
 */
package com.mellemex.caihuaprogram.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.view.order.OrderListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The "my" page, editing the profile, the invite and calling customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class MyPageTest {

    @Test
    public void showsTheUserAndRefreshes() throws Exception {
        String mobile = AppRun.newMobile();
        Activity main = AppRun.login(mobile);
        View my = MyTab.open(main);
        // Waits for the red packet count of 2, the two packets a new user has.
        AppRun.until("the red packets", () -> text(my, R.id.tv_redpacket).equals("2"));
        // The default nickname is 用户 plus the mobile from index 7 on; for 13800138000 that would
        // be 用户8000.
        assertTrue(AppRun.texts(my).contains("用户" + mobile.substring(7) + " | " + mobile + " | 积分等级：普通会员"));
        assertEquals("0", text(my, R.id.tv_asset));

        // Coming back to the tab reloads the user.
        AppRun.server().topUp(mobile, "100");
        AppRun.tab(main, R.id.tab_order);
        // Leaving for the order tab and coming back is what makes the tab reload the user.
        AppRun.tab(main, R.id.tab_my);
        AppRun.until("the new balance", () -> text(my, R.id.tv_asset).equals("100"));
        // The reload also updates the user held by the application.
        assertEquals("100", MyApplication.getInstance().getUserData().getUser_balance());

        // A pull reloads all three and stops the spinner.
        AppRun.server().topUp(mobile, "50");
        SwipeRefreshLayout swipe = my.findViewById(R.id.swipeLayout);
        AppRun.pull(swipe);
        AppRun.until("the pull", () -> !swipe.isRefreshing());
        // The earlier 100 plus the new 50 gives 150.
        assertEquals("150", text(my, R.id.tv_asset));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        View my = MyTab.open(main);
        // Each entry holds the view id to click and the class name after
        // com.mellemex.caihuaprogram.view., and the order screens also hold their tabIndex extra.
        Object[][] entries = {{R.id.tv_all_order, "order.activity.OrderActivity", 0},
                {R.id.tv_wait_payment, "order.activity.OrderActivity", 1}, {R.id.tv_distribution_raise, "order.activity.OrderActivity", 2},
                {R.id.tv_complete, "order.activity.OrderActivity", 4}, {R.id.tv_after_sale, "order.activity.OrderActivity", 5},
                {R.id.tv_group_bargain_order, "my.activity.GroupBargainOrderActivity"}, {R.id.tv_address_manage, "my.activity.AddressManageActivity"},
                {R.id.iv_setting, "my.activity.SetUpActivity"}, {R.id.layout_edit, "my.activity.InfoActivity"},
                {R.id.layout_redpacket, "my.activity.RedpacketActivity"}, {R.id.layout_integral, "my.activity.IntegralRecordsActivity"},
                {R.id.rl_account_balances, "my.activity.AccountBalancesActivity"}, {R.id.tv_shops_in, "home.activity.ShopsInActivity"},
                {R.id.iv_integral_task, "my.activity.IntegralTaskActivity"}};
        for (Object[] entry : entries) {
            AppRun.click(my.findViewById((Integer) entry[0]));
            Intent started = AppRun.started();
            assertEquals("com.mellemex.caihuaprogram.view." + entry[1], started.getComponent().getClassName());
            // Entries with only two items must start with no tabIndex, which reads as the default
            // -1.
            assertEquals(entry.length > 2 ? entry[2] : -1, started.getIntExtra("tabIndex", -1));
        }
        // The tasks answer the main screen (request 100), which routes by the result.
        assertEquals(100, Shadows.shadowOf(main).getNextStartedActivityForResult().requestCode);

        // The invite: no WeChat on the device.
        AppRun.click(my.findViewById(R.id.tv_invite));
        assertEquals("您还没有安装微信，请先安装微信客户端", AppRun.toast());
        // Nothing is started when WeChat is missing.
        assertNull(AppRun.started());

        // Customer service: the official phone, after a confirmation.
        AppRun.click(my.findViewById(R.id.tv_contact_customer_service));
        OrderListTest.dials("拨打电话：0580-2012345", "0580-2012345");
    }

    @Test
    public void editsAvatarAndNickname() throws Exception {
        View my = MyTab.open(AppRun.login(AppRun.newMobile()));
        AppRun.click(my.findViewById(R.id.layout_edit));
        Activity info = AppRun.next();
        assertTrue(AppRun.texts(info).contains("修改资料"));
        EditText nickname = info.findViewById(R.id.et_nickname);
        // A nickname of only spaces counts as empty and is refused.
        nickname.setText("  ");
        AppRun.click(info.findViewById(R.id.title_bar_right));
        assertEquals("请输入昵称", AppRun.toast());
        assertFalse(info.isFinishing());

        ImageView avatar = info.findViewById(R.id.iv_avatar);
        AppRun.click(avatar);
        // Supplies a picked image to the info screen, whose upload then fills the avatar view.
        AppRun.pickImage(info);
        AppRun.until("the uploaded avatar", () -> avatar.getDrawable() != null);
        nickname.setText("小菜");
        AppRun.click(info.findViewById(R.id.title_bar_right));
        AppRun.until("the save", info::isFinishing);
        // The my tab shows the new nickname as soon as the info screen finishes.
        assertEquals("小菜", text(my, R.id.tvName));
        JsonObject user = AppRun.api("GET", "user/getuserinfo").getAsJsonObject();
        assertEquals("小菜", user.get("user_nickname").getAsString());
        // The stored avatar is a .png under the server's /files/upload path.
        assertTrue(user.get("user_avatar").getAsString().matches("http://.*/files/upload.*\\.png"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
