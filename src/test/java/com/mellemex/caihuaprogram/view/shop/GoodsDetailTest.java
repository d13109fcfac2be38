/*
 * Opens store 13 from the shop tab through Shops and taps a goods row into GoodsDetailActivity.
 * The first test checks the store id passed in, then the stepper that changes the server cart
 * through tv_add, tv_minus and the number dialog. It also checks that buy now sends one line to
 * ConfirmOrderActivity without touching the cart, and it checks the reviews page. The store
 * activity stays open underneath, so its texts are read too, to see it reload after each cart
 * change. The second test uses AppRun's sold-out and gone-goods checks.
 */
package com.mellemex.caihuaprogram.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.view.order.activity.ConfirmOrderActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsCommentActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A store goods' detail, its cart count on the server, buy now, and its reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class GoodsDetailTest {

    /**
     * A row is chosen by its text, and Shops.row takes the last match, so a header showing the
     * same name is passed over.
     */
    private static GoodsDetailActivity detail(Activity store, String goods) {
        AppRun.click(Shops.row(store.findViewById(R.id.shop_recycle_view), goods));
        GoodsDetailActivity detail = AppRun.next();
        // The separators around the name make it match a whole text, not part of a longer one; the
        // score appears only once the reviews have loaded.
        AppRun.until("the goods and its score", () -> AppRun.texts(detail).contains("| " + goods + " |")
                && AppRun.texts(detail).contains("评分"));
        return detail;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void countsInTheCartBuysNowAndShowsReviews() throws Exception {
        Activity store = Shops.store("新城海鲜水产");
        GoodsDetailActivity detail = detail(store, "梭子蟹");
        // The store arrives as a StoreBean extra; 13 is the id of the store opened by name.
        assertEquals("13", ((StoreBean) detail.getIntent().getSerializableExtra("storeBean")).getStore_id());
        assertTrue(AppRun.texts(detail), AppRun.texts(detail).contains("¥58 | 梭子蟹 | 已售120 库存40 | 商品评价 | 评分 4.50"));
        // Two photos: the first in the banner, the second below it.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.flexBoxLayout)).getChildCount());

        // The first add shows the stepper at 1 and a total of one unit price, 58.
        AppRun.click(detail.findViewById(R.id.tv_add_cart));
        AppRun.until("the stepper", () -> AppRun.texts(detail).contains("| − | 1 | + |"));
        assertTrue(AppRun.texts(detail), AppRun.texts(detail).contains("合计：¥58 | 已优惠¥0.0"));
        AppRun.click(detail.findViewById(R.id.tv_add));
        AppRun.until("two", () -> AppRun.texts(detail).contains("| − | 2 | + |"));
        AppRun.click(detail.findViewById(R.id.tv_number));
        ((EditText) detail.findViewById(R.id.et_number)).setText("4");
        // The typed 4 replaces the count rather than adding to it: 2 becomes 4.
        AppRun.click(detail.findViewById(R.id.tv_sure));
        AppRun.until("four", () -> AppRun.texts(detail).contains("| − | 4 | + |"));
        // an emptied field sends nothing, and the dialog stays
        AppRun.click(detail.findViewById(R.id.tv_number));
        ((EditText) detail.findViewById(R.id.et_number)).setText("");
        AppRun.click(detail.findViewById(R.id.tv_sure));
        // After an empty confirm the dialog is still visible, so tv_cancel closes it before the
        // minus.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dialog_number_edit).getVisibility());
        AppRun.click(detail.findViewById(R.id.tv_cancel));
        // 4 minus 1 gives the 3 that the server cart then holds for goods 110.
        AppRun.click(detail.findViewById(R.id.tv_minus));
        AppRun.until("three", () -> AppRun.texts(detail).contains("| − | 3 | + |"));
        assertEquals("110×3", Shops.serverCart());
        RecyclerView goods = store.findViewById(R.id.shop_recycle_view);
        // The store page under it reloads on each change, its goods once each: 3 × 58 + 7 delivery, 10 off.
        AppRun.until("the store's count", () -> AppRun.texts(store).contains("| − | 3 | + | 基围虾"));
        AppRun.until("the store's total", () -> AppRun.texts(store).contains("合计：¥171.0"));
        // After several reloads the store list still has two goods, so each reload replaces the
        // list rather than appending to it.
        assertEquals(2, goods.getAdapter().getItemCount());

        // Buy now sends one unit, not the three in the cart, with order_type 2, the same type the
        // store checkout sends.
        AppRun.click(detail.findViewById(R.id.btn_pay_sure));
        Intent confirm = AppRun.startedAfterReply();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2", confirm.getStringExtra("order_type"));
        assertEquals("13", ((StoreBean) confirm.getSerializableExtra("storeBean")).getStore_id());
        List<CartBean> lines = (List<CartBean>) confirm.getSerializableExtra("cartBeans");
        assertEquals("110", lines.get(0).getGoods_id());
        assertEquals(1, lines.get(0).getGoods_num());
        assertEquals("buying now leaves the cart alone", "110×3", Shops.serverCart());

        AppRun.click(detail.findViewById(R.id.layout_comment));
        Activity reviews = AppRun.next();
        assertTrue(reviews instanceof GoodsCommentActivity);
        AppRun.until("the reviews", () -> AppRun.texts(reviews).contains("梭子蟹个个都是活的，满黄。"));
        // Under the review come the store name and the seller's reply, which ends the page.
        assertTrue(AppRun.texts(reviews).endsWith("梭子蟹个个都是活的，满黄。 | 店铺：新城海鲜水产 > | 商家回复：谢谢您的好评！"));
    }

    @Test
    public void refusesBuyingSoldOutOrGoneGoods() throws Exception {
        Activity store = Shops.store("新城海鲜水产");
        // The stock of goods 111 is held before the detail opens, so the page loads already in
        // that state.
        AppRun.holdStock("111");
        GoodsDetailActivity detail = detail(store, "基围虾");
        AppRun.refusesSoldOut(detail);

        // No goods on the server has id 999, so the linked detail has nothing to sell.
        AppRun.refusesGoneGoods(AppRun.link("goods_id=999"));
    }
}
