/*
 * Callbacks for confirming an order: the default address, the created order, and the points rate
 * and the store's delivery fee, both as strings.
 */
package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;

public interface ConfirmOrderContract {

    interface View extends BaseView {
        void onAddressSuccess(AddressData addressData);

        void onAddSuccess(OrderResult orderResult);

        void onRateSuccess(String rate);

        void onGetDeliveryfee(String deliveryfee);
    }
}
