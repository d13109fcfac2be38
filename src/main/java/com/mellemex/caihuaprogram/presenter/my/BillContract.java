/*
 * Callbacks for a balance screen: one page of bill entries, the OrderResult a top-up returns, and
 * the refreshed user data.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.my.BillData;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;

import java.util.List;

public interface BillContract {

    interface View extends BaseView {
        void onBillSuccess(List<BillData> data);

        void onRechargeSuccess(OrderResult data);

        void onUserSuccess(UserData data);
    }
}
