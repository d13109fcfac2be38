package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.StoreBean;

import java.util.List;

public interface CartContract {

    interface View extends BaseView {
        /** One entry per store, each with its cart lines. */
        void onCartsSuccess(List<StoreBean> data);

        /** The position is the one given to updateCart; bean carries the line's new goods_num. */
        void onUpdateSuccess(int position, CartBean bean);
    }
}
