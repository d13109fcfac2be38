/*
 * Callbacks for search results: group goods, stores and store goods. A cart count change is
 * reported back with the row and change type it was made for.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.MallGoods;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;

import java.util.List;

public interface SearchContract {

    interface View extends BaseView {
        void onGroupgoodsSucess(List<GoodsData> goodList);

        void onStoresSuccess(List<StoreBean> storeBeans);

        void onGoodsSuccess(List<MallGoods> mallGoodsBeans);

        /** position and type are those given to updateCart. */
        void onUpdateSuccess(int position, int type, CartBean cartBean);
    }
}
