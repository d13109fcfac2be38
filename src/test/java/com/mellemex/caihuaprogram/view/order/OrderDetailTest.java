/*
 * Exercises the order detail screen, WaitPaymentActivity, through an order's lifecycle. The first
 * test covers an unpaid pick-up order: its QR code, paying, cancelling and the pay-time countdown.
 * The second covers a delivery order through receipt, review and after-sale. The third covers a
 * paid group-join order, which hands over to its group screen. Orders are created through
 * AppRun.order and moved between statuses on the server, not through the UI. open reaches a detail
 * through OrderListTest's all-orders list. order reads the screen's private orderBean, so a test
 * can tell by identity when a reply has replaced it.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.event.PayEvent;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;
import com.mellemex.caihuaprogram.view.order.activity.GroupDetailActivity;
import com.mellemex.caihuaprogram.view.order.activity.OrderEvaluationActivity;
import com.mellemex.caihuaprogram.view.order.activity.RefundActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** An order's detail (WaitPaymentActivity), opened from its row in the orders tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class OrderDetailTest {

    /** Opens the detail of an order from its row in the list, once the detail shows the text. */
    static Activity open(RecyclerView all, String orderId, String shows) {
        // The list loads asynchronously, so the test waits for a first row and for this order's
        // number, shown with a CH prefix, before looking the row up.
        AppRun.until("the order in the list", () -> OrderListTest.rows(all) > 0 && AppRun.texts(all).contains("CH" + orderId));
        AppRun.click(OrderListTest.row(all, orderId));
        Activity detail = AppRun.next();
        // The detail fills in from its own reply; waiting for a text it shows keeps callers from
        // reading a half-bound screen.
        AppRun.until("the order detail", () -> AppRun.texts(detail).contains(shows));
        return detail;
    }

    /** The order the detail screen holds; each reply it gets replaces it. */
    private static Object order(Activity detail) {
        try {
            // The field is looked up on WaitPaymentActivity, so detail must be that activity; a
            // reflection failure fails the test instead of returning null.
            java.lang.reflect.Field field = WaitPaymentActivity.class.getDeclaredField("orderBean");
            field.setAccessible(true);
            // Callers compare the returned reference by identity, so any new object means a fresh
            // reply has been applied.
            return field.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void unpaidPickupOrderShowsItsCodeCountsDownAndCancels() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        JsonObject order = AppRun.order("101", 2, false, "1");
        String id = order.get("order_id").getAsString();
        // A second unpaid order is kept only for the countdown at the end, because the first order
        // is cancelled before then.
        String expiring = AppRun.order("102", 1, false, "1").get("order_id").getAsString();
        RecyclerView all = OrderListTest.allOrders(main);
        // 倒计时 (countdown) appears only once the unpaid detail has bound.
        Activity detail = open(all, id, "倒计时");
        String shown = AppRun.texts(detail);
        assertTrue(shown, shown.contains("订单详情 | 待付款 | 自提订单 | CH" + id + " | 到店出示提货码 | 距离您 浙江省舟山市定海区解放西路128号 | "));
        assertTrue(shown, shown.contains("商品金额 | ¥ 9.00") && shown.contains("配送方式 | 自提") && shown.contains("支付方式 | 支付宝"));
        // The distance depends on the device location, so only the km unit is checked.
        assertTrue(((android.widget.TextView) detail.findViewById(R.id.tv_distance)).getText().toString().endsWith("km"));
        // The pick-up code is in the QR code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The QR bitmap's ARGB pixels feed ZXing's RGBLuminanceSource, and the decoded text must
        // equal the server's pick_code.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(order.get("pick_code").getAsString(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Paying again uses the order's own way (Alipay, which does not pay here); a WeChat result pays.
        AppRun.click(detail.findViewById(R.id.btn_pay_sure));
        AppRun.until("the Alipay answer", () -> "支付失败".equals(AppRun.toast()));
        // The bean is captured before the result is posted, so a later, different object proves
        // the reload has landed.
        Object before = order(detail);
        EventBus.getDefault().post(new PayEvent(21));
        // The toast is checked right after posting, with no wait, so the screen must show it while
        // handling the event.
        assertEquals("支付成功", AppRun.toast());
        // the reload that the result asks for comes back first, or it could overwrite the cancel's
        AppRun.until("the reloaded order", () -> order(detail) != before);

        AppRun.click(detail.findViewById(R.id.btn_pay_cancel));
        // The cancel must show both on screen and on the server, where the order reads "7".
        AppRun.until("the cancelled order", () -> AppRun.texts(detail).contains("订单详情 | 已取消 | 自提订单"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order_pay).getVisibility());
        assertEquals("7", OrderListTest.status(id));

        // The countdown runs to the end of the pay time, then the pay buttons go.
        detail.finish();
        Activity other = open(all, expiring, "倒计时");
        // Fifteen minutes of idle time runs the countdown out, after which the text changes and
        // both pay buttons are hidden.
        AppRun.idle(15 * 60 * 1000);
        assertTrue(AppRun.texts(other).endsWith("已超支付时间"));
        assertEquals(View.GONE, other.findViewById(R.id.btn_pay_sure).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.btn_pay_cancel).getVisibility());
    }

    @Test
    public void deliveredOrderShowsItsRecordsAndEntriesByStatus() throws Exception {
        String mobile = AppRun.newMobile();
        FragmentActivity main = AppRun.login(mobile);
        AppRun.server().topUp(mobile, "100");
        String id = AppRun.order("104", 3, true, "3").get("order_id").getAsString();
        // Setting status "1" and then "2" moves the order one step at a time before the detail is
        // opened at 待收货.
        AppRun.server().setOrderStatus(id, "1");
        AppRun.server().setOrderStatus(id, "2");
        RecyclerView all = OrderListTest.allOrders(main);
        Activity detail = open(all, id, "待收货");
        String shown = AppRun.texts(detail);
        assertTrue(shown, shown.contains("待收货 | 配送订单 | CH" + id + " | 红富士苹果"));
        assertTrue(shown, shown.contains("收货地址 | 舟山市定海区解放路1号\n张三 13800000000"));
        // A delivery order shows no pick-up QR code, and its after-sale button stays hidden before
        // delivery.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_qrcode).getVisibility());
        assertTrue(shown, AppRun.texts(detail.findViewById(R.id.ll_logistics)).startsWith(
                "订单进度 | 商家待接单 | 20") && shown.contains("骑手已接单") && shown.contains("骑手已取货"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_deal).getVisibility());
        // 确认收货 goes through the review form: receipt and review together.
        AppRun.click(detail.findViewById(R.id.btn_comment));
        Activity receipt = AppRun.next();
        assertTrue(receipt instanceof OrderEvaluationActivity);
        ((EditText) receipt.findViewById(R.id.et_comment_content)).setText("收到了");
        ((RatingBar) receipt.findViewById(R.id.rider_score)).setRating(5);
        ((RatingBar) receipt.findViewById(R.id.shop_score)).setRating(5);
        AppRun.click(receipt.findViewById(R.id.title_bar_right));
        AppRun.until("the receipt", receipt::isFinishing);
        // Submitting the form confirms receipt and the review together, and the server then reads
        // "4".
        assertEquals("4", OrderListTest.status(id));

        // Delivered: after-sale and review.
        AppRun.server().setOrderStatus(id, "3");
        detail.finish();
        detail = open(all, id, "待评价");
        assertTrue(AppRun.texts(detail.findViewById(R.id.ll_logistics)).contains("骑手已取货 | 20"));
        assertTrue(AppRun.texts(detail.findViewById(R.id.ll_logistics)).contains("骑手已送达 | 20"));
        // After delivery, btn_deal starts RefundActivity with the order id, and btn_comment passes
        // the whole OrderBean.
        AppRun.click(detail.findViewById(R.id.btn_deal));
        Intent refund = AppRun.started();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(id, refund.getStringExtra("order_id"));
        AppRun.click(detail.findViewById(R.id.btn_comment));
        assertEquals(id, ((OrderBean) AppRun.started().getSerializableExtra("orderBean")).getOrder_id());
    }

    @Test
    public void paidJoinOrderOpenedWithItsCartGoesToItsGroup() throws Exception {
        String mobile = AppRun.newMobile();
        FragmentActivity main = AppRun.login(mobile);
        AppRun.server().topUp(mobile, "100");
        // head is the cart id of a group order paid from the balance, which the join cart below
        // targets.
        String head = AppRun.order("5", 1, false, "3").getAsJsonArray("cart").get(0).getAsJsonObject().get("cart_id").getAsString();
        // The join is built through the API: a type "2" cart line pointing at head, then an order
        // of order_type "1" over that cart line.
        JsonObject line = AppRun.api("POST", "cart/cart", "type", "2", "goods_id", "5", "goods_num", "1",
                "target_cart_id", head).getAsJsonObject();
        String id = AppRun.api("POST", "order/order", "store_id", "0", "address_id", "0", "cart_ids", line.get("cart_id").getAsString(),
                "order_type", "1", "is_self_delivery", "1", "pay_type", "1", "is_user_integral", "0").getAsJsonObject()
                .get("order_id").getAsString();
        // As the order confirmation hands it over after starting a payment.
        WaitPaymentActivity.enterWaitPaymentActivity(main, id, Collections.singletonList(new Gson().fromJson(line, CartBean.class)));
        // The detail is given the join cart line, which is where it finds the group to open after
        // payment.
        Activity detail = AppRun.next();
        AppRun.until("the order detail", () -> AppRun.texts(detail).contains("待付款"));
        // On the payment result the screen starts GroupDetailActivity with head's cart id, not the
        // join line's own id.
        EventBus.getDefault().post(new PayEvent(21));
        Intent group = AppRun.started();
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(head, group.getStringExtra("cart_id"));
    }
}
