/*
 * Checks the group-order screen opened from the "my" tab against the test server. Orders are
 * placed through AppRun.order, moved to a status with server().setOrderStatus, and then found on
 * the screen's tabs by id using OrderListTest's list and row helpers. setUp gives each test a new
 * logged-in user with a 300 balance. The first test checks which statuses each tab holds and that
 * a posted PayEvent reloads the lists. The second taps each row's two buttons, whose action
 * depends on the order's status.
 */
package com.mellemex.caihuaprogram.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.event.PayEvent;
import com.mellemex.caihuaprogram.view.home.activity.TodayCommentActivity;
import com.mellemex.caihuaprogram.view.my.activity.GroupBargainOrderActivity;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;
import com.mellemex.caihuaprogram.view.order.OrderListTest;
import com.mellemex.caihuaprogram.view.order.activity.OrderEvaluationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ShopServer;

/** The group-buy orders from the "my" page, with their status tabs and row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class GroupBargainOrderTest {

    /**
     * Set fresh in setUp for each test, so one test's orders never show in another test's lists.
     */
    private String mobile;
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        mobile = AppRun.newMobile();
        main = AppRun.login(mobile);
        // The 300 top-up funds the balance payments that groupOrder and the in-row payment make.
        AppRun.server().topUp(mobile, "300");
    }

    /** A group order of a 本地小青菜 3斤 paid from the balance, moved on to the status. */
    private static String groupOrder(String status) throws Exception {
        String id = AppRun.order("2", 1, false, "3").get("order_id").getAsString();
        // The order is placed first and its status then set on the server, so any status is
        // reached without the app's own flow.
        AppRun.server().setOrderStatus(id, status);
        return id;
    }

    private FragmentActivity groupOrders() {
        FragmentActivity screen = MyTab.enter(main, R.id.tv_group_bargain_order);
        assertTrue(screen instanceof GroupBargainOrderActivity);
        assertTrue(AppRun.texts(screen).contains("拼团订单"));
        return screen;
    }

    @Test
    public void tabsListGroupOrdersByStatus() throws Exception {
        String unpaid = AppRun.order("2", 1, false, "1").get("order_id").getAsString();
        String grouping = AppRun.order("2", 2, false, "3").get("order_id").getAsString();
        String[] statuses = {"1", "11", "4", "5"};
        String[] ids = new String[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            ids[i] = groupOrder(statuses[i]);
        }
        // An order of kind "101" must stay out of the screen: the all tab expects exactly 6 rows,
        // which are unpaid, grouping and the four from groupOrder.
        AppRun.order("101", 1, false, "1");
        FragmentActivity screen = groupOrders();

        // Tab 0 lists every group order.
        RecyclerView all = OrderListTest.list(screen.getSupportFragmentManager(), 0);
        AppRun.until("the group orders", () -> OrderListTest.rows(all) == 6);
        // An unpaid row ends with the cancel and pay actions.
        assertTrue(AppRun.texts(OrderListTest.row(all, unpaid)).matches(".*待付款.*取消订单 \\| 立即支付"));
        String row = AppRun.texts(OrderListTest.row(all, grouping));
        // The grouping row shows the product, the grouping status and the 19.8 amount.
        assertTrue(row, row.contains("本地小青菜 3斤") && row.contains("拼团进行中") && row.contains("19.8"));
        assertTrue(row, row.endsWith("邀请朋友 | 联系商家"));

        // Tabs 1 to 5 list the statuses 10, 1, 11, 4 and the after-sale ones.
        String[] shown = {grouping, ids[0], ids[1], ids[2], ids[3]};
        // labels[i] is the status text expected on the row shown[i] in tab i + 1.
        String[] labels = {"拼团进行中", "待骑手接单", "拼团失败", "已完成", "已提交退款申请"};
        ViewGroup tabs = screen.findViewById(R.id.tabLayout);
        for (int tab = 1; tab <= 5; tab++) {
            AppRun.click(tabs.getChildAt(tab));
            // Clicking header child i must move the pager to page i, so headers and pages share
            // indexes.
            assertEquals(tab, ((ViewPager2) screen.findViewById(R.id.viewPager)).getCurrentItem());
            RecyclerView list = OrderListTest.list(screen.getSupportFragmentManager(), tab);
            AppRun.until("tab " + tab, () -> OrderListTest.rows(list) > 0);
            // Each status tab holds exactly one of these orders.
            assertEquals(1, OrderListTest.rows(list));
            assertTrue(AppRun.texts(OrderListTest.row(list, shown[tab - 1])).contains(labels[tab - 1]));
        }

        // Paid elsewhere (as by WeChat): the payment result reloads every tab, not only one that paid.
        AppRun.api("GET", "order/alipay", "order_no", AppRun.api("GET", "order/order", "order_id", unpaid).getAsJsonObject()
                .get("order_no").getAsString(), "pay_type", "3", "order_type", "1");
        // The order is paid directly on the server, and the posted PayEvent(21) is what tells the
        // screen to reload.
        EventBus.getDefault().post(new PayEvent(21));
        RecyclerView grouped = OrderListTest.list(screen.getSupportFragmentManager(), 1);
        // Tab 1 now holds two grouping orders, the earlier one and the one just paid, and tab 0's
        // row for that order shows grouping, so both tabs reloaded.
        AppRun.until("the reloaded tabs", () -> OrderListTest.rows(grouped) == 2
                && AppRun.texts(OrderListTest.row(all, unpaid)).contains("拼团进行中"));
        assertEquals("支付成功", AppRun.toast());
    }

    @Test
    public void rowActionsCancelPayCallAndOpen() throws Exception {
        // Two unpaid orders are placed: one to cancel from its row and one to pay from its row.
        String cancelled = AppRun.order("2", 1, false, "1").get("order_id").getAsString();
        String unpaid = AppRun.order("2", 1, false, "1").get("order_id").getAsString();
        String grouping = groupOrder("10");
        String riding = AppRun.order("2", 1, true, "3").get("order_id").getAsString();
        ShopServer server = AppRun.server();
        server.setOrderStatus(riding, "1");
        // The rider order is moved to status 1 and then to 2, in that order, before its rider is
        // read.
        server.setOrderStatus(riding, "2");
        String toReview = groupOrder("3");
        String done = groupOrder("4");
        // The rider's number is read back from the server, so the dial check follows whatever
        // rider the server assigned.
        String rider = AppRun.api("GET", "order/order", "order_id", riding).getAsJsonObject()
                .getAsJsonObject("rider").get("rider_mobile").getAsString();
        FragmentActivity screen = groupOrders();
        RecyclerView all = OrderListTest.list(screen.getSupportFragmentManager(), 0);
        AppRun.until("the group orders", () -> OrderListTest.rows(all) == 6);

        // On an unpaid row, tv_call cancels, and the cancelled order then has status 7 on the
        // server.
        AppRun.click(OrderListTest.row(all, cancelled).findViewById(R.id.tv_call));
        AppRun.until("the cancel", () -> "取消成功".equals(AppRun.toast())
                && AppRun.texts(OrderListTest.row(all, cancelled)).contains("已取消订单"));
        assertEquals("7", OrderListTest.status(cancelled));
        AppRun.click(OrderListTest.row(all, unpaid).findViewById(R.id.tv_pay));
        AppRun.click(AppRun.dialog().findViewById(R.id.ll_shipping_three));
        // Picks the pay dialog's third option and confirms, after which the order has status 10,
        // the grouping status.
        AppRun.click(AppRun.dialog().findViewById(R.id.btn_sure));
        AppRun.until("the payment", () -> "支付成功".equals(AppRun.toast())
                && AppRun.texts(OrderListTest.row(all, unpaid)).contains("拼团进行中"));
        assertEquals("10", OrderListTest.status(unpaid));

        // The store of a group order is the official number; a rider is called on his own.
        AppRun.click(OrderListTest.row(all, grouping).findViewById(R.id.tv_pay));
        // On a grouping row, tv_pay calls the store, and OrderListTest.dials checks the confirm
        // text and the dialled number.
        OrderListTest.dials("拨打电话：0580-2012345", "0580-2012345");
        AppRun.click(OrderListTest.row(all, grouping).findViewById(R.id.tv_call));
        assertEquals("邀请朋友 shares as the orders tab does", "您还没有安装微信，请先安装微信客户端", AppRun.toast());
        // On the rider order's row, tv_pay calls the rider and tv_call calls the store.
        AppRun.click(OrderListTest.row(all, riding).findViewById(R.id.tv_pay));
        OrderListTest.dials("拨打电话：" + rider, rider);
        AppRun.click(OrderListTest.row(all, riding).findViewById(R.id.tv_call));
        OrderListTest.dials("拨打电话：0580-2012345", "0580-2012345");

        AppRun.click(OrderListTest.row(all, toReview).findViewById(R.id.tv_pay));
        // A status 3 row's tv_pay opens the evaluation screen.
        assertEquals(OrderEvaluationActivity.class.getName(), AppRun.started().getComponent().getClassName());
        AppRun.click(OrderListTest.row(all, done).findViewById(R.id.tv_pay));
        // A status 4 row's tv_pay opens TodayCommentActivity, and tapping the row itself opens the
        // order detail screen.
        assertEquals(TodayCommentActivity.class.getName(), AppRun.started().getComponent().getClassName());
        AppRun.click(OrderListTest.row(all, done));
        assertEquals(WaitPaymentActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }
}
