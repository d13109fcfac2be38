/*
 * Creates a delivered order with AppRun.order and sets its status to "3" through setOrderStatus on
 * the test server. It then opens the order from the all-orders list and walks the after-sale form.
 * An empty submit is refused and leaves the status at "3". Text plus a photo closes the form, and
 * the server then holds status "5", the reason, refund_type "1" and an uploaded photo URL. The
 * steps reuse helpers from the order detail, list and review tests.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An after-sale request with a photo, from the detail of a delivered order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class RefundTest {

    @Test
    public void afterSaleRequestNeedsTextAndCarriesPhotos() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        String id = AppRun.order("101", 2, false, "1").get("order_id").getAsString();
        // The status is set on the server directly; the detail must then show 待评价 before btn_deal
        // leads to the after-sale form.
        AppRun.server().setOrderStatus(id, "3");
        Activity detail = OrderDetailTest.open(OrderListTest.allOrders(main), id, "待评价");
        AppRun.click(detail.findViewById(R.id.btn_deal));
        Activity refund = AppRun.next();
        assertTrue(AppRun.texts(refund).contains("申请售后"));

        AppRun.click(refund.findViewById(R.id.btn_deal));
        assertEquals("请输入内容", AppRun.toast());
        // The refused submit changes nothing on the server: the status is still 3.
        assertEquals("3", OrderListTest.status(id));

        // A photo and text together are what let the second submit through.
        OrderReviewTest.addPhoto(refund);
        ((EditText) refund.findViewById(R.id.et_content)).setText("菜不新鲜");
        AppRun.click(refund.findViewById(R.id.btn_deal));
        AppRun.until("the request", refund::isFinishing);
        assertEquals("提交成功", AppRun.toast());
        JsonObject order = AppRun.api("GET", "order/order", "order_id", id).getAsJsonObject();
        assertEquals("5", order.get("order_status").getAsString());
        assertEquals("菜不新鲜", order.get("refund_reason").getAsString());
        assertEquals("1", order.get("refund_type").getAsString());
        // The photo comes back as an upload URL under /files/ with a varying name, so only its
        // shape is matched.
        assertTrue(order.get("refund_photo").getAsString().matches("http://.*/files/upload\\d+-\\w+\\.png"));
    }
}
