package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class GroupDetailPresenter extends BasePresenter<GroupDetailContract.View> {

    /** @param cartId the cart id of the group's head */
    public void getGroupDetail(String cartId) {
        request(mDataModel.groupdetail(cartId), cartBean -> mView.onGroupDetail(cartBean));
    }

    /** @param categoryId the category to list, or null for all */
    public void getgroupgoods(String categoryId, int page) {
        request(mDataModel.getGroupGoods(categoryId, String.valueOf(page), null), data -> mView.onGroupgoodsSucess(data));
    }
}
