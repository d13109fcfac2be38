package com.mellemex.caihuaprogram.presenter.login;

import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class BrowsePresenter extends BasePresenter<BrowseContract.View> {

    public void getkefuMobile() {
        request(mDataModel.getkefuMobile(), mobile -> MyApplication.getInstance().setOfficialMobile(mobile));
    }

    /**
     * @param browseType the entry visited: "0" splash ad, "1" home carousel, "2" home popup,
     *                   "3" videos, "4" today's reviews, "5" today's prices
     */
    public void userbrowse(String browseType) {
        request(mDataModel.userbrowse(browseType), () -> { });
    }

    public void cidbind(String clientId) {
        request(mDataModel.cidbind(clientId), () -> { });
    }
}
