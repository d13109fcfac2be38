package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.View> {

    public void defaultaddress() {
        request(mDataModel.defaultAddress(), data -> mView.onAddressSuccess(data));
    }

    public void getIntegralRate() {
        request(mDataModel.getintegralrate(), rate -> mView.onRateSuccess(rate));
    }

    public void getstoredeliveryfee(String storeId, String lng, String lat) {
        request(mDataModel.getstoredeliveryfee(storeId, lng, lat), fee -> mView.onGetDeliveryfee(fee));
    }

    /**
     * @param storeId        "0" for a group order
     * @param addressId      "0" for self-pickup
     * @param cartIds        cart ids joined by ","
     * @param orderType      "1" group, "2" store
     * @param isSelfDelivery "1" self-pickup, "0" delivery
     * @param payType        "1" Alipay, "2" WeChat, "3" balance
     * @param isUserIntegral "1" pays partly with points
     * @param redpacketId    the red packet used, or null
     */
    public void addOrder(String storeId, String addressId, String cartIds, String orderType, String isSelfDelivery,
                         String payType, String isUserIntegral, String redpacketId, String remark) {
        request(mDataModel.addOrder(storeId, addressId, cartIds, orderType, isSelfDelivery, payType, isUserIntegral,
                redpacketId, remark), result -> mView.onAddSuccess(result));
    }
}
