/*
 * Shows the video list from the presenter in a RecyclerView. getVideos is asked for once in
 * initData, and each answer in onVideosSuccess replaces the rows. A tap on a row, or on its
 * iv_play child, opens the detail screen through openVideo.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.presenter.home.VideoListContract;
import com.mellemex.caihuaprogram.presenter.home.VideoListPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.VideoListAdapter;

import java.util.List;

/**
 * Lists the videos and live streams; a row or its play button opens the player.
 */
public class VideoListActivity extends BaseMvpActivity<VideoListPresenter> implements VideoListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private VideoListAdapter adapter;

    @Override
    protected VideoListPresenter getPresenter() {
        return new VideoListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("美食影视");
        adapter = new VideoListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> openVideo((VideoData) adapter.getItem(position)));
        // Child clicks are reported with the clicked view, so the id check keeps other children
        // from opening a video.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_play) {
                openVideo((VideoData) adapter.getItem(position));
            }
        });
        mPresenter.getVideos();
    }

    private void openVideo(VideoData videoData) {
        // A null item is skipped, so no detail screen opens without its VideoData.
        if (videoData != null) {
            VideoDetailActivity.enterVideoDetailActivity(this, videoData);
        }
    }

    /**
     * Click handling is set up in initData, so nothing is needed here.
     */
    @Override
    protected void onClick() {

    }

    @Override
    public void onVideosSuccess(List<VideoData> data) {
        // setNewData swaps in the whole list rather than adding to it.
        adapter.setNewData(data);
    }
}
