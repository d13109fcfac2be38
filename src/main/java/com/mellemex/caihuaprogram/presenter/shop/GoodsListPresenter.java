package com.mellemex.caihuaprogram.presenter.shop;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.utils.SpManager;

public class GoodsListPresenter extends BasePresenter<GoodsListContract.View> {

    public void getStore(String storeId) {
        request(mDataModel.getStore(storeId), storeBean -> mView.onStoreSuccess(storeBean));
    }

    public void getCategory(String storeId) {
        request(mDataModel.getCategorys(null, storeId), data -> mView.onCategory(data));
    }

    public void getGoods(String storeId) {
        request(mDataModel.getGoods(storeId, null, null), data -> mView.onGoodsSuccess(data));
    }

    /** The store cart, with delivery fees for the last known location ("0","0" when there is none). */
    public void getCarts() {
        String[] lngLat = SpManager.getInstance().getLngLat();
        request(mDataModel.getcart(lngLat[0], lngLat[1]), data -> mView.onCartsSuccess(data));
    }

    public void getstoredeliveryfee(String storeId, String lng, String lat) {
        request(mDataModel.getstoredeliveryfee(storeId, lng, lat), fee -> mView.onGetDeliveryfee(fee));
    }

    /**
     * Changes the count of a goods in the store cart.
     *
     * @param categoryIndex the goods' category, handed back with goodsIndex and type
     * @param type          1 add, 2 minus
     * @param num           the signed change, e.g. "1", "-2"
     */
    public void updateCart(int categoryIndex, int goodsIndex, int type, String goodsId, String num) {
        request(mDataModel.addCart("1", goodsId, num, null, null),
                cartBean -> mView.onUpdateSuccess(categoryIndex, goodsIndex, type, cartBean));
    }
}
