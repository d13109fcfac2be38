/*
 * Reaches group goods from the home list or from a shared link and checks PinGoodsDetailActivity
 * against the test server: prices, countdown, the open groups under layout_group, and what buying
 * sends. confirmed reads the intent started after the reply, which must be for
 * ConfirmOrderActivity with order_type "1" and one cart line. That line's group_cart_id is "0" for
 * a group of one's own and the head cart_id when joining. Before the join test runs,
 * Shops.groupOfAnother makes another user start and pay for a group. The refusals cover held
 * stock, an ended offer and an id the server lacks.
 */
package com.mellemex.caihuaprogram.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.view.order.activity.ConfirmOrderActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Group goods and their open groups; starting a group, joining one, and the refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PinGoodsTest {

    /** Scrolls the home list of the main screen to the group goods, taps it and returns its detail, loaded. */
    @SuppressWarnings("unchecked")
    private static Activity fromHome(Activity main, String name) {
        RecyclerView list = main.findViewById(R.id.recycleView);
        BaseQuickAdapter<GoodsData, ?> adapter = (BaseQuickAdapter<GoodsData, ?>) list.getAdapter();
        // The wait is on the adapter's data, not the views, since the goods may lie below the rows
        // laid out so far.
        AppRun.until("the group goods", () -> adapter.getData().stream().anyMatch(g -> name.equals(g.getGoods_name())));
        int at = 0;
        // This loop ends, because the wait above found the name in the same data.
        while (!name.equals(adapter.getData().get(at).getGoods_name())) {
            at++;
        }
        // The adapter's header rows come before its data rows, so the data index is shifted by the
        // header count.
        AppRun.click(AppRun.row(list, at + adapter.getHeaderLayoutCount()));
        return loaded(AppRun.next(), name);
    }

    private static Activity loaded(Activity detail, String name) {
        assertTrue(detail instanceof PinGoodsDetailActivity);
        AppRun.until("the goods", () -> AppRun.texts(detail).contains(name));
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static CartBean confirmed() {
        Intent confirm = AppRun.startedAfterReply();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Group buying sends order_type 1, where store checkout and buy now send 2.
        assertEquals("1", confirm.getStringExtra("order_type"));
        List<CartBean> lines = (List<CartBean>) confirm.getSerializableExtra("cartBeans");
        assertEquals(1, lines.size());
        return lines.get(0);
    }

    @Test
    public void startsOwnGroup() throws Exception {
        Activity detail = fromHome(AppRun.login(AppRun.newMobile()), "舟山带鱼 2斤");
        String shown = AppRun.texts(detail);
        // (?s) lets .* cross line breaks in the collected texts; the countdown changes with time,
        // so only its digit shape is matched.
        assertTrue(shown, shown.matches("(?s).*¥45 \\| ¥60 \\| 3天\\d\\d:\\d\\d:\\d\\d \\| 舟山带鱼 2斤 \\| 已售95 库存30 \\| "
                + "拼团成功，返20积分 \\| 3人团 .*3人成团，24小时内未成团自动退款 .*"));
        // No other user has a group open for this goods, so the open-groups layout has no
        // children.
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.layout_group)).getChildCount());

        AppRun.click(detail.findViewById(R.id.btn_pay_sure));
        CartBean line = confirmed();
        assertEquals("6", line.getGoods_id());
        assertEquals("a group of one's own", "0", line.getGroup_cart_id());
    }

    @Test
    public void joinsAnOpenGroupFromTheListAndFromASharedLink() throws Exception {
        // Someone else has started a group of 3 and paid for it.
        String[] other = Shops.groupOfAnother("8");
        String head = other[0];
        String nickname = other[1];

        Activity detail = fromHome(AppRun.login(AppRun.newMobile()), "压榨花生油 5L");
        View group = Shops.row(detail.findViewById(R.id.layout_group), nickname);
        // Only the starter is in, so 2 of 3 are still needed; the group has just started, so the
        // hours left read in the twenties.
        assertTrue(AppRun.texts(group), AppRun.texts(group).matches(nickname + " \\| 还差 2 人成团 \\| 剩余2\\d:\\d\\d:\\d\\d \\| .*"));
        AppRun.click(group.findViewById(R.id.tv_add_cart));
        Dialog join = AppRun.dialog();
        // The join dialog names the starter and the points each member gets back.
        assertTrue(AppRun.texts(join.getWindow().getDecorView()).startsWith("确认参与" + nickname + "的团 | 还差 2 人成团,，拼团成功，均可返还25积分"));
        AppRun.click(join.findViewById(R.id.btn_sure));
        CartBean line = confirmed();
        assertEquals("8", line.getGoods_id());
        // Joining carries the starter's head cart_id as group_cart_id.
        assertEquals(head, line.getGroup_cart_id());

        // The link holds the goods id and the head cart id; the detail keeps the head as its
        // cart_id extra and opens the join dialog by itself.
        Activity shared = loaded(AppRun.link("group_goods_id=8&target_cart_id=" + head), "压榨花生油 5L");
        assertEquals(head, shared.getIntent().getStringExtra("cart_id"));
        // Only a dialog that has btn_sure counts as the join dialog here.
        AppRun.until("the join dialog", () -> AppRun.dialog() != null && AppRun.dialog().findViewById(R.id.btn_sure) != null);
        AppRun.click(AppRun.dialog().findViewById(R.id.btn_sure));
        assertEquals(head, confirmed().getGroup_cart_id());
    }

    @Test
    public void refusesSoldOutOrExpiredGoods() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        AppRun.holdStock("3");
        Activity detail = fromHome(main, "野生大黄鱼 约1斤");
        AppRun.refusesSoldOut(detail);

        // A shared offer that has ended since: no countdown, and no group to start.
        Activity ended = loaded(AppRun.link("group_goods_id=9"), "有机小米 2斤");
        // 已过期 stands where the countdown would be.
        assertTrue(AppRun.texts(ended), AppRun.texts(ended).contains("¥19.9 | ¥26 | 已过期 | 有机小米 2斤"));
        AppRun.click(ended.findViewById(R.id.btn_pay_sure));
        assertEquals("已售罄", AppRun.toast());
        // A short idle gives any late activity start the chance to happen before checking that
        // none did.
        AppRun.idle(100);
        assertNull(AppRun.started());

        AppRun.refusesGoneGoods(AppRun.link("group_goods_id=999"));
    }
}
