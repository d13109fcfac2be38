package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class OrderPresenter extends BasePresenter<OrderContract.View> {

    /** Order list requests so far: a reply whose request a later one overtook is dropped. */
    private int orderRequests;

    /**
     * @param orderType "1" group orders, "4" all orders
     * @param status    the order status, "-1" for all
     */
    public void getOrders(String orderType, String page, String status) {
        int call = ++orderRequests;
        request(mDataModel.getOrders(orderType, page, status), data -> {
            if (call == orderRequests) mView.onOrdersSuccess(data);
        });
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
