/*
 * Checks the order lists of the main screen's orders tab and of OrderActivity, whose pages sit in
 * a ViewPager2 with one OrderListFragment per status. The static helpers are shared with the other
 * order tests. list finds a page's RecyclerView by the fragment tag ViewPager2 gives it, and row
 * finds an order's row by id in the adapter data. status reads an order from the server, and dials
 * checks a call-confirmation dialog. The tests cover paging, a pull while a page is in flight, the
 * status tabs, cancelling and paying from the unpaid tab, and the actions each row offers for its
 * status.
 */
package com.mellemex.caihuaprogram.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.event.PayEvent;
import com.mellemex.caihuaprogram.view.home.activity.TodayCommentActivity;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;
import com.mellemex.caihuaprogram.view.order.activity.OrderActivity;
import com.mellemex.caihuaprogram.view.order.activity.OrderEvaluationActivity;
import com.mellemex.caihuaprogram.view.order.fragment.OrderListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer;

/** The orders tab and OrderActivity's tabs, with orders made through the server's API. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class OrderListTest {

    /** The order list on the page of tab index of a fragment or activity's ViewPager2 pages. */
    public static RecyclerView list(FragmentManager pages, int index) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // the position. If a page has not been created, findFragmentByTag returns null and this
        // line throws a NullPointerException.
        return pages.findFragmentByTag("f" + index).getView().findViewById(R.id.recycleView);
    }

    public static int rows(RecyclerView list) {
        // This counts the adapter's items, not the laid-out child views, so rows that are not on
        // screen are counted too.
        return list.getAdapter().getItemCount();
    }

    /** Shows the orders tab of the main screen and returns its "all" list. */
    public static RecyclerView allOrders(FragmentActivity main) {
        // The main screen tags its orders fragment "order"; page 0 of its pager is the all-orders
        // list.
        AppRun.tab(main, R.id.tab_order);
        return list(main.getSupportFragmentManager().findFragmentByTag("order").getChildFragmentManager(), 0);
    }

    /** The row of an order, scrolled into view. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, String orderId) {
        // The adapter data is in list order, so the index found is also the position to scroll to;
        // the first match wins.
        List<OrderBean> orders = ((BaseQuickAdapter<OrderBean, ?>) list.getAdapter()).getData();
        for (int i = 0; i < orders.size(); i++) {
            if (orderId.equals(orders.get(i).getOrder_id())) {
                return AppRun.row(list, i);
            }
        }
        // An order not yet in the loaded data fails here, which is why callers wait for the list
        // first.
        throw new AssertionError("no row for order " + orderId);
    }

    public static String status(String orderId) throws Exception {
        // The server returns order_status as a string, and callers compare it with string codes.
        return AppRun.api("GET", "order/order", "order_id", orderId).getAsJsonObject().get("order_status").getAsString();
    }

    /** The confirm dialog names the number; its sure button opens the dialer with it. */
    public static void dials(String message, String number) {
        Dialog confirm = AppRun.dialog();
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains(message));
        // The positive button must start ACTION_DIAL with tel: plus the number exactly as given,
        // so a number with a dash must pass through unchanged.
        AppRun.click(((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = AppRun.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    private static String id(JsonObject order) {
        return order.get("order_id").getAsString();
    }

    @Test
    public void ordersTabFiltersByStatusPagesAndRefreshes() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        List<String> ids = new ArrayList<>();
        // Twelve orders fill one page of ten and leave two for the second page, so paging can be
        // seen.
        for (int i = 0; i < 12; i++) {
            ids.add(id(AppRun.order("101", 1, false, "1")));
        }
        ShopServer server = AppRun.server();
        // The three oldest orders move to "3", "4" and "5" so that the review, done and after-sale
        // tabs each get one row.
        server.setOrderStatus(ids.get(0), "3");
        server.setOrderStatus(ids.get(1), "4");
        server.setOrderStatus(ids.get(2), "5");

        RecyclerView all = allOrders(main);
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("order");
        AppRun.until("the first page", () -> rows(all) == 10);
        // Rows come newest first, so ids[11] is on the first page.
        assertTrue(AppRun.texts(row(all, ids.get(11))).contains("定海鲜果蔬菜店 | 待付款 | 订单编号： | CH" + ids.get(11)));
        // A pull while the next page is on its way (answered, not yet shown): the list is the first
        // page again, newest first.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) all.getParent();
        // (what the list calls when its last row shows)
        ((OrderListFragment) orders.getChildFragmentManager().findFragmentByTag("f0")).onLoadMoreRequested();
        // The test polls Retrofit's log every 20 ms, for up to 15 seconds, until the reply for
        // page=1 of the all tab (order_status=-1) is in. Pages count from 0, so page=1 is the
        // second page.
        long end = System.currentTimeMillis() + 15000;
        while (ShadowLog.getLogsForTag("RetrofitLog").stream().noneMatch(l -> l.msg.contains("<-- 200") && l.msg.contains("page=1&order_status=-1"))) {
            assertTrue("the answer for page 1", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The pull lands before that reply is applied, so the list must end up as the first page,
        // not as the stale second page appended to it.
        AppRun.pull(swipe);
        AppRun.until("the first page again", () -> !swipe.isRefreshing() && ids.get(11).equals(
                ((BaseQuickAdapter<OrderBean, ?>) all.getAdapter()).getData().get(0).getOrder_id()));
        // Newest first, ids[2] is the tenth and last row of the first page, so scrolling to it
        // asks for the next page.
        row(all, ids.get(2));
        AppRun.until("the second page", () -> rows(all) == 12);
        // The oldest order, now at status "3", shows 待评价 on its row.
        assertTrue(AppRun.texts(row(all, ids.get(0))).contains("待评价"));

        // Each tab lists its status: unpaid, grouping, to review, done, after-sale.
        ViewGroup tabs = orders.getView().findViewById(R.id.tabLayout);
        AppRun.click(tabs.getChildAt(3));
        assertEquals(3, ((ViewPager2) orders.getView().findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView unpaid = list(orders.getChildFragmentManager(), 1);
        RecyclerView review = list(orders.getChildFragmentManager(), 3);
        RecyclerView done = list(orders.getChildFragmentManager(), 4);
        RecyclerView afterSale = list(orders.getChildFragmentManager(), 5);
        // The nine orders left at their first status are unpaid. The grouping page stays empty
        // because no group order was made.
        AppRun.until("the status tabs", () -> rows(unpaid) == 9 && rows(review) == 1 && rows(done) == 1 && rows(afterSale) == 1);
        assertEquals(0, rows(list(orders.getChildFragmentManager(), 2)));
        // The last action on each row depends on its tab: 去评价 for review, 全民监督 for done, and the
        // refund note for after-sale.
        assertTrue(AppRun.texts(row(review, ids.get(0))).endsWith("去评价"));
        assertTrue(AppRun.texts(row(done, ids.get(1))).endsWith("全民监督"));
        assertTrue(AppRun.texts(row(afterSale, ids.get(2))).contains("已提交退款申请"));
        assertTrue(AppRun.texts(row(unpaid, ids.get(3))).endsWith("取消订单 | 立即支付"));

        // Pull-to-refresh reloads the first page in place of the list.
        server.setOrderStatus(ids.get(11), "7");
        AppRun.pull(swipe);
        // (the last row bound may ask for page 1 again: the list must hold each order once)
        AppRun.until("the refreshed list", () -> AppRun.texts(row(all, ids.get(11))).contains("已取消订单")
                && ((BaseQuickAdapter<OrderBean, ?>) all.getAdapter()).getData().stream().map(OrderBean::getOrder_id).distinct().count() == rows(all));
        // The refreshing indicator must have stopped once the reply is in.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void unpaidEntryOpensItsTabWhereOrdersCancelAndPay() throws Exception {
        String mobile = AppRun.newMobile();
        FragmentActivity main = AppRun.login(mobile);
        // The newer order is cancelled from its row, and the older one is paid.
        String older = id(AppRun.order("101", 1, false, "1"));
        String newer = id(AppRun.order("102", 1, false, "1"));
        AppRun.tab(main, R.id.tab_my);
        View my = main.getSupportFragmentManager().findFragmentByTag("my").getView();
        AppRun.click(my.findViewById(R.id.tv_wait_payment));
        Intent open = AppRun.started();
        assertEquals(OrderActivity.class.getName(), open.getComponent().getClassName());
        // The unpaid entry opens OrderActivity at tab index 1.
        assertEquals(1, open.getIntExtra("tabIndex", -1));
        // The recorded intent is started to get the screen, whose title is 我的订单.
        FragmentActivity screen = AppRun.start(open);
        assertTrue(AppRun.texts(screen).contains("我的订单"));
        Fragment orders = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(1, ((ViewPager2) orders.getView().findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView unpaid = list(orders.getChildFragmentManager(), 1);
        RecyclerView all = list(orders.getChildFragmentManager(), 0);
        // The all list must have loaded too, since it is checked again after payment.
        AppRun.until("the unpaid orders", () -> rows(unpaid) == 2 && rows(all) == 2);

        // On an unpaid row, tv_call is the cancel button and tv_pay is the pay button; the same
        // ids carry other actions at other statuses.
        AppRun.click(row(unpaid, newer).findViewById(R.id.tv_call));
        AppRun.until("the cancel", () -> "取消成功".equals(AppRun.toast()) && rows(unpaid) == 1);
        assertEquals("7", status(newer));

        // Alipay (the dialog's default) does not pay here; the balance does.
        AppRun.click(row(unpaid, older).findViewById(R.id.tv_pay));
        AppRun.click(AppRun.dialog().findViewById(R.id.btn_sure));
        AppRun.until("the Alipay answer", () -> "支付失败".equals(AppRun.toast()));
        // The failed Alipay attempt leaves the order at "0" on the server.
        assertEquals("0", status(older));
        // The balance is topped up only after the failed attempt. The dialog is still open, so
        // ll_shipping_three picks the balance in that same dialog.
        AppRun.server().topUp(mobile, "100");
        AppRun.click(AppRun.dialog().findViewById(R.id.ll_shipping_three));
        AppRun.click(AppRun.dialog().findViewById(R.id.btn_sure));
        AppRun.until("the balance payment", () -> "支付成功".equals(AppRun.toast()) && rows(unpaid) == 0);
        // A successful payment closes the dialog, moves the order to "13" and takes it out of the
        // unpaid tab.
        assertEquals(null, AppRun.dialog());
        assertEquals("13", status(older));

        // A payment result reloads every list from its first page, once.
        assertTrue(AppRun.texts(row(all, older)).contains("待付款"));
        EventBus.getDefault().post(new PayEvent(21));
        AppRun.until("the reloaded list", () -> AppRun.texts(row(all, older)).contains("待商家接单"));
        // A short idle lets any second reload land; the count must stay at two.
        AppRun.idle(100);
        assertEquals(2, rows(all));
        // The all list also picks up the earlier cancel once it reloads.
        assertTrue(AppRun.texts(row(all, newer)).contains("已取消订单"));
    }

    @Test
    public void rowActionsFollowTheStatus() throws Exception {
        String mobile = AppRun.newMobile();
        FragmentActivity main = AppRun.login(mobile);
        ShopServer server = AppRun.server();
        server.topUp(mobile, "300");
        // Each order is moved to one status so the six rows show different actions; the group
        // order for goods 5 keeps the status it was made with.
        String waiting = id(AppRun.order("104", 3, true, "3"));
        server.setOrderStatus(waiting, "1");
        String riding = id(AppRun.order("105", 5, true, "3"));
        server.setOrderStatus(riding, "2");
        String pickup = id(AppRun.order("101", 1, false, "3"));
        server.setOrderStatus(pickup, "9");
        String toReview = id(AppRun.order("102", 1, false, "3"));
        server.setOrderStatus(toReview, "3");
        String done = id(AppRun.order("103", 1, false, "3"));
        server.setOrderStatus(done, "4");
        String group = id(AppRun.order("5", 1, false, "3"));
        // The rider's number is read from the server, since the row must dial whatever number the
        // order carries.
        String riderMobile = AppRun.api("GET", "order/order", "order_id", riding).getAsJsonObject()
                .getAsJsonObject("rider").get("rider_mobile").getAsString();

        RecyclerView all = allOrders(main);
        AppRun.until("the orders", () -> rows(all) == 6);

        // While awaiting a rider, tv_pay calls the store at 13857000011.
        assertTrue(AppRun.texts(row(all, waiting)).contains("待骑手接单"));
        AppRun.click(row(all, waiting).findViewById(R.id.tv_pay));
        dials("拨打电话：13857000011", "13857000011");
        // Once a rider has the order, tv_pay calls the rider and tv_call calls the store.
        assertTrue(AppRun.texts(row(all, riding)).endsWith("联系商家 | 联系骑手"));
        AppRun.click(row(all, riding).findViewById(R.id.tv_pay));
        dials("拨打电话：" + riderMobile, riderMobile);
        AppRun.click(row(all, riding).findViewById(R.id.tv_call));
        dials("拨打电话：13857000011", "13857000011");

        // tv_pay opens the detail at status "9", the review form with the whole OrderBean at "3",
        // and TodayCommentActivity at "4".
        AppRun.click(row(all, pickup).findViewById(R.id.tv_pay));
        Intent detail = AppRun.started();
        assertEquals(WaitPaymentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pickup, detail.getStringExtra("order_id"));
        AppRun.click(row(all, toReview).findViewById(R.id.tv_pay));
        Intent review = AppRun.started();
        assertEquals(OrderEvaluationActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(toReview, ((OrderBean) review.getSerializableExtra("orderBean")).getOrder_id());
        AppRun.click(row(all, done).findViewById(R.id.tv_pay));
        assertEquals(TodayCommentActivity.class.getName(), AppRun.started().getComponent().getClassName());

        // A grouping order: invite needs WeChat; the store is the official number.
        assertTrue(AppRun.texts(row(all, group)).contains("拼团订单 | 拼团进行中"));
        // On a grouping row, tv_call is the invite, which needs WeChat, and tv_pay calls the
        // service line.
        AppRun.click(row(all, group).findViewById(R.id.tv_call));
        assertEquals("您还没有安装微信，请先安装微信客户端", AppRun.toast());
        AppRun.click(row(all, group).findViewById(R.id.tv_pay));
        dials("拨打电话：0580-2012345", "0580-2012345");

        // A tap on the row itself, rather than a button, starts a screen that carries the order
        // id.
        AppRun.click(row(all, group));
        assertEquals(group, AppRun.started().getStringExtra("order_id"));
    }
}
