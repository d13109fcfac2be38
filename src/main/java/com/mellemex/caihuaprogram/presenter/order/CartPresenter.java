package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.bean.LocationEvent;
import com.mellemex.caihuaprogram.utils.SpManager;

public class CartPresenter extends BasePresenter<CartContract.View> {

    /** The store carts, with delivery fees for the last known location ("0","0" when there is none). */
    public void getCarts() {
        LocationEvent location = SpManager.getInstance().getLocationEvent();
        String lng = location != null ? String.valueOf(location.getLng()) : "0";
        String lat = location != null ? String.valueOf(location.getLat()) : "0";
        request(mDataModel.getcart(lng, lat), data -> mView.onCartsSuccess(data));
    }

    /**
     * Changes the count of a cart line by num.
     *
     * @param position     the store row, handed back with cartPosition
     * @param cartPosition the line within that store's cart
     * @param num          the signed change, "1" or "-1"
     */
    public void updateCart(int position, int cartPosition, String goodsId, String num) {
        request(mDataModel.addCart("1", goodsId, num, null, null),
                cartBean -> mView.onUpdateSuccess(position, cartPosition, cartBean));
    }
}
