package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.utils.SpManager;

public class SearchPresenter extends BasePresenter<SearchContract.View> {

    public void getgroupgoods(String keyword) {
        request(mDataModel.getGroupGoods(null, "0", keyword), data -> mView.onGroupgoodsSucess(data));
    }

    /** Sorted by distance from the last known location ("0","0" when there is none). */
    public void getStores(String type, String page, String keyword) {
        String[] lngLat = SpManager.getInstance().getLngLat();
        request(mDataModel.getStores(type, page, lngLat[0], lngLat[1], keyword), data -> mView.onStoresSuccess(data));
    }

    /** @param storeId the store to search, or "-2" for all stores */
    public void getGoods(String storeId, String keyword) {
        request(mDataModel.getGoods(storeId, null, keyword), data -> mView.onGoodsSuccess(data));
    }

    /**
     * Changes the count of a goods in the store cart.
     *
     * @param type 1 add, 2 minus; handed back with position
     * @param num  the signed change, "1" or "-1"
     */
    public void updateCart(int position, int type, String goodsId, String num) {
        request(mDataModel.addCart("1", goodsId, num, null, null), cartBean -> mView.onUpdateSuccess(position, type, cartBean));
    }
}
