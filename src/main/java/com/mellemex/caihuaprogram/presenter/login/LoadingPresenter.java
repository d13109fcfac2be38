package com.mellemex.caihuaprogram.presenter.login;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class LoadingPresenter extends BasePresenter<LoadingContract.View> {

    /** A failure hands on no cover, so the splash goes on. */
    public void getAdCover() {
        request(mDataModel.getAdCover(), banner -> mView.onBannerSuccess(banner), msg -> mView.onBannerSuccess(null));
    }
}
