package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.utils.SpManager;

public class CartPresenter extends BasePresenter<CartContract.View> {

    /** The store carts, with delivery fees for the last known location ("0","0" when there is none). */
    public void getCarts() {
        String[] lngLat = SpManager.getInstance().getLngLat();
        request(mDataModel.getcart(lngLat[0], lngLat[1]), data -> mView.onCartsSuccess(data));
    }

    /**
     * Changes the count of a cart line by num.
     *
     * @param position the store row, handed back
     * @param num      the signed change, "1" or "-1"
     */
    public void updateCart(int position, String goodsId, String num) {
        request(mDataModel.addCart("1", goodsId, num, null, null),
                cartBean -> mView.onUpdateSuccess(position, cartBean));
    }
}
