package com.mellemex.caihuaprogram.presenter.login;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.home.BannerData;

public interface LoadingContract {

    interface View extends BaseView {
        /** @param bannerData the ad cover, or null when there is none or it could not be loaded */
        void onBannerSuccess(BannerData bannerData);
    }
}
