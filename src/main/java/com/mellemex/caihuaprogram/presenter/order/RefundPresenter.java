/*
 * Uploads refund photos one file at a time and sends the refund request with their joined urls.
 */
package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

import java.io.File;

public class RefundPresenter extends BasePresenter<RefundContract.View> {

    /** @param photos photo urls joined by ";", or null */
    public void refundOrder(String orderId, String reason, String photos, String refundType) {
        // refundType is passed on as given, and the view learns only that the call succeeded.
        request(mDataModel.orderRefund(orderId, reason, photos, refundType), () -> mView.onSuccess());
    }

    public void upload(File file) {
        request(mDataModel.upload(filePart(file)), url -> mView.onUploadSuccess(url));
    }
}
