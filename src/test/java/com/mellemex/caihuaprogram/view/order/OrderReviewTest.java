/*
 * Tests OrderEvaluationActivity as reached from the to-review tab. It checks the form's refusals
 * in order and what the server stores once a review goes through. review opens the screen through
 * OrderListTest's helpers. submit presses the title-bar button and checks the refusal toast when
 * one is expected. comment finds the stored review among the goods' reviews by order id. A
 * delivery order needs rider stars and gets a photo; a pick-up order hides the rider part and
 * stores a zero rider score and no photo.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.view.order.activity.OrderEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reviewing a delivered order from the "to review" tab, with stars for store and rider and a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class OrderReviewTest {

    /** Taps the add-photo button and answers the picker with a real image file from a temp folder. */
    static void addPhoto(Activity screen) throws Exception {
        // The picker is answered with an image, and two children in the photo container show that
        // the upload is done; the test waits for that before submitting.
        AppRun.click(screen.findViewById(R.id.image_add_photo));
        AppRun.pickImage(screen);
        ViewGroup photos = screen.findViewById(R.id.layout_photo_container);
        AppRun.until("the uploaded photo", () -> photos.getChildCount() == 2);
    }

    /** Opens the review screen of an order from the "去评价" button of the "to review" tab. */
    private static Activity review(FragmentActivity main, String orderId) {
        OrderListTest.allOrders(main);
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("order");
        // Tab 3 of the orders pager is the to-review page.
        AppRun.click(((ViewGroup) orders.getView().findViewById(R.id.tabLayout)).getChildAt(3));
        RecyclerView toReview = OrderListTest.list(orders.getChildFragmentManager(), 3);
        AppRun.until("the order to review", () -> OrderListTest.rows(toReview) > 0);
        // On a to-review row, tv_pay is the 去评价 button.
        AppRun.click(OrderListTest.row(toReview, orderId).findViewById(R.id.tv_pay));
        Activity screen = AppRun.next();
        assertTrue(screen instanceof OrderEvaluationActivity);
        return screen;
    }

    private static void submit(Activity screen, String refusal) {
        AppRun.click(screen.findViewById(R.id.title_bar_right));
        // A null refusal means the submit is expected to pass, so no toast is read here; the
        // caller waits for the screen to finish instead.
        if (refusal != null) {
            assertEquals(refusal, AppRun.toast());
        }
    }

    /** The review of the order among the goods' reviews the server shows. */
    private static JsonObject comment(String goodsId, String orderId) throws Exception {
        // Reviews are matched by order_id because the goods may carry reviews from other orders.
        for (com.google.gson.JsonElement c : AppRun.api("GET", "user/goodscomments", "goods_id", goodsId).getAsJsonObject()
                .getAsJsonArray("comments")) {
            if (orderId.equals(c.getAsJsonObject().get("order_id").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no review of order " + orderId);
    }

    @Test
    public void deliveredOrderIsReviewedAfterItsChecks() throws Exception {
        String mobile = AppRun.newMobile();
        FragmentActivity main = AppRun.login(mobile);
        AppRun.server().topUp(mobile, "100");
        String id = AppRun.order("104", 3, true, "3").get("order_id").getAsString();
        // The order is stepped through "1", "2" and "3" in turn before it is reviewed.
        for (String step : new String[]{"1", "2", "3"}) {
            AppRun.server().setOrderStatus(id, step);
        }
        Activity screen = review(main, id);
        assertTrue(AppRun.texts(screen).contains("订单评价"));
        assertTrue(AppRun.texts(screen).contains("定海鲜果蔬菜店"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_rider).getVisibility());

        // Refusals come in a fixed order (text, then rider stars, then store stars), and each
        // submit is tried with only the earlier fields filled.
        submit(screen, "请输入内容");
        ((EditText) screen.findViewById(R.id.et_comment_content)).setText("苹果很甜，送得也快");
        submit(screen, "请对骑手评价");
        ((RatingBar) screen.findViewById(R.id.rider_score)).setRating(4);
        submit(screen, "请对商家评价");
        ((RatingBar) screen.findViewById(R.id.shop_score)).setRating(5);
        addPhoto(screen);
        submit(screen, null);
        AppRun.until("the review", screen::isFinishing);
        assertEquals("评价成功", AppRun.toast());

        // A successful review moves the order to "4" on the server.
        assertEquals("4", OrderListTest.status(id));
        JsonObject comment = comment("104", id);
        assertEquals("苹果很甜，送得也快", comment.get("comment_content").getAsString());
        // The store rating is stored as a number in comment_score, while the rider's 4 stars come
        // back as the string "4.0".
        assertEquals(5.0, comment.get("comment_score").getAsDouble(), 0);
        assertEquals("4.0", comment.get("rider_comment_score").getAsString());
        // The photo URL must point at an uploaded png file.
        assertTrue(comment.get("comment_photo").getAsString().matches("http://.*/files/upload\\d+-\\w+\\.png"));
    }

    @Test
    public void pickupOrderNeedsNoRiderStars() throws Exception {
        String mobile = AppRun.newMobile();
        FragmentActivity main = AppRun.login(mobile);
        String id = AppRun.order("101", 1, false, "1").get("order_id").getAsString();
        // A pick-up order goes straight to "3", with no rider steps.
        AppRun.server().setOrderStatus(id, "3");
        Activity screen = review(main, id);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_rider).getVisibility());
        ((EditText) screen.findViewById(R.id.et_comment_content)).setText("很好");
        // With no rider part, text alone is enough to reach the store refusal.
        submit(screen, "请对商家评价");
        ((RatingBar) screen.findViewById(R.id.shop_score)).setRating(3);
        submit(screen, null);
        AppRun.until("the review", screen::isFinishing);
        JsonObject comment = comment("101", id);
        // With no rider stars the server stores "0", and with no photo comment_photo is JSON null.
        assertEquals("0", comment.get("rider_comment_score").getAsString());
        assertTrue(comment.get("comment_photo").isJsonNull());
    }
}
