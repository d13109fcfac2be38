/*
 * Reads the store application status, sends a StoreBean application, and uploads images one file
 * at a time, each with its own callback.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.bean.StoreBean;

import java.io.File;

public class ShopInPresenter extends BasePresenter<ShopInContract.View> {

    /**
     * Only reads the status through getStoreSettled; it submits nothing.
     */
    public void getapply() {
        request(mDataModel.getStoreSettled(), data -> mView.onStatusSuccess(data));
    }

    public void applystore(StoreBean storeBean) {
        request(mDataModel.applyStore(storeBean), () -> mView.onApplySuccess());
    }

    public void upload(File file) {
        request(mDataModel.upload(filePart(file)), url -> mView.onUploadSuccess(url));
    }
}
