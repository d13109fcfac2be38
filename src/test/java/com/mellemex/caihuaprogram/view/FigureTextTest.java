/*
 * Checks how three list adapters and one distance helper turn numbers into text, so that sums and
 * distances read like the app's other figures. Each adapter case parses one item from JSON with
 * Gson, binds it as the only row of a themed RecyclerView, and reads one TextView from that row.
 */
package com.mellemex.caihuaprogram.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.view.home.adapter.AddressAdapter;
import com.mellemex.caihuaprogram.view.my.adapter.GroupBargainOrderAdapter;
import com.mellemex.caihuaprogram.view.order.adapter.CartAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The sums and distances that the cart, the group orders and the store lists show: no float noise. */
@RunWith(RobolectricTestRunner.class)
public class FigureTextTest {

    /** Binds one row as a list would, from the item as the server's JSON gives it, and reads one of its texts. */
    private static <T> String shown(BaseQuickAdapter<T, BaseViewHolder> adapter, Class<T> type, String json, int viewId) {
        // The row layouts inflate under AppTheme, as they would inside an activity.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // The parsed item is copied into an ArrayList, so the adapter gets a mutable list rather
        // than the immutable one List.of returns.
        adapter.setNewData(new ArrayList<>(List.of(new Gson().fromJson(json, type))));
        // View type 0 is passed directly, and the row is bound at position 0, the only item.
        BaseViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        return ((TextView) row.getView(viewId)).getText().toString();
    }

    @Test
    public void moneyAndMetresShowAsTheirScreensShowOtherFigures() {
        // Three at 7.9 must read ¥23.7. The delivery fee of 3 and the empty discount list leave
        // this total unchanged.
        assertEquals("3 x 7.9", "¥23.7", shown(new CartAdapter(), StoreBean.class, "{\"store_name\": \"定海鲜果蔬菜店\", \"discount\": [],"
                + " \"delivery_fee\": \"3\", \"cart\": [{\"goods_id\": \"104\", \"goods_price\": 7.9, \"goods_num\": 3}]}", R.id.tv_check_all_price));
        // The total is order_price plus integral_free: 29.85 + 0.05 reads 29.9, with no trailing
        // float digits.
        assertEquals("29.85 + 0.05", "29.9", shown(new GroupBargainOrderAdapter(), OrderBean.class,
                "{\"order_price\": 29.85, \"integral_free\": \"0.05\", \"order_status\": \"10\"}", R.id.tv_total_price));
        // A latitude difference of 0.003417 degrees at the same longitude gives 380.40m, shown
        // with two decimals and an m suffix.
        assertEquals("380.40m", AddressAdapter.DistanceOfTwoPoints(30.0198, 122.1069, 30.023217, 122.1069));
    }
}
