/*
 * Drives the address and red packet screens against the test server through AppRun, opening them
 * from the "my" tab or from an order's confirm screen. Addresses are added in two ways. One is the
 * add screen, where fill types the fields and position picks a place from the place search. The
 * other is a direct user/addaddress call in address. The picker screens return their choice as an
 * activity result, which AppRun.result hands to the confirm screen. fitting opens the red packet
 * picker with an order's store, price and type, and reads back the packets it offers.
 */
package com.mellemex.caihuaprogram.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;
import com.mellemex.caihuaprogram.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Addresses and red packets: managing addresses, the packet list, and picking both for an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class AddressRedpacketTest {

    @Test
    public void addEditDefaultDelete() throws Exception {
        Activity manage = MyTab.enter(R.id.tv_address_manage);
        RecyclerView list = manage.findViewById(R.id.recycleView);
        assertTrue(AppRun.texts(manage).contains("地址管理"));

        AppRun.click(manage.findViewById(R.id.title_bar_right));
        Activity add = AppRun.next();
        assertTrue(AppRun.texts(add).contains("添加地址"));
        AppRun.click(add.findViewById(R.id.tv_add));
        // With every field empty, the save is refused.
        assertEquals("请完善内容", AppRun.toast());
        fill(add, "张三", "1380013800", "3号楼201");
        AppRun.click(add.findViewById(R.id.tv_add));
        // Name, mobile and detail alone are still refused, because the position is also required.
        assertEquals("请完善内容", AppRun.toast());
        position(add, "解放西路");
        AppRun.click(add.findViewById(R.id.tv_add));
        // The ten-digit 1380013800 is rejected only once the rest of the form is complete, so the
        // completeness check runs before the mobile check.
        assertEquals("请输入正确手机号", AppRun.toast());
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800138000");
        AppRun.click(add.findViewById(R.id.tv_add));
        AppRun.until("the save", add::isFinishing);
        assertEquals("操作成功", AppRun.toast());
        AppRun.back(manage);
        AppRun.until("the new address", () -> list.getChildCount() == 1);
        // The place found for 解放西路 is shown with its province, city and district, followed by the
        // typed detail and then the name and mobile.
        assertEquals("浙江省舟山市定海区解放西路 3号楼201 | 张三 | 13800138000 | 编辑", AppRun.texts(list));

        // A second address, made the default, takes the tag.
        AppRun.click(manage.findViewById(R.id.title_bar_right));
        add = AppRun.next();
        fill(add, "李四", "13900139000", "5号");
        position(add, "昌国路");
        ((SwitchButton) add.findViewById(R.id.switch_is_default)).setChecked(true);
        AppRun.click(add.findViewById(R.id.tv_add));
        AppRun.until("the save", add::isFinishing);
        AppRun.back(manage);
        AppRun.until("two addresses", () -> list.getChildCount() == 2);
        // Only the row saved with the default switch on carries the 默认 tag.
        assertTrue(AppRun.texts(list).contains("李四 | 13900139000 | 默认 | 编辑"));

        // Editing keeps the id and changes the fields.
        AppRun.click(list.getChildAt(0).findViewById(R.id.tv_edit));
        Activity edit = AppRun.next();
        assertTrue(AppRun.texts(edit).contains("编辑地址"));
        // The edit screen opens filled from row 0, which is 张三.
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail)).setText("3号楼202");
        AppRun.click(edit.findViewById(R.id.tv_add));
        AppRun.until("the save", edit::isFinishing);
        AppRun.back(manage);
        AppRun.until("the edit", () -> AppRun.texts(list).contains("3号楼202"));
        JsonArray stored = AppRun.api("GET", "user/getaddress").getAsJsonArray();
        assertEquals(2, stored.size());
        // The server still holds both addresses, and the first stored one is not the default.
        assertEquals("0", stored.get(0).getAsJsonObject().get("is_default").getAsString());

        // A long press offers to delete.
        list.getChildAt(0).performLongClick();
        // The long press opens a dialog, and its delete button removes the row both on screen and
        // on the server.
        AppRun.click(AppRun.dialog().findViewById(R.id.btn_address_delete));
        AppRun.until("the delete", () -> list.getChildCount() == 1);
        assertTrue(AppRun.texts(list).contains("李四"));
        assertEquals(1, AppRun.api("GET", "user/getaddress").getAsJsonArray().size());
    }

    /** Opens the red packet picker from the confirm screen, once both new-user packets are listed. */
    private static Activity packets(Activity confirm) {
        AppRun.click(confirm.findViewById(R.id.layout_redpacket));
        Activity packets = AppRun.next();
        // Returns only once both new-user packets are rows, so callers can tap row 0 at once.
        AppRun.until("the packets", () -> rows(packets).getChildCount() == 2);
        return packets;
    }

    private static RecyclerView rows(Activity packets) {
        return packets.findViewById(R.id.recycleView);
    }

    @Test
    public void pickAddressAndRedpacketForAGroupOrder() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        // 王五 is saved as the default at 测试路1号, and 赵六 as a non-default address at 测试路2号.
        address("王五", "1");
        address("赵六", "0");
        Activity goods = AppRun.start(new Intent(main, PinGoodsDetailActivity.class).putExtra("goods_id", "1"));
        AppRun.until("the goods", () -> AppRun.texts(goods).contains("东魁杨梅"));
        AppRun.click(goods.findViewById(R.id.btn_pay_sure));
        Activity confirm = AppRun.start(AppRun.startedAfterReply());
        // The confirm screen comes up with the default address, 王五, already chosen.
        AppRun.until("the default address", () -> AppRun.texts(confirm).contains("王五"));

        AppRun.click(confirm.findViewById(R.id.layout_address));
        Intent pickAddress = AppRun.started();
        // Type 2 opens the address list in picking mode, in which a row click sets the result to
        // that address instead of opening an edit.
        assertEquals(2, pickAddress.getIntExtra("type", 0));
        Activity addresses = AppRun.start(pickAddress);
        RecyclerView list = addresses.findViewById(R.id.recycleView);
        AppRun.until("the addresses", () -> list.getChildCount() == 2);
        AppRun.click(list.getChildAt(1));
        assertEquals("赵六", ((AddressData) Shadows.shadowOf(addresses).getResultIntent().getSerializableExtra("addressData")).getAddress_name());
        AppRun.result(confirm, addresses);
        // Once the picker's result is delivered, the confirm screen shows 赵六 at 测试路2号.
        assertTrue(AppRun.texts(confirm).contains("测试路2号 | 赵六"));

        // The group order of 39.9 may use both new-user packets.
        Activity packets = packets(confirm);
        assertTrue(AppRun.texts(packets).contains("选择红包"));
        AppRun.click(rows(packets).getChildAt(0));
        AppRun.result(confirm, packets);
        // Row 0 is the ¥10 packet, so the confirm screen shows a ¥10 deduction.
        assertTrue(AppRun.texts(confirm).contains("红包 | - ¥10"));

        // Opened again, the chosen packet is marked; tapping it gives it up.
        Activity again = packets(confirm);
        // Opened again, the picker marks the chosen packet with its layout_choose view.
        assertEquals(View.VISIBLE, rows(again).getChildAt(0).findViewById(R.id.layout_choose).getVisibility());
        AppRun.click(rows(again).getChildAt(0));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(again).getResultCode());
        // Tapping the chosen packet still returns RESULT_OK, but with no redpacketData, so the
        // order drops the packet.
        assertNull(Shadows.shadowOf(again).getResultIntent().getSerializableExtra("redpacketData"));
    }

    /** The list from the "my" page, then which packets fit an order: by its type and amount, the chosen one added back. */
    @Test
    public void redpacketsFitTheOrder() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        Activity mine = MyTab.enter(main, R.id.layout_redpacket);
        AppRun.until("the packets", () -> ((RecyclerView) mine.findViewById(R.id.recycleView)).getChildCount() == 2);
        // The two new-user packets need orders of at least ¥30 and ¥20, and the second is limited
        // to group goods.
        assertTrue(AppRun.texts(mine).contains("我的红包 | ¥10 | 满¥30可使用 | 新人专享红包 | 全场使用"));
        assertTrue(AppRun.texts(mine).contains("¥5 | 满¥20可使用 | 新人拼团立减 | 限拼团商品使用"));

        String allId = null;
        for (JsonElement p : AppRun.api("GET", "user/getredpackets").getAsJsonArray()) {
            // Type 4 marks the all-shop ¥10 packet, whose id the last fitting call passes as
            // already chosen.
            if (p.getAsJsonObject().get("redpacket_type").getAsInt() == 4) {
                allId = p.getAsJsonObject().get("redpacket_id").getAsString();
            }
        }
        // Store 11, price 50, type 2 fits only the all-shop packet (50 ≥ 30), because the ¥5
        // packet is for group goods only.
        assertEquals("新人专享红包", fitting(main, "11", "50", "2", null));
        // At 25, below the ¥30 minimum, nothing fits, and the picker shows its empty text.
        assertEquals("", fitting(main, "11", "25", "2", null));
        // A group order (type 1) of 25 fits the ¥5 group packet (25 ≥ 20) but not the all-shop
        // one.
        assertEquals("新人拼团立减", fitting(main, "0", "25", "1", null));
        // Passed as the chosen packet, the all-shop one is listed again even though 25 is below
        // its minimum.
        assertEquals("新人专享红包 新人拼团立减", fitting(main, "0", "25", "1", allId));
    }

    /** The titles of the packets offered (the empty text shown when there are none). */
    private static String fitting(Activity caller, String storeId, String price, String orderType, String chosen) {
        RedpacketActivity.enterRedpacketActivity(caller, storeId, price, orderType, chosen);
        Activity packets = AppRun.next();
        RecyclerView rows = packets.findViewById(R.id.recycleView);
        // Waits until either the empty text shows or at least one row is laid out.
        AppRun.until("the packets", () -> packets.findViewById(R.id.tv_empty).isShown() || rows.getChildCount() > 0);
        StringBuilder titles = new StringBuilder();
        // Rows are counted only while the list itself is shown, so a hidden list yields an empty
        // string.
        for (int i = 0; i < rows.getChildCount() && rows.isShown(); i++) {
            titles.append(i > 0 ? " " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        // The empty text must be present exactly when no title was read.
        assertEquals(titles.length() == 0, AppRun.texts(packets).contains("暂无可用红包"));
        // Finishes the picker so that the next call starts again from the caller.
        packets.finish();
        return titles.toString();
    }

    private static void address(String name, String isDefault) throws Exception {
        // The location is 测试路1号 for a default address and 测试路2号 otherwise, which is what the
        // confirm screen checks look for.
        AppRun.api("GET", "user/addaddress", "address_name", name, "mobile", "13700137000", "address_location",
                "测试路" + ("1".equals(isDefault) ? 1 : 2) + "号", "address_detail", "1号摊", "address_lat", "30.0094",
                "address_lng", "122.1073", "is_default", isDefault);
    }

    /** The position comes from the place search: the first place found for the keyword. */
    private static void position(Activity add, String keyword) {
        AppRun.click(add.findViewById(R.id.tv_position));
        Activity places = AppRun.next();
        ((EditText) places.findViewById(R.id.et_address)).setText(keyword);
        RecyclerView found = places.findViewById(R.id.recycler_view);
        // Waits for the search results to lay out, then takes the first place found.
        AppRun.until("the places", () -> found.getChildCount() > 0);
        AppRun.click(found.getChildAt(0));
        // Delivers the picked place to the add screen as its activity result.
        AppRun.result(add, places);
    }

    /**
     * Sets only the three typed fields and leaves the position to position().
     */
    private static void fill(Activity add, String name, String mobile, String detail) {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) add.findViewById(R.id.et_detail)).setText(detail);
    }
}
