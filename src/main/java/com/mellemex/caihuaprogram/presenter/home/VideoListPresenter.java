/*
 * Fetches the video list through request and forwards the data unchanged to onVideosSuccess.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class VideoListPresenter extends BasePresenter<VideoListContract.View> {

    public void getVideos() {
        request(mDataModel.getVideos(), data -> mView.onVideosSuccess(data));
    }
}
