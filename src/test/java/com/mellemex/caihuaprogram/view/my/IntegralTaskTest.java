/*
 * Runs the points task screen, opened from the "my" tab, for a new user. open taps the task icon
 * and waits until five missions and the sign-in header show. go finds a mission's button by the
 * text its row starts with. A mission that needs another screen finishes the task screen with a
 * result, which AppRun.result hands to the main screen. The test then checks which bottom tab the
 * main screen chose and what it started.
 */
package com.mellemex.caihuaprogram.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.view.home.activity.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Points tasks: the daily sign-in, and a mission done sends the user where it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class IntegralTaskTest {

    @Test
    public void signInThenVisitAStore() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        Activity task = open(main);
        assertTrue(AppRun.texts(task).contains("每日签到可获得5积分 | 签到"));
        AppRun.click(task.findViewById(R.id.tv_sign));
        AppRun.until("the sign-in", () -> AppRun.texts(task).contains("已签到"));
        assertEquals("签到成功", AppRun.toast());
        // After signing in, the button is disabled, so the sign-in can't be tapped twice.
        assertFalse(task.findViewById(R.id.tv_sign).isEnabled());

        AppRun.click(go(task, "进店逛一逛"));
        AppRun.until("the mission", task::isFinishing);
        // The task screen's result is delivered to main by hand, since the test drives the
        // activities itself.
        AppRun.result(main, task);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_shop)).isChecked());
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("shop").isVisible());
        // 5 points from the sign-in and 5 from the store mission make 10.
        assertEquals("10", AppRun.api("GET", "user/getuserinfo").getAsJsonObject().get("user_integral").getAsString());
    }

    /** Each kind of mission returns its own type; a done one can't be done again; sharing needs WeChat. */
    @Test
    public void missionsRouteByType() throws Exception {
        Activity main = AppRun.login(AppRun.newMobile());
        Activity task = open(main);
        AppRun.click(go(task, "分享拼团商品给好友"));
        assertEquals("您还没有安装微信，请先安装微信客户端", AppRun.toast());
        // A failed share leaves the task screen open, with no result.
        assertFalse(task.isFinishing());

        AppRun.click(go(task, "观看一个菜品视频"));
        AppRun.until("the mission", task::isFinishing);
        AppRun.result(main, task);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        // The video mission selects the home tab and also starts the video list.
        assertEquals(VideoListActivity.class.getName(), AppRun.started().getComponent().getClassName());

        Activity again = open(main);
        View done = go(again, "观看一个菜品视频");
        // A mission that is already done shows 已完成 on its button.
        assertEquals("已完成", ((android.widget.TextView) done).getText().toString());
        AppRun.click(go(again, "查看今日菜价"));
        AppRun.until("the mission", again::isFinishing);
        AppRun.result(main, again);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        // The price mission only selects the home tab and starts nothing.
        assertEquals(null, AppRun.started());
        // 5 points for the video and 5 for today's prices make 10, and the failed share added
        // none.
        assertEquals("10", AppRun.api("GET", "user/getuserinfo").getAsJsonObject().get("user_integral").getAsString());
    }

    private static Activity open(Activity main) {
        AppRun.click(MyTab.open(main).findViewById(R.id.iv_integral_task));
        Activity task = AppRun.next();
        RecyclerView missions = task.findViewById(R.id.recycleView);
        // Returns only once both the five mission rows and the sign-in header text are on screen.
        AppRun.until("the missions", () -> missions.getChildCount() == 5 && AppRun.texts(task).contains("每日签到可获得"));
        return task;
    }

    /** The "go" button of the mission with this text. */
    private static View go(Activity task, String mission) {
        RecyclerView missions = task.findViewById(R.id.recycleView);
        for (int i = 0; i < missions.getChildCount(); i++) {
            // Matches on the start of the row's joined texts, so the mission text must be the
            // row's first text.
            if (AppRun.texts(missions.getChildAt(i)).startsWith(mission)) {
                return missions.getChildAt(i).findViewById(R.id.tv_go);
            }
        }
        // Fails with the whole list's text, so the failure shows which missions were there.
        throw new AssertionError("no mission " + mission + " in " + AppRun.texts(missions));
    }
}
