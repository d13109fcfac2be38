/*
 * Exercises the home tab fragment after login. It checks what the header, the today strip, the
 * category tabs and the group goods list show, which popup dialog comes first, and where each
 * click leads. It also covers how paging, category tabs and pull to refresh reload the goods.
 * openHome must run before the other helpers, because it sets the home and list fields they read.
 * It waits until the goods list, the today strip and a popup have all loaded. Clicks are checked
 * by the class name and extras of the intent they start, and requests through AppRun.sent and
 * RetrofitLog lines.
 */
package com.mellemex.caihuaprogram.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.MainActivity;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The home tab's feed, its popups, paging and the clicks that leave it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class HomeFeedTest {

    /**
     * Set by openHome; popup, tab and the tests read through it.
     */
    private Fragment home;
    private RecyclerView list;

    private void openHome(FragmentActivity main) {
        home = main.getSupportFragmentManager().findFragmentByTag("home");
        list = home.getView().findViewById(R.id.recycleView);
        RecyclerView today = home.getView().findViewById(R.id.collageRecycleView);
        // Position 0 of the list is the header, so a count above 1 means at least one goods row
        // has arrived.
        AppRun.until("the group goods", () -> list.getAdapter().getItemCount() > 1 && popup() != null
                && today.getAdapter().getItemCount() > 0);
    }

    private DialogFragment popup() {
        // Both the red packet and the banner popup are added under this one tag, so the switch
        // from one to the other shows as a new instance under it.
        return (DialogFragment) home.getChildFragmentManager().findFragmentByTag("HomeBannerDialog");
    }

    private String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void feedShowsAndEachEntryRoutes() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        openHome(main);
        View head = home.getView();
        // texts joins the visible texts with " | ", and the assertions below match runs of that
        // string.
        String texts = AppRun.texts(head);
        // location from the location stand-in, the today strip (deals ending within a day), tabs, goods
        assertTrue(texts, texts.startsWith("浙江省舟山市定海区临城街道翁山路66号 | 搜索商品、店铺 | 今日菜讯 | 今日菜评 | 美食影视 | 今日拼团"));
        assertTrue(texts, texts.contains("东魁杨梅 2斤装 | ￥39.9 | ￥59.9 | 本地小青菜 3斤 | ￥9.9 | ￥15 | 土鸡蛋 30枚"));
        assertTrue(texts, texts.contains("全部 | 水果 | 蔬菜 | 海鲜 | 粮油 | 东魁杨梅 2斤装 | 拼团成功返20积分，分享可赚5积分 | ￥39.9 | ￥59.9 | 2人团"));
        // The server sends five banners, and getRealCount leaves out any copies the carousel adds
        // for looping.
        assertEquals(5, ((Banner) head.findViewById(R.id.viewPager)).getRealCount());
        // Eight goods rows, plus the header at position 0.
        assertEquals(8, list.getAdapter().getItemCount() - 1);
        // The first goods row hides its expiry layout.
        assertEquals(View.GONE, AppRun.row(list, 1).findViewById(R.id.layout_goods_expire).getVisibility());

        // a fresh account gets the new-user red packet first; after it, the home banner
        DialogFragment first = popup();
        // The first popup carries redpacketData, and its image opens the red packet screen.
        assertTrue(first.getArguments().containsKey("redpacketData"));
        AppRun.click(first.getView().findViewById(R.id.iv_banner));
        assertTrue(className(AppRun.started()).endsWith("RedpacketActivity"));
        // The next popup is a different DialogFragment under the same tag, now carrying
        // bannerData.
        AppRun.until("the home banner", () -> popup() != null && popup() != first);
        assertTrue(popup().getArguments().containsKey("bannerData"));
        AppRun.click(popup().getView().findViewById(R.id.iv_close));
        // Closing it leaves no dialog shown.
        assertNull(AppRun.dialog());

        // Goods row 1 opens group detail with goods_id 1.
        AppRun.click(AppRun.row(list, 1));
        Intent goods = AppRun.started();
        assertTrue(className(goods).endsWith("PinGoodsDetailActivity"));
        assertEquals("1", goods.getStringExtra("goods_id"));
        // The list scrolls back to the top so the header's views are attached again before they
        // are clicked.
        list.scrollToPosition(0);
        AppRun.idle(100);
        AppRun.click(head.findViewById(R.id.tv_search));
        Intent search = AppRun.started();
        assertTrue(className(search).endsWith("SearchHomeActivity"));
        // Search opened from home passes type 1.
        assertEquals(1, search.getIntExtra("type", 0));
        AppRun.click(head.findViewById(R.id.iv_today_goods));
        assertTrue(className(AppRun.started()).endsWith("TodayGoodsActivity"));
        AppRun.click(head.findViewById(R.id.layout_today_comment));
        assertTrue(className(AppRun.started()).endsWith("TodayCommentActivity"));
        AppRun.click(head.findViewById(R.id.layout_one_goods));
        assertTrue(className(AppRun.started()).endsWith("VideoListActivity"));
        AppRun.click(head.findViewById(R.id.tv_left));
        assertTrue(className(AppRun.started()).endsWith("LocationActivity"));

        // carousel: banner 2 (detail_type 1) opens its store, banner 3 (detail_type 2) plays its target as a live video
        Banner banner = head.findViewById(R.id.viewPager);
        // Auto-play is stopped so the slide that slide() selects stays in place while it is
        // clicked.
        banner.stop();
        AppRun.click(slide(banner, 2));
        Intent store = AppRun.started();
        assertTrue(className(store).endsWith("GoodsListActivity"));
        assertEquals("11", store.getStringExtra("store_id"));
        AppRun.click(slide(banner, 3));
        Intent video = AppRun.started();
        assertTrue(className(video).endsWith("VideoDetailActivity"));
        VideoData data = (VideoData) video.getSerializableExtra("videoData");
        assertEquals("0", data.getType());
        assertTrue(data.getVideo_url(), data.getVideo_url().endsWith("files/video2.mp4"));
    }

    @Test
    public void pagingTabsRefreshAndLaterPopup() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        openHome(main);
        // the last row asks for page 1; it comes back empty, which ends paging
        AppRun.row(list, 8);
        // The wait watches the HTTP log for the 200 reply to page 1, because an empty page leaves
        // the list size unchanged.
        AppRun.until("page 1", () -> ShadowLog.getLogsForTag("RetrofitLog").stream()
                .anyMatch(l -> l.msg.contains("<-- 200") && l.msg.contains("getgroupgoods?page=1")));
        AppRun.idle(500);
        // Scrolling to the top and back to the last row must not ask again: afterwards there are
        // still two group-goods requests and nine items.
        AppRun.row(list, 0);
        AppRun.row(list, 8);
        AppRun.idle(500);
        assertEquals(2, AppRun.sent("user/getgroupgoods").size());
        assertTrue(AppRun.sent("user/getgroupgoods").get(1).contains("page=1"));
        assertEquals(9, list.getAdapter().getItemCount());

        // a category tab lists only its goods, from page 0
        AppRun.row(list, 0);
        // The seafood tab reloads from page 0 with category_id 3, then shows two goods after the
        // header.
        AppRun.click(tab("海鲜"));
        AppRun.until("the seafood", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(AppRun.sent("user/getgroupgoods").get(2).contains("category_id=3&page=0"));
        assertTrue(AppRun.texts(AppRun.row(list, 1)).startsWith("野生大黄鱼 约1斤"));
        assertTrue(AppRun.texts(AppRun.row(list, 2)).startsWith("舟山带鱼 2斤"));
        // tab1 goes back to all goods, nine items again.
        AppRun.click(home.getView().findViewById(R.id.tab1));
        AppRun.until("all goods", () -> list.getAdapter().getItemCount() == 9);

        // pull to refresh reloads everything from page 0 and replaces the list
        int before = AppRun.sent("user/getgroupgoods").size();
        // The current data list is kept, so the wait can tell a replaced list from the same list.
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        SwipeRefreshLayout swipe = home.getView().findViewById(R.id.swipeLayout);
        AppRun.pull(swipe);
        // the spinner stops when the carousel is back; the goods of page 0 replace the list
        AppRun.until("the reload", () -> !swipe.isRefreshing() && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown
                && list.getAdapter().getItemCount() == 9);
        // The refresh fetches the banners again, which makes two getbanner requests in all.
        assertEquals(2, AppRun.sent("user/getbanner").size());
        // before indexes the first group-goods request that the refresh sent.
        assertTrue(AppRun.sent("user/getgroupgoods").get(before).contains("page=0"));

        // the red packet shows once: the next start shows the home banner straight away
        FragmentActivity again = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A second MainActivity start for the same account skips the red packet and shows the
        // banner popup first.
        openHome(again);
        assertTrue(popup().getArguments().containsKey("bannerData"));
    }

    /** The carousel's slide for banner n (1-based), shown. */
    private static View slide(Banner banner, int n) {
        // The jump has no animation, and the idle lets ViewPager2 bind position n. The slide is
        // then read from its inner RecyclerView, the first child.
        banner.setCurrentItem(n, false);
        AppRun.idle(100);
        return ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Finds a category tab whose whole text equals name, and fails the test when none matches.
     */
    private View tab(String name) {
        ViewGroup tabs = home.getView().findViewById(R.id.layout_category);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(AppRun.texts(tabs.getChildAt(i)))) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + name);
    }

}
