package com.mellemex.caihuaprogram.presenter.shop;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.bean.LocationEvent;
import com.mellemex.caihuaprogram.utils.SpManager;

public class ShopPresenter extends BasePresenter<ShopContract.View> {

    /** One page of stores, sorted by distance from the last known location ("0","0" when there is none). */
    public void getStores(String type, String page, String keyword) {
        LocationEvent location = SpManager.getInstance().getLocationEvent();
        String lng = location != null ? String.valueOf(location.getLng()) : "0";
        String lat = location != null ? String.valueOf(location.getLat()) : "0";
        request(mDataModel.getStores(type, page, lng, lat, keyword), data -> mView.onStoresSuccess(data), msg -> {
            mView.showToast(msg);
            mView.onStoresFailed();
        });
    }
}
