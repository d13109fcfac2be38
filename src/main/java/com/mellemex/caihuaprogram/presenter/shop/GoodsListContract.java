/*
 * Callbacks for a store's goods page: categories, goods, the store itself, the carts, a changed
 * cart line, and a delivery fee.
 */
package com.mellemex.caihuaprogram.presenter.shop;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.MallGoods;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.home.CategoryData;

import java.util.List;

public interface GoodsListContract {

    interface View extends BaseView {
        void onCategory(List<CategoryData> data);

        void onGoodsSuccess(List<MallGoods> data);

        void onStoreSuccess(StoreBean storeBean);

        /**
         * Filled by the same getcart call the cart screen uses, so it arrives as a list of
         * StoreBean.
         */
        void onCartsSuccess(List<StoreBean> storeDeskBeans);

        /** The indexes and type are those given to updateCart. */
        void onUpdateSuccess(int categoryIndex, int goodsIndex, int type, CartBean bean);

        /**
         * The fee arrives as an unparsed string.
         */
        void onGetDeliveryfee(String data);
    }
}
