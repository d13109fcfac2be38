/*
 * Drives group-goods checkout end to end under Robolectric and checks the group screen it ends on.
 * payGroup signs in a new number, tops up its balance, sets an address, opens a goods link and
 * pays by balance, then returns the GroupDetailActivity that the submit opens. The first test
 * checks a group that is still one person short: its texts, its server order and its invite and
 * recommendation taps. The second test pays once, signs out, and pays again as a second user
 * through a link that carries the first cart's id. That second order must join and complete the
 * first group.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.view.order.activity.GroupDetailActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The order confirmation for group goods, and a paid group order going on to the group's status, which a friend's order fills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class GroupDetailTest {

    /** A new user with balance and an address pays goods 1 by balance from a shared group link; the group screen follows. */
    private static Activity payGroup(String query) throws Exception {
        // A new number on every call gives each payment its own user and balance, so the join
        // test's two payments come from two different buyers.
        String mobile = AppRun.newMobile();
        AppRun.login(mobile);
        AppRun.server().topUp(mobile, "100");
        ConfirmOrderTest.address("甲", "30.02", "122.11", "1");
        Activity goods = AppRun.link(query);
        AppRun.until("the goods", () -> AppRun.texts(goods).contains("东魁杨梅"));
        // A query with target_cart_id joins an existing group, and the goods screen asks for
        // confirmation in a dialog; without it the pay button on the goods screen starts a new
        // group.
        if (query.contains("target_cart_id")) {
            AppRun.until("the join dialog", () -> AppRun.dialog() != null);
            AppRun.click(AppRun.dialog().findViewById(R.id.btn_sure));
        } else {
            AppRun.click(goods.findViewById(R.id.btn_pay_sure));
        }
        // The confirmation is started from the intent the app fires after the server's reply, and
        // is read only once it has loaded.
        Activity confirm = Checkout.loaded(AppRun.start(AppRun.startedAfterReply()));
        // Group goods reach the confirmation with order_type "1" and offer no delivery switch.
        assertEquals("1", confirm.getIntent().getStringExtra("order_type"));
        assertFalse("no delivery choice for group goods", confirm.findViewById(R.id.layout_change).isShown());
        AppRun.until("the address", () -> AppRun.texts(confirm).contains("甲路"));
        // Picking the balance row pays from the 100 topped up above, so the submit can land on the
        // group screen.
        AppRun.click(confirm.findViewById(R.id.ll_overage));
        Activity group = Checkout.submit(confirm);
        assertTrue(group instanceof GroupDetailActivity);
        return group;
    }

    @Test
    public void groupShowsPlacesCountdownGoodsAndInvite() throws Exception {
        Activity group = payGroup("group_goods_id=1");
        RecyclerView more = group.findViewById(R.id.recyclerView);
        // The group details and the recommendation list arrive on separate replies, so the test
        // waits for both before reading the screen.
        AppRun.until("the group", () -> AppRun.texts(group).contains("还差1人成团") && more.getChildCount() > 0);
        assertTrue(AppRun.texts(group), AppRun.texts(group).contains("团购详情 | 还差1人成团 | 距结束还剩 23:59:59"
                + " | 拼团须知：好友参团，拼团成功，可返还20积分 | 邀请好友参团 | 为你推荐 | 东魁杨梅 2斤装"));
        // layout_avatar holds two children for a group that is still one person short.
        assertEquals(2, ((ViewGroup) group.findViewById(R.id.layout_avatar)).getChildCount());
        // The newest group order of this user, from page 0, is the one just paid, and its cart id
        // must match the one the group screen was opened with.
        JsonObject order = AppRun.api("GET", "store/getorders", "order_type", "1", "page", "0").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("10", order.get("order_status").getAsString());
        assertEquals(order.get("cart_id").getAsString(), group.getIntent().getStringExtra("cart_id"));

        // No WeChat client is installed under test, so the invite stops at this toast.
        AppRun.click(group.findViewById(R.id.tv_share));
        assertEquals("您还没有安装微信，请先安装微信客户端", AppRun.toast());

        // The second recommended goods opens its group goods page with goods_id "2".
        AppRun.click(more.getChildAt(1));
        Intent goods = AppRun.started();
        assertEquals(PinGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goods_id"));
    }

    @Test
    public void friendFromTheInviteFillsTheGroup() throws Exception {
        // head is the cart id of the first group, which the friend's link targets.
        String head = payGroup("group_goods_id=1").getIntent().getStringExtra("cart_id");
        // The friend opens the invite on a phone where no one is signed in yet.
        MyApplication.getInstance().setIsLogin(false);
        // payGroup signs the friend in as a new user and takes the join-dialog branch, because
        // this query carries target_cart_id.
        Activity group = payGroup("group_goods_id=1&target_cart_id=" + head);
        // The joining order opens the head's group and not a group of its own.
        assertEquals(head, group.getIntent().getStringExtra("cart_id"));
        AppRun.until("the group", () -> AppRun.texts(group).contains("恭喜您！拼团成功"));
        assertTrue(AppRun.texts(group).contains("恭喜您！拼团成功，请耐心等待商家发货\n确认收货后可返还20积分"));
        assertFalse(group.findViewById(R.id.layout_no_group).isShown());
        assertEquals(2, ((ViewGroup) group.findViewById(R.id.layout_success_avatar)).getChildCount());
        // The server must also report the group as complete once the second member has paid.
        assertEquals("1", AppRun.api("GET", "cart/group-detail", "cart_id", head).getAsJsonObject().get("is_grouped").getAsString());
    }
}
