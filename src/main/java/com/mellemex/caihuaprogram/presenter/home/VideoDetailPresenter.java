package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.View> {

    /**
     * The live comments after liveCommentId. The screen asks again every few seconds, so a failed
     * call is not reported; the next one retries it.
     */
    public void getLiveComments(String liveCommentId) {
        request(mDataModel.getLiveComments(liveCommentId), data -> mView.onLiveCommentsSuccess(data), msg -> {
        });
    }

    public void addLiveComment(String content) {
        request(mDataModel.addLiveComment(content), () -> mView.onAddCommentSuccess());
    }
}
