package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> {

    /** The caller knows no order type, so none is sent. */
    public void getOrder(String orderId) {
        request(mDataModel.getOrder(orderId, null), data -> mView.onDetailSuccess(data));
    }

    /** @param type "1" cancel, "2" confirm receipt */
    public void updateOrderStatus(String orderType, String orderId, String type) {
        request(mDataModel.updateOrderStatus(orderType, orderId, type), () -> mView.onCancelSuccess());
    }

    /** Pays an unpaid order; payType "1" Alipay, "2" WeChat, "3" balance. */
    public void alipay(String orderNo, String payType, String orderType) {
        request(mDataModel.aliPay(orderNo, payType, orderType), result -> mView.onPaySuccess(result));
    }
}
