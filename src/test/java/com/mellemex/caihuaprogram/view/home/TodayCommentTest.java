/*
 * Drives the today's-review screen end to end: setUp signs in a new mobile, opens the screen from
 * the home fragment and waits for at least two reviews. Each test then finds rows by their text
 * through at and review. One test binds a CommentAdapter by hand to check that a reused view
 * holder drops its old replies. Another checks row text, photo counts, the sort toggle and replies
 * against both the screen and the server's list, and the third posts a review with photos from
 * CommentActivity. Sorting moves rows, so positions are looked up again after every change rather
 * than kept.
 */
package com.mellemex.caihuaprogram.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.view.home.activity.CommentActivity;
import com.mellemex.caihuaprogram.view.home.adapter.CommentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Today's dish reviews and replies to them; posting a review with photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class TodayCommentTest {

    /**
     * The review screen opened in setUp; every test reads it, and reply types into its bottom
     * input.
     */
    private Activity reviews;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        FragmentActivity main = AppRun.login(AppRun.newMobile());
        // The home fragment is found by its "home" tag, so the main screen must have added it
        // under that tag by the time login returns.
        AppRun.click(main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.layout_today_comment));
        reviews = AppRun.next();
        list = reviews.findViewById(R.id.recyclerView);
        // Both the greens and the berries reviews are looked up later, so fewer than two rows
        // would leave at returning -1.
        AppRun.until("today's reviews", () -> list.getAdapter().getItemCount() >= 2);
    }

    /** The row of the review with this text. */
    private View review(String text) {
        // Goes through at, so the row is found by its content and stays correct after a re-sort.
        return AppRun.row(list, at(text));
    }

    /**
     * Returns the position of the first row whose joined texts contain the text, or -1 when none
     * does; matching by content works in either sort order.
     */
    private int at(String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (AppRun.texts(AppRun.row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private void reply(String text) {
        // Whether the sent text answers a review or a reply depends on which reply button or reply
        // row was clicked last.
        AppRun.send(reviews.findViewById(R.id.et_content), text);
    }

    /** A row that showed replies, reused for a review that comes with no reply list at all, shows none. */
    @Test
    public void reusedRowShowsOnlyItsOwnReplies() {
        // Cast to reach addData and the bind calls, which run here outside the RecyclerView's own
        // layout pass.
        CommentAdapter adapter = (CommentAdapter) list.getAdapter();
        // The position of a review the server returns with exactly one reply.
        int greens = at("今天菜场的青菜两块八一斤");
        // Gson leaves fields missing from the JSON at their default, so this entity's reply list
        // is null rather than an empty list.
        CommentData noReplies = new Gson().fromJson("{\"comment_content\": \"刚到的梭子蟹\", \"comment_type\": -1,"
                + " \"user\": {\"user_nickname\": \"老王\"}}", CommentData.class);
        // Appended at the end, which is why the second bind uses getItemCount() - 1.
        adapter.addData(List.of(noReplies));
        // Binding one holder twice mimics RecyclerView reusing a row: its reply container keeps
        // whatever the earlier bind added unless the adapter clears it.
        BaseViewHolder row = adapter.onCreateViewHolder(list, 0);
        ViewGroup replies = row.getView(R.id.flexCommentLayout);
        adapter.onBindViewHolder(row, greens);
        // One child, for the single reply of the greens review.
        assertEquals(1, replies.getChildCount());
        adapter.onBindViewHolder(row, adapter.getItemCount() - 1);
        // Zero only if binding a review without replies removes the views left by the previous
        // review.
        assertEquals(0, replies.getChildCount());
    }

    @Test
    public void reviewsSortAndTakeReplies() throws Exception {
        String greens = "今天菜场的青菜两块八一斤", berries = "拼团的杨梅很甜";
        // The joined screen text holds the title and the post button of the title bar.
        assertTrue(AppRun.texts(reviews).contains("今日菜评 | 发布菜评"));
        String row = AppRun.texts(review(greens));
        // The row's date is expected to be today's in yyyy-MM-dd form, so the expectation is built
        // with the same pattern.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(row, row.startsWith("海岛阿姨 | " + today));
        // A row's text ends with the review body, then each reply as name and text after a colon,
        // then the reply button's label, all joined by " | ".
        assertTrue(row, row.endsWith("今天菜场的青菜两块八一斤，比昨天贵了一点。 | 小周：下雨天菜价都涨了 | 回复"));
        // The image container holds one view per photo: one for greens, two for berries.
        assertEquals(1, ((ViewGroup) review(greens).findViewById(R.id.imageFlexLayout)).getChildCount());
        assertEquals(2, ((ViewGroup) review(berries).findViewById(R.id.imageFlexLayout)).getChildCount());
        // Tapping the berries review's second photo must start a viewer whose "url" extra points
        // at that photo.
        AppRun.click(((ViewGroup) review(berries).findViewById(R.id.imageFlexLayout)).getChildAt(1).findViewById(R.id.iv_report_pic));
        assertTrue(AppRun.started().getStringExtra("url").endsWith("/img/review3.png"));
        // default order: most discussed first; by time: newest first
        assertTrue(at(greens) < at(berries));
        // The sort toggle reloads the list, so the new order is polled rather than asserted right
        // after the click.
        AppRun.click(reviews.findViewById(R.id.tv_time_sort));
        AppRun.until("newest first", () -> at(berries) < at(greens));

        // a reply to the second-level row goes under its review; a blank one is refused
        AppRun.click(((ViewGroup) review(greens).findViewById(R.id.flexCommentLayout)).getChildAt(0));
        // Whitespace counts as blank: the send is refused with the blank-input toast.
        reply("   ");
        assertEquals("请输入内容", AppRun.toast());
        reply("确实涨了");
        // Only the colon and the text are checked, so the sender's name can be anything.
        AppRun.until("the reply shown", () -> AppRun.texts(review(greens)).contains("：确实涨了 | 回复"));
        // A successful send clears the shared input, which the next reply relies on.
        assertEquals("", ((EditText) reviews.findViewById(R.id.et_content)).getText().toString());
        // the reply button answers its own review
        AppRun.click(review(berries).findViewById(R.id.tv_user_reply));
        // This reply comes from the row's own reply button, not from a reply row.
        reply("买了，很甜");
        AppRun.until("the second reply", () -> AppRun.texts(review(berries)).contains("：买了，很甜 | 回复"));
        // Picks the review with comment_id "1" from the server's type-1 list; the reply must be
        // stored under it, not only shown.
        JsonObject first = null;
        for (JsonElement e : AppRun.api("GET", "user/gettodaycomment", "type", "1").getAsJsonArray()) {
            first = "1".equals(e.getAsJsonObject().get("comment_id").getAsString()) ? e.getAsJsonObject() : first;
        }
        assertTrue(first.getAsJsonArray("secondComment").toString().contains("确实涨了"));
    }

    @Test
    public void postReviewWithPhotos() throws Exception {
        // Counted before posting, so the later check holds whatever number of reviews already
        // exists.
        int before = list.getAdapter().getItemCount();
        AppRun.click(reviews.findViewById(R.id.title_bar_right));
        CommentActivity post = AppRun.next();
        // no text: refused
        AppRun.click(post.findViewById(R.id.btn_feed_back));
        assertEquals("请输入内容", AppRun.toast());
        // A refused post keeps CommentActivity open.
        assertFalse(post.isFinishing());

        ViewGroup photos = post.findViewById(R.id.layout_photo_container);
        for (int i = 0; i < 2; i++) {
            AppRun.click(post.findViewById(R.id.image_add_photo));
            // Supplies an image to the picker the click opened; the upload ends later, hence the
            // wait.
            AppRun.pickImage(post);
            // The container already has one child before any upload, so after the first pick it
            // holds 2 and after the second 3.
            int count = i + 2;
            AppRun.until("the upload", () -> photos.getChildCount() == count);
        }
        // the first thumbnail's delete drops it
        AppRun.click(photos.getChildAt(0).findViewById(R.id.iv_delete));
        // Three children minus the deleted thumbnail leave two: one photo and the child that was
        // there from the start.
        assertEquals(2, photos.getChildCount());

        ((EditText) post.findViewById(R.id.et_feed_beack)).setText("今天的杨梅不错");
        AppRun.click(post.findViewById(R.id.btn_feed_back));
        // The post is done once the activity finishes itself.
        AppRun.until("the review posted", post::isFinishing);
        // Passes the finished post screen's result to the review screen before the list count is
        // awaited.
        AppRun.result(reviews, post);
        AppRun.until("the new review listed", () -> list.getAdapter().getItemCount() == before + 1);

        // Finds the posted review in the server's list by its text; if several match, the last
        // wins.
        JsonObject mine = null;
        for (JsonElement e : AppRun.api("GET", "user/gettodaycomment", "type", "1").getAsJsonArray()) {
            if ("今天的杨梅不错".equals(e.getAsJsonObject().get("comment_content").getAsString())) {
                mine = e.getAsJsonObject();
            }
        }
        // The deleted thumbnail must not be sent with the review, so the field must name a single
        // photo with no ';' in it.
        String photo = mine.get("comment_photo").getAsString();
        assertFalse(photo, photo.contains(";"));
        // Opening the URL proves the uploaded photo is stored and served, not just named.
        try (InputStream in = new URL(photo).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // newest first shows it on top, with its photo
        AppRun.click(reviews.findViewById(R.id.tv_time_sort));
        // Newest first puts the review just posted at position 0.
        AppRun.until("newest first", () -> at("今天的杨梅不错") == 0);
        assertEquals(1, ((ViewGroup) review("今天的杨梅不错").findViewById(R.id.imageFlexLayout)).getChildCount());
    }
}
