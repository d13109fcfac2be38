package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

import java.io.File;

public class TodayCommentPresenter extends BasePresenter<TodayCommentContract.View> {

    /** @param type "0" default order, "1" newest first */
    public void getTodayComment(String type) {
        request(mDataModel.getTodayComment(type), list -> mView.onListSuccess(list));
    }

    /**
     * @param photos    photo urls joined by ";", or null
     * @param commentId the comment answered, or null for a new comment
     */
    public void comment(String content, String photos, String commentId) {
        request(mDataModel.comment(content, photos, commentId), () -> mView.onCommentSuccess());
    }

    public void upload(File file) {
        request(mDataModel.upload(filePart(file)), url -> mView.onUploadSuccess(url));
    }
}
