/*
 * Loads goods or store comments through the data model and hands each successful reply to its view
 * callback. Failures show the server's message.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class CommentPresenter extends BasePresenter<CommentContract.View> {

    public void getGoodsComment(String goodsId) {
        request(mDataModel.getGoodsComment(goodsId), data -> mView.getGoodsCommentSuccess(data));
    }

    public void getShopComment(String storeId, String type) {
        request(mDataModel.getShopComment(storeId, type), data -> mView.getShopCommentSuccess(data));
    }
}
