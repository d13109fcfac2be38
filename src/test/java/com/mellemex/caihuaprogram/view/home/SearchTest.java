/*
 * Runs two searches. From home, one keyword fills three lists (group goods, store goods and
 * stores) and keeps a history of chips. Inside a store, the rows show the cart count and change
 * it. openFromHome and search are the entry points: the first clicks the home search text, the
 * second sends a keyword through the search field. rows flattens a list into bracketed row texts,
 * so a whole list can be compared in one assertion.
 */
package com.mellemex.caihuaprogram.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.StoreBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search from home (group goods, stores, goods) and in a store (goods and cart); ShopTabTest searches from the shop tab (stores). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class SearchTest {

    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        main = AppRun.login(AppRun.newMobile());
    }

    private Activity openFromHome() {
        // Clicks the home header's search text and returns the screen that opens.
        AppRun.click(main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.tv_search));
        return AppRun.next();
    }

    private static void search(Activity search, String keyword) {
        // Unlike the home test's button click, the keyword is sent from the search field itself.
        AppRun.send(search.findViewById(R.id.tv_search), keyword);
    }

    /**
     * Builds each row's texts in brackets, in position order.
     */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append('[').append(AppRun.texts(AppRun.row(list, i))).append(']');
        }
        return out.toString();
    }

    @Test
    public void homeSearchFindsAllThreeAndKeepsHistory() throws Exception {
        Activity search = openFromHome();
        // an empty keyword is ignored
        AppRun.click(search.findViewById(R.id.tv_search_button));
        // The history panel stays visible, which shows no search ran.
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search).getVisibility());

        RecyclerView group = search.findViewById(R.id.goods_recycleView);
        RecyclerView goods = search.findViewById(R.id.shop_goods_recycleView);
        RecyclerView stores = search.findViewById(R.id.shop_recycleView);
        // The store adapter's first data list, kept so the wait can see even an empty reply
        // replace it.
        List<?> noStores = ((BaseQuickAdapter<?, ?>) stores.getAdapter()).getData();
        ((EditText) search.findViewById(R.id.tv_search)).setText("蛋");
        AppRun.click(search.findViewById(R.id.tv_search_button));
        // all three replies, the empty store list too (a late one would overwrite the next search's)
        AppRun.until("the results", () -> group.getAdapter().getItemCount() == 1 && goods.getAdapter().getItemCount() == 1
                && ((BaseQuickAdapter<?, ?>) stores.getAdapter()).getData() != noStores);
        // A real search hides the history panel.
        assertEquals(View.GONE, search.findViewById(R.id.layout_search).getVisibility());
        assertTrue(rows(group), rows(group).startsWith("[土鸡蛋 30枚 | 拼团成功返10积分"));
        assertTrue(rows(goods), rows(goods).startsWith("[鲜鸡蛋 15枚 | ¥ | 12.9"));
        assertEquals(0, stores.getAdapter().getItemCount());
        // There is one store-goods request in all, because the empty keyword sent none.
        assertEquals(1, AppRun.sent("store/getgoods").size());   // none for the empty keyword

        search(search, "鲜");
        // Three stores match the second keyword.
        AppRun.until("the stores", () -> stores.getAdapter().getItemCount() == 3);
        assertTrue(rows(stores), rows(stores).contains("新城海鲜水产"));
        // The history chips show the newest keyword first.
        assertEquals("鲜 | 蛋", AppRun.texts(search.findViewById(R.id.flexBoxLayout)));
        // a goods found in all stores opens its store's page at that goods, and search closes
        AppRun.click(AppRun.row(goods, 0));
        Intent opened = AppRun.started();
        assertTrue(opened.getComponent().getClassName().endsWith("GoodsListActivity"));
        // Goods 107 opens store 12's page at that goods.
        assertEquals("12", opened.getStringExtra("store_id"));
        assertEquals("107", opened.getStringExtra("goods_id"));
        assertTrue(search.isFinishing());

        // history is kept for the next search; a chip searches again; delete clears it
        search = openFromHome();
        ViewGroup chips = search.findViewById(R.id.flexBoxLayout);
        // The history survives closing and reopening the search screen.
        assertEquals("鲜 | 蛋", AppRun.texts(chips));
        // Chip 1 is the older keyword, whose search finds one group goods.
        AppRun.click(chips.getChildAt(1));
        RecyclerView again = search.findViewById(R.id.goods_recycleView);
        AppRun.until("the chip's results", () -> again.getAdapter().getItemCount() == 1);
        // Delete empties the chips, and a reopened search shows none left.
        AppRun.click(search.findViewById(R.id.tv_delete));
        assertEquals("", AppRun.texts(openFromHome().findViewById(R.id.flexBoxLayout)));
    }

    @Test
    public void storeSearchCountsAndChangesTheCart() throws Exception {
        // Two of goods 111 go into the cart before the store page loads, so the search rows start
        // from that count.
        AppRun.api("POST", "cart/cart", "type", "1", "goods_id", "111", "goods_num", "2");
        AppRun.tab(main, R.id.tab_shop);
        RecyclerView stores = main.getSupportFragmentManager().findFragmentByTag("shop").getView().findViewById(R.id.recycleView);
        AppRun.until("the stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 3);
        // Clicks whichever of the three store rows names the seafood store.
        for (int i = 0; i < 3; i++) {
            if (AppRun.texts(AppRun.row(stores, i)).contains("新城海鲜水产")) {
                AppRun.click(AppRun.row(stores, i));
            }
        }
        Activity store = AppRun.next();
        AppRun.until("the store page", () -> AppRun.texts(store).contains("基围虾"));
        AppRun.click(store.findViewById(R.id.layout_search));
        Activity search = AppRun.next();
        search(search, "虾");
        RecyclerView goods = search.findViewById(R.id.goods_recycleView);
        AppRun.until("the goods", () -> goods.getAdapter().getItemCount() == 2);
        // the count comes from the cart the store page had; +/- change the cart
        assertEquals("[基围虾 | ¥ | 45 | 52 | − | 2 | +][淡晒虾皮 250g | ¥ | 18 | 22 | +]", rows(goods));
        // Adding to a goods already in the cart raises 2 to 3. Adding the other goods makes a new
        // line of 1, and minus brings the first back to 2.
        AppRun.click(AppRun.row(goods, 0).findViewById(R.id.tv_add));
        AppRun.until("one more", () -> AppRun.texts(AppRun.row(goods, 0)).endsWith("| 3 | +"));
        AppRun.click(AppRun.row(goods, 1).findViewById(R.id.tv_add));
        AppRun.until("a new line", () -> AppRun.texts(AppRun.row(goods, 1)).endsWith("| 1 | +"));
        AppRun.click(AppRun.row(goods, 0).findViewById(R.id.tv_minus));
        AppRun.until("one less", () -> AppRun.texts(AppRun.row(goods, 0)).endsWith("| 2 | +"));
        // The server's cart, read from the first store's lines, confirms the counts 2 and 1.
        JsonArray cart = AppRun.api("GET", "cart/cart").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("cart");
        assertEquals("2", cart.get(0).getAsJsonObject().get("goods_num").getAsString());
        assertEquals("1", cart.get(1).getAsJsonObject().get("goods_num").getAsString());
        AppRun.back(store);
        // 45 × 2 + 18 + the fee 7, less 10 from 100 on
        AppRun.until("the store page's new total", () -> AppRun.texts(store).contains("合计：¥105.0"));

        // Clicking the second row's body opens goods detail for 112, with the store bean of store
        // 13.
        AppRun.click(AppRun.row(goods, 1));
        Intent detail = AppRun.started();
        assertEquals("112", detail.getStringExtra("goods_id"));
        assertEquals("13", ((StoreBean) detail.getSerializableExtra("storeBean")).getStore_id());
    }
}
