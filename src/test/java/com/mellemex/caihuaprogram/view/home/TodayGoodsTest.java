/*
 * Checks the list of today's vegetable prices: opening it from the home fragment, the eight seeded
 * rows with their rise or fall arrows, keyword searches that narrow the list and are kept as
 * chips, and that history surviving a reopen. open and send are the test's only ways in, and arrow
 * reads which drawable a row shows left of its price.
 */
package com.mellemex.caihuaprogram.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Today's vegetable prices, their search and its history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class TodayGoodsTest {

    /**
     * Looks the home fragment up by its tag on every call, so it serves both the first open and
     * the reopen after finish.
     */
    private static Activity open(FragmentActivity main) {
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        AppRun.click(home.findViewById(R.id.iv_today_goods));
        return AppRun.next();
    }

    /**
     * tv_search takes the keyword, and AppRun.send submits it.
     */
    private static void send(Activity screen, String keyword) {
        AppRun.send(screen.findViewById(R.id.tv_search), keyword);
    }

    /** The resource id of the arrow left of today's price in a row, or 0 for none. */
    private static int arrow(View row) {
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable.
        Drawable left = ((TextView) row.findViewById(R.id.tv_last_price)).getCompoundDrawables()[0];
        // Robolectric's shadow records the resource a drawable came from, giving an id to compare
        // with R.mipmap.
        return left == null ? 0 : shadowOf(left).getCreatedFromResId();
    }

    @Test
    public void pricesSearchAndHistory() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        Activity prices = open(main);
        assertTrue(AppRun.texts(prices).startsWith("< | 今日菜讯 | 全部 | 品名 | 类别 | 单位 | 昨日价 | 今日价"));
        RecyclerView list = prices.findViewById(R.id.recycleView);
        // Eight rows is the full seeded list.
        AppRun.until("the prices", () -> list.getAdapter().getItemCount() == 8);
        View cabbage = AppRun.row(list, 0);
        assertEquals("大白菜 | 叶菜类 | 元/斤 | 1.5 | 1.4", AppRun.texts(cabbage));
        // Yesterday 1.5, today 1.4: a fall, shown with the down arrow.
        assertEquals(R.mipmap.mellemex_ic_price_down, arrow(cabbage));
        assertEquals(R.mipmap.mellemex_ic_price_up, arrow(AppRun.row(list, 1)));
        assertEquals(0, arrow(AppRun.row(list, 2)));

        // an empty search is ignored
        send(prices, "");

        send(prices, "瓜");
        // The keyword matches two rows, so the list shrinks from eight to two.
        AppRun.until("the search", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("黄瓜 | 瓜类 | 元/斤 | 3.6 | 3.8", AppRun.texts(AppRun.row(list, 0)));
        assertEquals("冬瓜 | 瓜类 | 元/斤 | 1.2 | 1.1", AppRun.texts(AppRun.row(list, 1)));
        // Only one request reached the search endpoint, so the empty keyword sent nothing.
        assertEquals(1, AppRun.sent("user/searchvegetables").size());   // none for the empty search
        send(prices, "菜");
        // This result also has two rows, so row 1's name tells it apart from the previous search.
        AppRun.until("the second search", () -> list.getAdapter().getItemCount() == 2
                && AppRun.texts(AppRun.row(list, 1)).startsWith("青菜"));
        ViewGroup chips = prices.findViewById(R.id.flexBoxLayout);
        // Chips are listed newest first.
        assertEquals("菜 | 瓜", AppRun.texts(chips));

        // 全部 brings the whole list back, and the results stay shown
        AppRun.click(prices.findViewById(R.id.tv_all));
        AppRun.until("all prices", () -> list.getAdapter().getItemCount() == 8);
        // The data layout stays visible after the list is reset.
        assertEquals(View.VISIBLE, prices.findViewById(R.id.layout_data).getVisibility());

        // the history is kept for the next visit, and a chip searches again
        prices.finish();
        // Lets the finish run before the screen is opened again.
        AppRun.idle(0);
        prices = open(main);
        chips = prices.findViewById(R.id.flexBoxLayout);
        // A new instance shows the same chips in the same order, so the history outlives the
        // activity.
        assertEquals("菜 | 瓜", AppRun.texts(chips));
        RecyclerView again = prices.findViewById(R.id.recycleView);
        AppRun.until("the prices again", () -> again.getAdapter().getItemCount() == 8);
        // Child 1 is the older keyword, so its search lists the first of its two rows at the top.
        AppRun.click(chips.getChildAt(1));
        AppRun.until("the chip's search", () -> again.getAdapter().getItemCount() == 2
                && AppRun.texts(AppRun.row(again, 0)).startsWith("黄瓜"));
        // One tap of tv_delete clears every chip.
        AppRun.click(prices.findViewById(R.id.tv_delete));
        assertEquals("", AppRun.texts(chips));
    }
}
