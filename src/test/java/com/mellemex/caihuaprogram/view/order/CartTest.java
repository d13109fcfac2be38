/*
 * Puts goods into the server's cart through the API, then opens the cart screen and checks how a
 * store card shows its lines, the tiered discounts and the totals. Each + and − on the screen must
 * change the server's cart too, and the last line taken out removes the store card. Checkout must
 * start the order confirmation with the store and lines it needs. serverCart reads the cart back
 * for the stored location, and line finds a goods row in the first store card by its name.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.LocationEvent;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.mellemex.caihuaprogram.view.order.activity.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The cart per store, + and - on the server's cart, checkout to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class CartTest {

    /** The cart as the server gives it for where the phone is. */
    private static JsonArray serverCart() throws Exception {
        // The same stored location is sent, so the server answers with the cart that the screen
        // shows.
        LocationEvent at = SpManager.getInstance().getLocationEvent();
        return AppRun.api("GET", "cart/cart", "cart_type", "2", "lng", String.valueOf(at.getLng()),
                "lat", String.valueOf(at.getLat())).getAsJsonArray();
    }

    /** The line of the store card that shows the goods name. */
    private static View line(Activity cart, String name) {
        // Only the first store card and the line rows attached to it are searched. The method
        // returns null once no row shows the name, which is how a removed line is waited for.
        RecyclerView lines = ((RecyclerView) cart.findViewById(R.id.recycleView)).getChildAt(0).findViewById(R.id.recyclerView);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (AppRun.texts(lines.getChildAt(i)).contains(name)) {
                return lines.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void cartShowsStoreLinesChangesServerAndChecksOut() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        // Two lines, 3 of goods 101 and 2 of goods 102, are in the cart before it is opened, so
        // the first load shows them.
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "101", "goods_num", "3");
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "102", "goods_num", "2");
        Activity cart = Checkout.cart(main);
        // The delivery fee is read from the server rather than fixed, because it depends on the
        // location.
        String fee = serverCart().get(0).getAsJsonObject().get("delivery_fee").getAsString();
        // 21.1 is 3 x 4.5 + 2 x 3.8, the goods alone. The fee is shown on a line of its own, and
        // since neither the 30 nor the 60 tier is reached, the discount is 0.0.
        assertTrue(AppRun.texts(cart), AppRun.texts(cart).endsWith("定海鲜果蔬菜店 | > | 30.0减3.0 | 60.0减8.0 | 西红柿 | ¥ | 4.5 | − | 3 | +"
                + " | 黄瓜 | ¥ | 3.8 | − | 2 | + | 配送费 | ¥" + fee + " | 满减优惠 | -¥0.0 | 合计： | ¥21.1 | 结算"));

        // + twice: 5 x 4.5 + 2 x 3.8 = 30.1 reaches the 30 tier.
        AppRun.click(line(cart, "西红柿").findViewById(R.id.tv_add));
        // One more gives 4 x 4.5 + 2 x 3.8 = 25.6.
        AppRun.until("the new count", () -> AppRun.texts(cart).contains("¥25.6"));
        AppRun.click(line(cart, "西红柿").findViewById(R.id.tv_add));
        // At 30.1 the discount line shows 3.0, while the total stays the goods sum of 30.1.
        AppRun.until("the new count", () -> AppRun.texts(cart).contains("满减优惠 | -¥3.0 | 合计： | ¥30.1"));
        // - twice takes the line out, on the screen and on the server.
        AppRun.click(line(cart, "黄瓜").findViewById(R.id.tv_minus));
        // 5 x 4.5 + 1 x 3.8 = 26.3, below 30, so the discount is gone again.
        AppRun.until("the new count", () -> AppRun.texts(cart).contains("¥26.3"));
        AppRun.click(line(cart, "黄瓜").findViewById(R.id.tv_minus));
        // With the count at 1, a − removes the line instead of showing 0.
        AppRun.until("the line out", () -> line(cart, "黄瓜") == null);
        // 5 x 4.5 = 22.5 on its own.
        assertTrue(AppRun.texts(cart).contains("西红柿 | ¥ | 4.5 | − | 5 | + | 配送费 | ¥" + fee + " | 满减优惠 | -¥0.0 | 合计： | ¥22.5"));
        // The server must hold the same single line of 5.
        JsonArray lines = serverCart().get(0).getAsJsonObject().getAsJsonArray("cart");
        assertEquals(1, lines.size());
        assertEquals(5, lines.get(0).getAsJsonObject().get("goods_num").getAsInt());

        // The first store card's button checks out that store.
        AppRun.click(((RecyclerView) cart.findViewById(R.id.recycleView)).getChildAt(0).findViewById(R.id.btn_sure));
        Intent next = AppRun.started();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirmation is started with order type "2", store "11" and only the lines still in
        // the cart.
        assertEquals("2", next.getStringExtra("order_type"));
        assertEquals("11", ((StoreBean) next.getSerializableExtra("storeBean")).getStore_id());
        @SuppressWarnings("unchecked")
        List<CartBean> beans = (List<CartBean>) next.getSerializableExtra("cartBeans");
        assertEquals(1, beans.size());
        assertEquals(5, beans.get(0).getGoods_num());
        // Checkout.loaded waits for the point rate before the amount is read: 5 x 4.5 shows as
        // 22.50.
        Activity confirm = Checkout.loaded(AppRun.start(next));
        assertTrue(AppRun.texts(confirm).contains("西红柿 | ¥ | 4.5 | x5 | 商品金额 | ¥22.50"));
    }

    @Test
    public void emptyCartAndLastLineOut() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        // A new user's cart is empty, so the empty notice shows in place of the list.
        Activity cart = Checkout.cart(main);
        assertTrue(cart.findViewById(R.id.tv_empty).isShown());
        assertFalse(cart.findViewById(R.id.recycleView).isShown());

        // Goods put in elsewhere show when the user comes back to the cart.
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "105", "goods_num", "1");
        AppRun.back(cart);
        RecyclerView stores = cart.findViewById(R.id.recycleView);
        // The cart reloads on return and shows the one store.
        AppRun.until("the cart again", () -> stores.getChildCount() == 1);
        assertFalse(cart.findViewById(R.id.tv_empty).isShown());

        // The only line has a count of 1, so − takes it out, and with it the store card.
        AppRun.click(((RecyclerView) stores.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_minus));
        AppRun.until("the store out", () -> cart.findViewById(R.id.tv_empty).isShown());
        assertEquals(0, stores.getAdapter().getItemCount());
        // The server's cart must be empty as well.
        assertEquals(0, serverCart().size());
    }
}
