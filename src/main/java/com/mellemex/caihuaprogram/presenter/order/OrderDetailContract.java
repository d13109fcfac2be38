/*
 * Callbacks for a single order: its details, a payment result, and a finished status change.
 */
package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;

public interface OrderDetailContract {

    interface View extends BaseView {
        void onDetailSuccess(OrderBean orderBean);

        void onPaySuccess(OrderResult result);

        /**
         * Called after confirm receipt as well as after a cancel.
         */
        void onCancelSuccess();
    }
}
