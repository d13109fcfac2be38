/*
 * Signs in a new user, opens the shop tab and checks the store rows in the order the server gives.
 * A tapped row must start GoodsListActivity with its store_id. The search button opens
 * SearchHomeActivity, and a search there finds one store, starts its page and closes itself.
 * AppRun.sent then checks which API paths the search called, and the tab's list is checked once
 * its extra page request has come back.
 */
package com.mellemex.caihuaprogram.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.view.home.activity.SearchHomeActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop tab lists the stores nearest first, a page at a time, and searches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ShopTabTest {

    @Test
    public void listsStoresNearestFirstAndSearchesThem() throws Exception {
        View tab = Shops.tab(AppRun.login(AppRun.newMobile()));
        RecyclerView list = tab.findViewById(R.id.recycleView);
        // Rows are compared as whole texts, and distances grow down the list: 2.51, 3.77, then
        // 9.11 km.
        assertEquals("临城生鲜超市 | 0分 | 销售386 | 2.51km | 起送¥30 | 50.0减5.0 | 100.0减12.0", AppRun.texts(list.getChildAt(0)));
        assertEquals("新城海鲜水产 | 4.5分 | 销售241 | 3.77km | 起送¥50 | 100.0减10.0", AppRun.texts(list.getChildAt(1)));
        assertEquals("定海鲜果蔬菜店 | 4.5分 | 销售1120 | 9.11km | 起送¥20 | 30.0减3.0 | 60.0减8.0", AppRun.texts(list.getChildAt(2)));

        // The third row, the farthest store, starts store 11.
        AppRun.click(list.getChildAt(2));
        Intent store = AppRun.started();
        assertEquals(GoodsListActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("11", store.getStringExtra("store_id"));

        AppRun.click(tab.findViewById(R.id.tv_search));
        Activity search = AppRun.next();
        assertTrue(search instanceof SearchHomeActivity);
        ((EditText) search.findViewById(R.id.tv_search)).setText("水产");
        AppRun.click(search.findViewById(R.id.tv_search_button));
        RecyclerView found = search.findViewById(R.id.shop_recycleView);
        AppRun.until("the stores found", () -> found.getChildCount() > 0);
        // Of the three stores, only one matches 水产.
        assertEquals(1, found.getAdapter().getItemCount());
        AppRun.click(found.getChildAt(0));
        // The found store is 13, the same store as the second tab row.
        assertEquals("13", AppRun.started().getStringExtra("store_id"));
        assertTrue("the search closes", search.isFinishing());
        // The shop tab's search asks for stores only: no goods, no group goods.
        assertTrue(AppRun.sent("store/getgoods").isEmpty());
        // Other screens may call user/getgroupgoods too, so only a search_content parameter on it
        // would show the search asking for group goods.
        assertTrue(AppRun.sent("user/getgroupgoods").stream().noneMatch(u -> u.contains("search_content")));
        // Meanwhile the tab asked for its next page, which came back empty: three stores, none twice.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
