/*
 * Callbacks for a goods page: its details, its comments, a group buy's head cart, and the cart
 * line after an add or buy-now.
 */
package com.mellemex.caihuaprogram.presenter.shop;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.entiy.store.GoodsCommentData;

public interface GoodsDetailContract {

    interface View extends BaseView {
        void onGoodsDetailSuccess(GoodsData goodsData);

        /**
         * Receives the CartBean of the group's head, which getGroupDetail looked up by its cart
         * id.
         */
        void onGroupDetail(CartBean cartBean);

        /** @param type the type given to addCart: "1" cart updated, "2" bought now */
        void onCartSuccess(String type, CartBean cartBean);

        void getGoodsCommentSuccess(GoodsCommentData commentData);
    }
}
