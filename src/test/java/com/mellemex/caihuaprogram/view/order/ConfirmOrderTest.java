/*
 * Drives the order confirmation from the cart and from a goods link. The store order test follows
 * the amounts through a change of address, self pickup, a red packet, points and a balance
 * payment, down to the stored order and the balance left. Another test checks that points which
 * cover the whole order keep covering it after the fee changes. A third checks the refusals for a
 * missing address, a missing pay method, a cancelled balance payment and a balance that is too
 * low. The last buys goods straight from a link. pick opens a picker from the confirm screen and
 * waits for its list; pickOtherAddress uses it to switch to 乙.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.view.my.activity.AddressManageActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The order confirmation, from the cart and from a shared goods link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ConfirmOrderTest {

    /**
     * Self pickup shows this store address in place of the user's.
     */
    private static final String STORE_ADDRESS = "浙江省舟山市定海区解放西路128号";

    /**
     * Adds an address for the signed-in user through the API. Its location is the name plus "路",
     * which is the text the lists and the confirm screen show, and isDefault "1" makes it the
     * default.
     */
    static void address(String name, String lat, String lng, String isDefault) throws Exception {
        AppRun.api("GET", "user/addaddress", "address_name", name, "mobile", "13900000000", "address_location", name + "路",
                "address_detail", "1号", "address_lat", lat, "address_lng", lng, "is_default", isDefault);
    }

    /** Signs a new user in with two addresses: 甲, the default, 4 of fee from store 11, and 乙, 13. */
    private static Activity withTwoAddresses(String mobile) throws Exception {
        Activity main = AppRun.login(mobile);
        address("甲", "30.02", "122.11", "1");
        address("乙", "30.05", "122.2", "0");
        return main;
    }

    /** Picks 乙 in the address list that the confirm screen opens, and waits for its fee; returns the list. */
    private static Activity pickOtherAddress(Activity confirm) {
        // Waits for 乙 to be listed, then taps the second row, which is taken to be 乙. The confirm
        // screen gets the pick, and the new fee shows that it did.
        Activity addresses = pick(confirm, R.id.layout_address, "乙路");
        AppRun.click(((RecyclerView) addresses.findViewById(R.id.recycleView)).getChildAt(1));
        AppRun.result(confirm, addresses);
        AppRun.until("the other fee", () -> AppRun.texts(confirm).contains("配送费 | ¥13"));
        return addresses;
    }

    /**
     * Opens the picker behind the given layout and returns it once its list shows the given text.
     */
    private static Activity pick(Activity confirm, int layout, String shown) {
        AppRun.click(confirm.findViewById(layout));
        Activity picker = AppRun.next();
        RecyclerView list = picker.findViewById(R.id.recycleView);
        AppRun.until("the list", () -> AppRun.texts(list).contains(shown));
        return picker;
    }

    @Test
    public void storeOrderWithOtherAddressRedpacketPointsAndNote() throws Exception {
        String mobile = AppRun.newMobile();
        Activity main = withTwoAddresses(mobile);
        // Signing in for the day gives the 5 points waited for below. The top-up of 100 lets the
        // balance pay.
        AppRun.api("GET", "user/sign");
        AppRun.server().topUp(mobile, "100");
        AppRun.tab(main, R.id.tab_my);
        // The "my" tab is opened and the test waits until the app's user data holds the 5 points,
        // so the confirm screen can use them.
        AppRun.until("the points", () -> "5".equals(MyApplication.getInstance().getUserData().getUser_integral()));
        // 8 x 4.5 = 36.00 of goods, which reaches the 30 tier with its discount of 3.0.
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "101", "goods_num", "8");

        Activity confirm = Checkout.confirm(Checkout.cart(main));
        // 5 points are worth 0.05.
        AppRun.until("the default address, its fee and the points' rate", () -> AppRun.texts(confirm).contains("甲路 | 甲 | 13900000000")
                && AppRun.texts(confirm).contains("配送费 | ¥4") && AppRun.texts(confirm).contains("抵用0.05元"));
        assertTrue(AppRun.texts(confirm), AppRun.texts(confirm).contains("商品金额 | ¥36.00 | 配送费 | ¥4 | 满减优惠 | - ¥3.0"
                + " | 红包 | 请选择红包 | 积分抵扣 | 可用5积分抵用0.05元"));
        // 36 + 4 - 3 = 37.00. Points are not used until they are chosen.
        assertTrue(AppRun.texts(confirm).endsWith("合计：¥37.00   已优惠¥3.0 | 提交订单"));
        // The balance of 100 is enough, so it is already chosen as the pay method.
        assertTrue("balance covers it", confirm.findViewById(R.id.tv_asset_pay).isSelected());

        Activity addresses = pickOtherAddress(confirm);
        assertTrue(addresses instanceof AddressManageActivity);
        // The address list is opened with type 2.
        assertEquals(2, addresses.getIntent().getIntExtra("type", 0));
        assertTrue(AppRun.texts(confirm).contains("乙路 | 乙 | 13900000000"));

        // Self pickup shows the store and drops the fee; back to the rider, the fee comes back.
        AppRun.click(confirm.findViewById(R.id.tv_delivery_self));
        assertTrue(AppRun.texts(confirm).contains(STORE_ADDRESS));
        // Without the fee: 36 - 3 = 33.00.
        assertTrue(AppRun.texts(confirm).contains("合计：¥33.00"));
        AppRun.click(confirm.findViewById(R.id.tv_delivery_rider));
        // Back to the rider with 乙: 36 + 13 - 3 = 46.00.
        AppRun.until("the fee again", () -> AppRun.texts(confirm).contains("合计：¥46.00"));

        // Only the packet for anything fits a store order (the other is for group goods).
        Activity packets = pick(confirm, R.id.layout_redpacket, "新人专享红包");
        assertTrue(packets instanceof RedpacketActivity);
        // The red-packet list is asked for store "11" and leaves out the packet that is only for
        // group goods.
        assertEquals("11", packets.getIntent().getStringExtra("store_id"));
        assertFalse(AppRun.texts(packets).contains("新人拼团立减"));
        AppRun.click(((RecyclerView) packets.findViewById(R.id.recycleView)).getChildAt(0));
        AppRun.result(confirm, packets);
        assertTrue(AppRun.texts(confirm).contains("红包 | - ¥10"));
        // Choosing points: 46 - 10 - 0.05 = 35.95, and the saving is 3 + 10 + 0.05 = 13.05.
        AppRun.click(confirm.findViewById(R.id.ll_distribution));
        assertTrue(AppRun.texts(confirm).contains("合计：¥35.95   已优惠¥13.05"));
        ((EditText) confirm.findViewById(R.id.et_note)).setText("不要葱");

        AppRun.click(confirm.findViewById(R.id.btn_pay_sure));
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("确认使用余额支付吗？"));
        // Paying by balance asks for a confirmation first, and its positive button places the
        // order.
        AppRun.click(AppRun.dialog().findViewById(android.R.id.button1));
        AppRun.until("the order", confirm::isFinishing);
        Activity detail = AppRun.next();
        assertTrue(detail instanceof WaitPaymentActivity);
        // The detail screen must reach the state of waiting for the store to accept the order.
        AppRun.until("the paid order", () -> AppRun.texts(detail).contains("待商家接单"));
        assertTrue(AppRun.texts(detail), AppRun.texts(detail).contains("满减优惠 | -¥ 3 | 红包 | -¥ 10 | 积分抵扣 | -¥ 0.05 | 实付款 | ¥ 35.95"));
        JsonObject order = AppRun.api("GET", "order/order", "order_id", detail.getIntent().getStringExtra("order_id")).getAsJsonObject();
        assertEquals("乙", order.getAsJsonObject("address").get("address_name").getAsString());
        assertEquals("35.95", order.get("order_price").getAsString());
        assertEquals("不要葱", order.get("order_remark").getAsString());
        // The test expects status "13" for this order paid by balance.
        assertEquals("13", order.get("order_status").getAsString());
        // 100 - 35.95 = 64.05 left.
        assertEquals("64.05", AppRun.api("GET", "user/getuserinfo").getAsJsonObject().get("user_balance").getAsString());
        // The ordered lines are gone from the server's cart.
        assertEquals(0, AppRun.api("GET", "cart/cart", "cart_type", "2").getAsJsonArray().size());
    }

    /** Points that cover the whole order go on covering it when another address changes the fee. */
    @Test
    public void pointsCoverTheOrderAcrossAFeeChange() throws Exception {
        String mobile = AppRun.newMobile();
        Activity main = withTwoAddresses(mobile);
        // 10000 points are far more than the order.
        AppRun.server().givePoints(mobile, 10000);
        AppRun.tab(main, R.id.tab_my);
        AppRun.until("the points", () -> "10000".equals(MyApplication.getInstance().getUserData().getUser_integral()));
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "101", "goods_num", "8");
        Activity confirm = Checkout.confirm(Checkout.cart(main));
        // Their value is capped at 37.0, the order's total before points, and not the full value
        // of all 10000 points.
        AppRun.until("the fee and the points' value", () -> AppRun.texts(confirm).contains("配送费 | ¥4")
                && AppRun.texts(confirm).contains("抵用37.0元"));
        AppRun.click(confirm.findViewById(R.id.ll_distribution));
        assertTrue(AppRun.texts(confirm), AppRun.texts(confirm).contains("合计：¥0.00"));

        pickOtherAddress(confirm);
        // With 乙 the total before points is 46, yet it still reads 0.00, so the points' value
        // followed the new fee.
        assertTrue(AppRun.texts(confirm), AppRun.texts(confirm).contains("合计：¥0.00"));
        AppRun.click(confirm.findViewById(R.id.ll_distribution));
        // Not using points shows the full 46.00.
        assertTrue(AppRun.texts(confirm), AppRun.texts(confirm).contains("合计：¥46.00"));
    }

    @Test
    public void refusalsWithoutAddressOrPayMethodAndBalanceCancelled() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "104", "goods_num", "3");
        // A new user has no address, so a rider order is refused with "please choose an address".
        Activity confirm = Checkout.confirm(Checkout.cart(main));
        AppRun.click(confirm.findViewById(R.id.btn_pay_sure));
        assertEquals("请选择地址", AppRun.toast());
        // Self pickup needs no address, but a pay method.
        AppRun.click(confirm.findViewById(R.id.tv_delivery_self));
        assertTrue(AppRun.texts(confirm).contains(STORE_ADDRESS));
        // The pay method is refused next. With no balance, none was chosen in advance, unlike the
        // order with the balance topped up.
        AppRun.click(confirm.findViewById(R.id.btn_pay_sure));
        assertEquals("请选择支付方式", AppRun.toast());
        AppRun.click(confirm.findViewById(R.id.ll_overage));
        AppRun.click(confirm.findViewById(R.id.btn_pay_sure));
        // The negative button cancels the balance payment: the screen stays, nothing is started,
        // and the orders list the test queries is still empty.
        AppRun.click(AppRun.dialog().findViewById(android.R.id.button2));
        AppRun.idle(500);
        assertFalse(confirm.isFinishing());
        assertNull(AppRun.started());
        assertEquals(0, AppRun.api("GET", "store/getorders", "order_type", "4", "page", "0").getAsJsonArray().size());
        // With no balance the server refuses, and the screen stays.
        AppRun.click(confirm.findViewById(R.id.btn_pay_sure));
        // This time the payment is confirmed, and the server refuses it for too little balance,
        // which keeps the screen open.
        AppRun.click(AppRun.dialog().findViewById(android.R.id.button1));
        AppRun.until("the refusal", () -> "余额不足".equals(AppRun.toast()));
        assertFalse(confirm.isFinishing());
    }

    /** A goods link opens the goods without its store; buying now still reaches a working confirmation. */
    @Test
    public void buyNowFromGoodsLinkWithoutStore() throws Exception {
        String mobile = AppRun.newMobile();
        AppRun.login(mobile);
        // A balance of 50 covers the 4.50 order.
        AppRun.server().topUp(mobile, "50");
        // The goods screen opened from the link carries no store.
        Activity goods = AppRun.link("goods_id=101");
        assertNull(goods.getIntent().getSerializableExtra("storeBean"));
        AppRun.until("the goods", () -> AppRun.texts(goods).contains("西红柿"));
        AppRun.click(goods.findViewById(R.id.btn_pay_sure));
        // Buying now starts the confirmation only after a server reply, which
        // AppRun.startedAfterReply waits for.
        Activity confirm = Checkout.loaded(AppRun.start(AppRun.startedAfterReply()));
        // One unit, a fee of 0 and no discount.
        assertTrue(AppRun.texts(confirm).contains("西红柿 | ¥ | 4.5 | x1 | 商品金额 | ¥4.50 | 配送费 | ¥0 | 满减优惠 | - ¥0.0"));
        AppRun.click(confirm.findViewById(R.id.tv_delivery_self));
        AppRun.click(confirm.findViewById(R.id.ll_overage));
        Activity detail = Checkout.submit(confirm);
        assertTrue(detail instanceof WaitPaymentActivity);
        JsonObject order = AppRun.api("GET", "order/order", "order_id", detail.getIntent().getStringExtra("order_id")).getAsJsonObject();
        assertEquals("11", order.get("store_id").getAsString());
        // Store "11" is filled in even though the link gave none, and delivery_type "1" matches
        // the self pickup chosen above.
        assertEquals("1", order.get("delivery_type").getAsString());
        assertEquals("4.50", order.get("order_price").getAsString());
    }
}
