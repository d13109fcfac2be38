package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

import java.io.File;

public class CommentOrderPresenter extends BasePresenter<CommentOrderContract.View> {

    /**
     * @param photos     photo urls joined by ";", or null
     * @param shopScore  the store's stars, e.g. "4.0"
     * @param riderScore the rider's stars, "0" for self-pickup
     */
    public void orderComment(String orderId, String content, String photos, String shopScore, String riderScore) {
        request(mDataModel.orderComment(orderId, content, photos, shopScore, riderScore), () -> mView.onSuccess());
    }

    public void upload(File file) {
        request(mDataModel.upload(filePart(file)), url -> mView.onUploadSuccess(url));
    }
}
