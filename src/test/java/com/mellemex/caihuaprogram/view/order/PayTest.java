/*
 * Drives checkout through Robolectric against the test server. confirmPickup adds three of goods
 * 104 to the cart over the API, then walks the cart to the order confirmation in the UI. There it
 * picks self pickup and a pay method, and taps pay. Each test follows the app to
 * WaitPaymentActivity and reads the order back through order, checking that a failed payment
 * leaves order_status "0" and keeps the chosen pay_type. toastAgain tells a repeated toast apart
 * by the toast count, because AppRun.toast alone would still return the earlier identical text.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Alipay and WeChat (stand-ins that never pay) from the order confirmation, and paying again from the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PayTest {

    private static Activity confirmPickup(Activity main, int payWay) throws Exception {
        // The goods go in through the API, so only the confirmation steps run through the UI.
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "104", "goods_num", "3");
        Activity confirm = Checkout.confirm(Checkout.cart(main));
        // Pickup is chosen first; then the pay method is tapped, then the pay button.
        AppRun.click(confirm.findViewById(R.id.tv_delivery_self));
        AppRun.click(confirm.findViewById(payWay));
        AppRun.click(confirm.findViewById(R.id.btn_pay_sure));
        return confirm;
    }

    /**
     * Each call reads the order afresh, by the order_id extra on the screen's intent, so later
     * asserts see any change made by paying again.
     */
    private static JsonObject order(Activity detail) throws Exception {
        return AppRun.api("GET", "order/order", "order_id", detail.getIntent().getStringExtra("order_id")).getAsJsonObject();
    }

    /** Fails unless a new toast with the text shows. */
    private static void toastAgain(Runnable action, String text) {
        // The count taken before the action is what separates a new toast from the earlier one
        // with the same text, which is still the last toast shown.
        int before = ShadowToast.shownToastCount();
        action.run();
        AppRun.until(text, () -> ShadowToast.shownToastCount() > before && text.equals(AppRun.toast()));
    }

    @Test
    public void alipayFailsThenPayingAgainFromTheOrderFailsToo() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        Activity confirm = confirmPickup(main, R.id.ll_alipay);
        // The order screen comes up before the pay answer, as it does behind Alipay's own pay screen:
        // the main thread runs one task at a time until the confirmation closes.
        while (!confirm.isFinishing()) {
            // An idle looper means the pay answer has not been posted yet, so the loop sleeps
            // rather than spinning.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        Activity detail = AppRun.next();
        assertTrue(detail instanceof WaitPaymentActivity);
        // The detail screen receives the confirmation's single cart line as its cartBeans extra.
        assertEquals(1, ((java.util.List<?>) detail.getIntent().getSerializableExtra("cartBeans")).size());
        AppRun.until("the pay answer", () -> "支付失败".equals(AppRun.toast()));
        AppRun.until("the order", () -> AppRun.texts(detail).contains("待付款"));
        assertEquals("0", order(detail).get("order_status").getAsString());
        // pay_type 1 is the method picked with ll_alipay, kept on the unpaid order.
        assertEquals("1", order(detail).get("pay_type").getAsString());

        // Paying again keeps the order's pay method (no dialog): Alipay again.
        toastAgain(() -> AppRun.click(detail.findViewById(R.id.btn_pay_sure)), "支付失败");
        assertEquals("0", order(detail).get("order_status").getAsString());
    }

    @Test
    public void wechatMissingLeavesTheOrderUnpaid() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        Activity confirm = confirmPickup(main, R.id.ll_wechat);
        // Unlike the Alipay path, this needs no task-by-task stepping: the missing-app toast is
        // already the last toast once the confirmation closes.
        AppRun.until("the order", confirm::isFinishing);
        assertEquals("您还没有安装微信，请先安装微信客户端", AppRun.toast());
        Activity detail = AppRun.next();
        assertTrue(detail instanceof WaitPaymentActivity);
        assertEquals("0", order(detail).get("order_status").getAsString());
        // pay_type 2 matches the ll_wechat choice, as 1 matched ll_alipay.
        assertEquals("2", order(detail).get("pay_type").getAsString());
        AppRun.until("the order", () -> AppRun.texts(detail).contains("待付款"));
        // Paying again from the order runs into the same missing-app check and repeats its toast.
        toastAgain(() -> AppRun.click(detail.findViewById(R.id.btn_pay_sure)), "您还没有安装微信，请先安装微信客户端");
    }
}
