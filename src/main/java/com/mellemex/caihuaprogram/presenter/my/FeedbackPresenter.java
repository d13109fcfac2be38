/*
 * Uploads images one file at a time and submits the feedback text together with their urls.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

import java.io.File;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> {

    /** @param images image urls joined by ";", or null */
    public void feedback(String content, String images) {
        request(mDataModel.feedback(content, images), () -> mView.onFeedbackSuccess());
    }

    /**
     * Takes one file per call, so the caller must join the returned urls before calling feedback.
     */
    public void upload(File file) {
        request(mDataModel.upload(filePart(file)), url -> mView.onUploadSuccess(url));
    }
}
