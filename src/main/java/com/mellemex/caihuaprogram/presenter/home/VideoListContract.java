/*
 * Single view callback that receives the VideoData list fetched by VideoListPresenter.getVideos.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.home.VideoData;

import java.util.List;

public interface VideoListContract {

    interface View extends BaseView {
        void onVideosSuccess(List<VideoData> data);
    }
}
