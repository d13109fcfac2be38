/*
 * Opens store 13 via Shops.store, follows tv_more to ShopCommentActivity and checks its two tabs.
 * The first tab holds the reviews list, loaded a page at a time, and the second ViewPager2 page
 * holds the store info. From there, layout_shop_image opens ShopImageActivity, whose flexbox holds
 * the store photos followed by the certificate.
 */
package com.mellemex.caihuaprogram.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.view.shop.activity.ShopCommentActivity;
import com.mellemex.caihuaprogram.view.shop.activity.ShopImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A store's reviews, a page at a time, its info, and its photos and certificates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ShopCommentTest {

    @Test
    public void showsReviewsInfoAndPhotos() throws Exception {
        Activity store = Shops.store("新城海鲜水产");
        AppRun.click(store.findViewById(R.id.tv_more));
        Activity page = AppRun.next();
        assertTrue(page instanceof ShopCommentActivity);
        RecyclerView reviews = page.findViewById(R.id.recyclerView);
        // The wait is for review rows to be laid out, not just for a reply, before the page text
        // is read.
        AppRun.until("the reviews", () -> reviews.getChildCount() > 0);
        String shown = AppRun.texts(page);
        assertTrue(shown, shown.contains("菜话店铺 | 评价 | 商家 | "));
        assertTrue(shown, shown.contains("梭子蟹个个都是活的，满黄。 | 店铺：新城海鲜水产 > | 商家回复：谢谢您的好评！"));

        ViewGroup tabs = page.findViewById(R.id.tabLayout);
        // Child 1 of the tab layout is the second tab; the page switch takes time, hence the idle
        // before the current item is read.
        AppRun.click(tabs.getChildAt(1));
        AppRun.idle(1000);
        assertEquals(1, ((ViewPager2) page.findViewById(R.id.viewPager)).getCurrentItem());
        // The parent of tv_shop_name is read so the whole info block is compared at once, in its
        // order.
        String about = AppRun.texts((View) page.findViewById(R.id.tv_shop_name).getParent());
        assertEquals("新城海鲜水产 | 地址：浙江省舟山市定海区新城海天大道350号 | 电话：13857000013"
                + " | 配送时间：09:00-19:00 | 起送价：¥50 | 提供高品质配送服务", about);
        // Paging: the second page of reviews came back empty, so the one review shows once.
        assertEquals(1, reviews.getAdapter().getItemCount());

        AppRun.click(page.findViewById(R.id.layout_shop_image));
        Activity images = AppRun.next();
        assertTrue(images instanceof ShopImageActivity);
        // Two store photos, then the certificate.
        assertEquals(3, ((ViewGroup) images.findViewById(R.id.flexBoxLayout)).getChildCount());
        assertTrue(AppRun.texts(images).contains("亮证工程"));
    }
}
