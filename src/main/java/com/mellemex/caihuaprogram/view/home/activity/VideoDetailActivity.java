/*
 * Opens with a VideoData taken from the intent and plays its url in a VideoView. For a live stream
 * (type "0") it also shows the comment list and input box. While the screen is resumed,
 * commentAction asks the presenter for the comments at once and then every COMMENT_INTERVAL, and
 * onPause stops both the video and the polling. Sending goes through sendComment to the presenter,
 * whose answers come back in onLiveCommentsSuccess and onAddCommentSuccess.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.home.LiveCommentData;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.presenter.home.VideoDetailContract;
import com.mellemex.caihuaprogram.presenter.home.VideoDetailPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.VideoDetailAdapter;

import java.util.List;

/**
 * Plays a video from its url. A live stream (type "0") also shows the live comments, asked for
 * again every few seconds, and a box to send one.
 */
public class VideoDetailActivity extends BaseMvpActivity<VideoDetailPresenter> implements VideoDetailContract.View {

    /** Milliseconds between two requests for the live comments. */
    private static final long COMMENT_INTERVAL = 3000;

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.et_content)
    EditText etContent;

    private VideoDetailAdapter adapter;
    private boolean isLive;
    /**
     * The handler is created on the main thread, so commentAction runs there and may touch the
     * views.
     */
    private final Handler handler = new Handler();
    /**
     * LiveCommentData carries no id, so every request asks from "0" and the answer replaces the
     * list.
     */
    private final Runnable commentAction = new Runnable() {
        @Override
        public void run() {
            mPresenter.getLiveComments("0");
            // Posting itself again keeps the polling going until onPause removes it.
            handler.postDelayed(this, COMMENT_INTERVAL);
        }
    };

    public static void enterVideoDetailActivity(Context context, VideoData videoData) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // The extra must be read back with the same "videoData" key in initData.
        intent.putExtra("videoData", videoData);
        context.startActivity(intent);
    }

    @Override
    protected VideoDetailPresenter getPresenter() {
        return new VideoDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        VideoData videoData = (VideoData) getIntent().getSerializableExtra("videoData");
        // Any type other than "0" is treated as a recorded video.
        isLive = "0".equals(videoData.getType());
        new TitleBar(this).setTitle(isLive ? "直播" : videoData.getVideo_title());

        if (isLive) {
            recyclerView.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.VISIBLE);
            adapter = new VideoDetailAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            // Only a recorded video gets the seek and pause controls.
            videoView.setMediaController(new MediaController(this));
        }
        videoView.setOnErrorListener((mp, what, extra) -> {
            showToast("视频播放失败");
            // Returning true marks the error as handled, so VideoView shows no dialog of its own.
            return true;
        });
        videoView.setVideoURI(Uri.parse(videoData.getVideo_url()));
        videoView.start();
    }

    @Override
    protected void onClick() {
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        sendComment();
    }

    private void sendComment() {
        String content = etContent.getText().toString();
        // Whitespace-only input is refused, but the text itself is sent untrimmed.
        if (content.trim().length() == 0) {
            showToast("请输入内容");
            return;
        }
        mPresenter.addLiveComment(content);
    }

    @Override
    public void onLiveCommentsSuccess(List<LiveCommentData> data) {
        // Each answer replaces the whole list, and the view then jumps to the last row. With no
        // rows it doesn't scroll, since position -1 would be invalid.
        adapter.setNewData(data);
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onAddCommentSuccess() {
        // Clearing the box and asking again shows the new comment without waiting for the next
        // poll.
        etContent.setText("");
        mPresenter.getLiveComments("0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
        if (isLive) {
            // post, not postDelayed, so the first request goes out as soon as the screen returns.
            handler.post(commentAction);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
        // Without this, the handler would keep polling, and keep holding the activity, while the
        // screen is in the background.
        handler.removeCallbacks(commentAction);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears the screen down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
