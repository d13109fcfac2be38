/*
 * Opens store 13 through Shops.store and works its cart through the page's own controls: tv_add,
 * tv_minus, the number dialog and the cart panel's stepper. After each change it checks the server
 * cart with Shops.serverCart and the page's total line, which includes the delivery fee and the
 * 100-off-10 tier. Checkout sends one line to ConfirmOrderActivity. The second test checks the
 * refusals for an empty cart and for goods under the minimum order. It then checks the share
 * button with WeChat absent, and again once its package is installed in Robolectric's package
 * manager.
 */
package com.mellemex.caihuaprogram.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.view.order.activity.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The store page, its goods by category, the store cart on the server, and checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StorePageTest {

    @Test
    @SuppressWarnings("unchecked")
    public void fillsTheStoreCartAndChecksOut() throws Exception {
        Activity store = Shops.store("新城海鲜水产");
        // The delivery fee (3 + 1 a started km) may come after the goods; the total takes it in.
        AppRun.until("the total with the delivery fee", () -> AppRun.texts(store).contains("合计：¥7.0 | 包含配送费¥7"));
        String page = AppRun.texts(store);
        assertTrue(page, page.contains("新城海鲜水产 | 评价/商家 > | 4.5分 | 销售241 | 3.77km | 起送¥50 配送费¥7 | 100.0减10.0"
                + " | 海鲜水产 | 海味干货 | 梭子蟹 |"));
        RecyclerView goods = store.findViewById(R.id.shop_recycle_view);
        // Only the first category's goods are laid out at first: two rows.
        assertEquals(2, goods.getChildCount());

        AppRun.click(Shops.row(goods, "梭子蟹").findViewById(R.id.tv_add));
        AppRun.until("the count", () -> AppRun.texts(Shops.row(goods, "梭子蟹")).contains("| 1 |"));
        // The server keys the line by goods id 110, the same 梭子蟹 the detail test uses.
        assertEquals("110×1", Shops.serverCart());
        AppRun.click(Shops.row(goods, "梭子蟹").findViewById(R.id.tv_number));
        View dialog = store.findViewById(R.id.dialog_number_edit);
        ((EditText) store.findViewById(R.id.et_number)).setText("");
        AppRun.click(store.findViewById(R.id.tv_sure));
        assertTrue("an empty count sends nothing", dialog.isShown());
        ((EditText) store.findViewById(R.id.et_number)).setText("2");
        AppRun.click(store.findViewById(R.id.tv_sure));
        AppRun.until("the new count", () -> AppRun.texts(Shops.row(goods, "梭子蟹")).contains("| 2 |"));
        assertEquals("110×2", Shops.serverCart());
        // Once a count has been sent, the dialog is no longer shown.
        assertFalse("a sent count closes the dialog", dialog.isShown());
        // Goods 2 × 58 = 116 reach the 100 tier (10 off); with 7 delivery 123, 113 to pay.
        assertTrue(AppRun.texts(store), AppRun.texts(store).contains("合计：¥113.0 | ¥123.0 | 包含配送费¥7"));

        AppRun.click(store.findViewById(R.id.iv_cart));
        View panel = store.findViewById(R.id.layout_cart);
        // The panel lists the chosen goods under its heading.
        assertTrue(AppRun.texts(panel).startsWith("已选商品 | 梭子蟹"));
        // The panel's own + changes the same line.
        AppRun.click(Shops.row(store.findViewById(R.id.cartRecyclerView), "梭子蟹").findViewById(R.id.tv_add));
        // The count changed in the panel shows in the goods row too, since both read the server
        // cart.
        AppRun.until("three", () -> AppRun.texts(Shops.row(goods, "梭子蟹")).contains("| 3 |"));
        assertEquals("110×3", Shops.serverCart());
        // The panel shows the unit price, 58.0, beside the count, not the line total.
        assertTrue(AppRun.texts(panel), AppRun.texts(panel).contains("梭子蟹 | ¥ | 58.0 | − | 3 | +"));
        AppRun.click(store.findViewById(R.id.btn_pay_sure));
        Intent confirm = AppRun.started();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2", confirm.getStringExtra("order_type"));
        assertEquals("13", ((StoreBean) confirm.getSerializableExtra("storeBean")).getStore_id());
        List<CartBean> lines = (List<CartBean>) confirm.getSerializableExtra("cartBeans");
        assertEquals(1, lines.size());
        assertEquals("110", lines.get(0).getGoods_id());
        // Checkout carries the whole cart line, 3 units, where buy now sends 1.
        assertEquals(3, lines.get(0).getGoods_num());
    }

    @Test
    public void refusesCheckoutWithoutEnoughGoods() throws Exception {
        Activity store = Shops.store("新城海鲜水产");
        RecyclerView goods = store.findViewById(R.id.shop_recycle_view);
        AppRun.click(store.findViewById(R.id.btn_pay_sure));
        // With the cart empty, this refusal comes before any minimum-order check.
        assertEquals("请先选择商品", AppRun.toast());

        // Another category shows its own goods; 18 + 7 delivery is under the 50 minimum.
        AppRun.click(((RecyclerView) store.findViewById(R.id.classify_recycle_view)).getChildAt(1));
        // Child 1 of the category list is the second category, which holds one goods.
        assertEquals(1, goods.getChildCount());
        AppRun.click(Shops.row(goods, "淡晒虾皮").findViewById(R.id.tv_add));
        AppRun.until("the count", () -> AppRun.texts(Shops.row(goods, "淡晒虾皮")).contains("| 1 |"));
        AppRun.click(store.findViewById(R.id.btn_pay_sure));
        assertEquals("商品总价未到起送价格", AppRun.toast());
        // The refused checkout starts no activity.
        assertNull(AppRun.started());

        // Back to none: the server drops the line, and the cart is empty again.
        AppRun.click(Shops.row(goods, "淡晒虾皮").findViewById(R.id.tv_minus));
        // The minus takes the count from 1 to zero, and the row stops showing it.
        AppRun.until("no count", () -> !AppRun.texts(Shops.row(goods, "淡晒虾皮")).contains("| 1 |"));
        assertEquals("", Shops.serverCart());
        AppRun.click(store.findViewById(R.id.btn_pay_sure));
        assertEquals("请先选择商品", AppRun.toast());

        AppRun.click(store.findViewById(R.id.tv_share));
        // The package manager starts without WeChat, so sharing is refused with the install
        // prompt.
        assertEquals("您还没有安装微信，请先安装微信客户端", AppRun.toast());
        // With WeChat on the phone the page goes to the WeChat stand-in, which sends nothing.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with that name is enough for the page to find WeChat.
        shadowOf(store.getPackageManager()).installPackage(wechat);
        int toasts = ShadowToast.shownToastCount();
        AppRun.click(store.findViewById(R.id.tv_share));
        AppRun.idle(100);
        // An unchanged toast count shows that this time there was no refusal.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
