/*
 * Loads the user's info and one page of bills, and starts a top-up, forwarding each reply to the
 * matching view callback.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class BillPresenter extends BasePresenter<BillContract.View> {

    public void getuserinfo() {
        request(mDataModel.getUserinfo(), data -> mView.onUserSuccess(data));
    }

    /**
     * @param payType    "1" Alipay, "2" WeChat
     * @param templateId the amount chosen, "1".."6"
     */
    public void recharge(String payType, String templateId) {
        // The OrderResult is handed over as it is, so any further step with it is left to the
        // view.
        request(mDataModel.recharge(payType, templateId), data -> mView.onRechargeSuccess(data));
    }

    public void getBill(String page) {
        request(mDataModel.getbill(page), data -> mView.onBillSuccess(data));
    }
}
