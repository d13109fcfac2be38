/*
 * Covers the food-video screen opened from the home fragment: setUp waits for its four rows, where
 * row 0 is a live stream and the others are recorded videos. Playing a recorded video and opening
 * the live stream each lead to a screen whose VideoView is read through Robolectric's
 * ShadowVideoView for its URI and start state. Only the live screen shows a comment list, which
 * accepts sends and is refreshed on a timer.
 */
package com.mellemex.caihuaprogram.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

/** The video list, a video playing, and a live stream with its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class VideoTest {

    /**
     * The video list screen from setUp, shared by both tests.
     */
    private Activity videos;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        AppRun.click(main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.layout_one_goods));
        videos = AppRun.next();
        list = videos.findViewById(R.id.recyclerView);
        // Four rows in all; the tests use rows 0 and 1 by position, so the order matters.
        AppRun.until("the videos", () -> list.getAdapter().getItemCount() == 4);
    }

    private static ShadowVideoView player(Activity screen) {
        // The shadow exposes the URI given to the VideoView and whether start was called, which
        // the real view does not report.
        return shadowOf((VideoView) screen.findViewById(R.id.videoView));
    }

    @Test
    public void listAndAVideoPlaying() {
        assertTrue(AppRun.texts(videos).contains("美食影视"));
        // Row 0 holds the live stream's status and title.
        assertEquals("正在直播中————早市直播：今日鲜货", AppRun.texts(AppRun.row(list, 0)));
        assertEquals("01:35 | 如何挑选新鲜带鱼", AppRun.texts(AppRun.row(list, 1)));
        // The play icon, not the whole row, opens a recorded video.
        AppRun.click(AppRun.row(list, 1).findViewById(R.id.iv_play));
        Activity video = AppRun.next();
        assertTrue(AppRun.texts(video).contains("如何挑选新鲜带鱼"));
        assertTrue(player(video).getVideoURIString().endsWith("/files/video2.mp4"));
        assertEquals(ShadowVideoView.START, player(video).getCurrentVideoState());
        // A recorded video hides the comment panel the live screen uses.
        assertEquals(View.GONE, video.findViewById(R.id.layout_comment).getVisibility());
    }

    @Test
    public void liveStreamCommentsListAndSend() throws Exception {
        // The live row opens on a click anywhere on the row.
        AppRun.click(AppRun.row(list, 0));
        Activity live = AppRun.next();
        assertTrue(AppRun.texts(live).contains("直播"));
        // The live stream plays from an m3u8 playlist URL.
        assertTrue(player(live).getVideoURIString().endsWith("/files/live1.m3u8"));
        assertEquals(ShadowVideoView.START, player(live).getCurrentVideoState());
        RecyclerView comments = live.findViewById(R.id.recyclerView);
        AppRun.until("the live comments", () -> comments.getAdapter().getItemCount() >= 3);
        assertEquals("海岛阿姨 | 今天的带鱼看着真新鲜", AppRun.texts(AppRun.row(comments, 0)));

        EditText box = live.findViewById(R.id.et_content);
        // A single space is treated as blank.
        box.setText(" ");
        AppRun.click(live.findViewById(R.id.tv_send));
        assertEquals("请输入内容", AppRun.toast());
        box.setText("带鱼多少钱一斤？");
        AppRun.click(live.findViewById(R.id.tv_send));
        // Taken after the click but before the post arrives, so last is also the position the new
        // comment will take.
        int last = comments.getAdapter().getItemCount();
        AppRun.until("my comment", () -> comments.getAdapter().getItemCount() == last + 1);
        assertTrue(AppRun.texts(AppRun.row(comments, last)).endsWith("| 带鱼多少钱一斤？"));
        assertEquals("", box.getText().toString());
        // Reads the server's list with live_comment_id 0 to check that the comment was stored as
        // the last one.
        JsonArray all = AppRun.api("GET", "user/getlivecomments", "live_comment_id", "0").getAsJsonArray();
        assertEquals("带鱼多少钱一斤？", all.get(all.size() - 1).getAsJsonObject().get("comment_content").getAsString());

        // others' comments arrive while watching: the list is asked for again every few seconds
        AppRun.api("GET", "user/addlivecomment", "comment_content", "新鲜的");
        // The test expects a refresh within 3000 ms of simulated time, after which the comment
        // added through the API shows as item last + 1.
        AppRun.idle(3000);
        AppRun.until("the new comment", () -> comments.getAdapter().getItemCount() == last + 2);
    }
}
