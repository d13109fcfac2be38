/*
 * Drives the logged-in MainActivity through tab switches, banner extras, the push service and view
 * links, and checks which screen each step opens. Each test logs in under a fresh mobile in setUp,
 * so main is that account's shell screen. The steps then start intents against main and read back
 * the intent AppRun reports as started, checking its component class name and its string or
 * serializable extras. Effects that arrive later, such as the official phone or the client id
 * binding, are awaited with AppRun.until and a condition rather than read once.
 */
package com.mellemex.caihuaprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.service.DemoIntentService;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.mellemex.caihuaprogram.view.home.activity.VideoDetailActivity;
import com.mellemex.caihuaprogram.view.home.fragment.HomeFragment;
import com.mellemex.caihuaprogram.view.my.activity.IntegralTaskActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.my.fragment.MyFragment;
import com.mellemex.caihuaprogram.view.order.activity.CartActivity;
import com.mellemex.caihuaprogram.view.order.fragment.OrderFragment;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsDetailActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;
import com.mellemex.caihuaprogram.view.shop.fragment.ShopFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ShopServer;

/** The main shell, the push client id binding, and wake-up links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class MainShellTest {

    /**
     * The account's mobile, kept so the push test can ask ShopServer which client id is bound to
     * this account.
     */
    private String mobile;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test logs in under its own new mobile; main is the shell screen that login returns.
        mobile = AppRun.newMobile();
        main = AppRun.login(mobile);
    }

    /**
     * Returns the single visible fragment and fails the test if two are visible at once. It
     * returns null when none is visible, which makes a caller's getClass call throw.
     */
    private static Fragment shown(FragmentActivity screen) {
        Fragment visible = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsSwitchFragmentsCartShowsOnHomeAndShopAndOfficialPhoneIsKept() {
        // Home is the tab shown straight after login.
        assertTrue(shown(main) instanceof HomeFragment);
        // Each row holds a tab id, the fragment class expected after tapping it, and the expected
        // cart icon visibility. The cart shows on home and shop only, and ending on home checks
        // the way back to the first tab.
        Object[][] tabs = {{R.id.tab_shop, ShopFragment.class, View.VISIBLE}, {R.id.tab_order, OrderFragment.class, View.GONE},
                {R.id.tab_my, MyFragment.class, View.GONE}, {R.id.tab_home, HomeFragment.class, View.VISIBLE}};
        for (Object[] tab : tabs) {
            AppRun.tab(main, (Integer) tab[0]);
            assertEquals(tab[1], shown(main).getClass());
            assertEquals(tab[2], main.findViewById(R.id.iv_cart).getVisibility());
        }
        // The cart icon is visible again because home is shown, and it opens CartActivity.
        AppRun.click(main.findViewById(R.id.iv_cart));
        assertTrue(AppRun.next() instanceof CartActivity);

        // The official phone reaches the application asynchronously, so the test polls for it.
        AppRun.until("the official phone", () -> "0580-2012345".equals(MyApplication.getInstance().getOfficialMobile()));
    }

    @Test
    public void splashBannerRoutesByDetailType() {
        // Each row pairs a detail type with the screen it should open. Type 3 expects no screen at
        // all, and every banner uses target id 7 so all extras are checked against one value.
        Object[][] routes = {{"0", PinGoodsDetailActivity.class}, {"1", GoodsListActivity.class},
                {"2", VideoDetailActivity.class}, {"4", IntegralTaskActivity.class}, {"5", RedpacketActivity.class}, {"3", null}};
        for (Object[] route : routes) {
            BannerData banner = new BannerData();
            banner.setDetail_type((String) route[0]);
            banner.setTarget_id("7");
            // The banner reaches MainActivity as its bannerData extra, and the routing starts from
            // that.
            AppRun.start(new Intent(main, MainActivity.class).putExtra("bannerData", banner));
            Intent next = AppRun.started();
            if (route[1] == null) {
                assertNull("an unknown type opens nothing", next);
                continue;
            }
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            // Type 0 passes the target as goods_id and type 1 as store_id. Type 2 wraps it in a
            // VideoData of type 0 whose video_url is the target. Types 4 and 5 are checked by
            // screen only.
            if ("0".equals(route[0])) {
                assertEquals("7", next.getStringExtra("goods_id"));
            } else if ("1".equals(route[0])) {
                assertEquals("7", next.getStringExtra("store_id"));
            } else if ("2".equals(route[0])) {
                VideoData video = (VideoData) next.getSerializableExtra("videoData");
                assertEquals("0", video.getType());
                assertEquals("7", video.getVideo_url());
            }
        }
    }

    @Test
    public void pushClientIdIsBoundOnTheNextStart() throws Exception {
        // Robolectric only records started services, so the test takes the intent recorded at
        // login and runs DemoIntentService itself.
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(DemoIntentService.class, push).create().startCommand(0, 1);
        // Running the service stores a non-empty client id under cid in SpManager.
        String cid = SpManager.getInstance().get("cid", null);
        assertTrue(cid != null && !cid.isEmpty());
        ShopServer server = AppRun.server();
        // At this point the id is only stored locally; the server gets it on the next MainActivity
        // start.
        assertNull("nothing bound before the next start", server.clientId(mobile));

        AppRun.start(new Intent(main, MainActivity.class));
        AppRun.until("the binding", () -> cid.equals(server.clientId(mobile)));
    }

    @Test
    public void wakeUpLinkOpensGoodsStoreOrGroup() {
        // When a link carries both goods_id and store_id, goods_id decides the screen, and goods
        // detail opens with 101.
        AppRun.start(new Intent(main, MainActivity.class).setData(Uri.parse("https://app.example/open?goods_id=101&store_id=11")));
        Intent goods = AppRun.started();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goods_id"));
        // The detail screen is started for real, and the test waits until the server's goods name
        // shows in it.
        Activity detail = AppRun.start(goods);
        AppRun.until("the goods", () -> AppRun.texts(detail).contains("西红柿"));

        // The app already runs: the link comes to onNewIntent.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?store_id=11&group_goods_id=1")));
        // With store_id and group_goods_id, store_id wins. The order is goods_id, then store_id,
        // then group_goods_id.
        Intent store = AppRun.started();
        assertEquals(GoodsListActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("11", store.getStringExtra("store_id"));
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?group_goods_id=1&target_cart_id=5")));
        // group_goods_id alone opens group detail, and target_cart_id is passed on as cart_id.
        Intent group = AppRun.started();
        assertEquals(PinGoodsDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("1", group.getStringExtra("goods_id"));
        assertEquals("5", group.getStringExtra("cart_id"));
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?channel=x")));
        assertNull("a link without ids opens nothing", AppRun.started());
    }
}
