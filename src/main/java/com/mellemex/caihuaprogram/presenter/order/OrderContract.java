/*
 * Callbacks for the order list: a page of orders, the result of paying one, and a finished status
 * change.
 */
package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;

import java.util.List;

public interface OrderContract {

    interface View extends BaseView {
        void onOrdersSuccess(List<OrderBean> orderBeans);

        void onPaySuccess(OrderResult orderResult);

        /**
         * Called after any status change, confirm receipt included.
         */
        void onCancelSuccess();
    }
}
