package com.mellemex.caihuaprogram.presenter.shop;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.StoreBean;

import java.util.List;

public interface ShopContract {

    interface View extends BaseView {
        void onStoresSuccess(List<StoreBean> storeBeans);

        /** The request failed; its message has been shown. */
        void onStoresFailed();
    }
}
