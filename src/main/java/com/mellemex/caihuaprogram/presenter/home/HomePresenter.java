package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class HomePresenter extends BasePresenter<HomeContract.View> {

    public void getbanner() {
        request(mDataModel.getBanner(), data -> mView.onBannerSuccess(data));
    }

    public void gethomebanner() {
        request(mDataModel.getHomeBanner(), data -> mView.onHomebannerSuccess(data));
    }

    public void getNewuserredpacket() {
        request(mDataModel.getNewuserredpacket(), data -> mView.onNewuserredpacket(data));
    }

    /** @param categoryType "0" for the group-goods categories */
    public void getcategorys(String categoryType) {
        request(mDataModel.getCategorys(categoryType, null), data -> mView.onCategorySuccess(data));
    }

    public void gettodaygroupgoods() {
        request(mDataModel.getTodayGroupGoods(), data -> mView.onTodaygroupgoodsSucess(data));
    }

    /** Goods requests so far: a reply whose request a later one overtook is dropped. */
    private int goodsRequests;

    /** @param categoryId the category to list, or null for all */
    public void getgroupgoods(String categoryId, int page) {
        int call = ++goodsRequests;
        request(mDataModel.getGroupGoods(categoryId, String.valueOf(page), null), data -> {
            if (call == goodsRequests) mView.onGroupgoodsSucess(data);
        });
    }

    /** @param browseType the entry visited (see BrowsePresenter.userbrowse) */
    public void userbrowse(String browseType) {
        request(mDataModel.userbrowse(browseType), () -> { });
    }
}
