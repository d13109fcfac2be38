package com.mellemex.caihuaprogram.presenter.shop;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.utils.SpManager;

public class ShopPresenter extends BasePresenter<ShopContract.View> {

    /** One page of stores, sorted by distance from the last known location ("0","0" when there is none). */
    public void getStores(String type, String page, String keyword) {
        String[] lngLat = SpManager.getInstance().getLngLat();
        request(mDataModel.getStores(type, page, lngLat[0], lngLat[1], keyword), data -> mView.onStoresSuccess(data), msg -> {
            mView.showToast(msg);
            mView.onStoresFailed();
        });
    }
}
