package com.mellemex.caihuaprogram.presenter.shop;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> {

    public void goodsdetail(String goodsId) {
        request(mDataModel.goodsDetail(goodsId), data -> mView.onGoodsDetailSuccess(data));
    }

    public void getGoodsComment(String goodsId) {
        request(mDataModel.getGoodsComment(goodsId), data -> mView.getGoodsCommentSuccess(data));
    }

    /** @param cartId the cart id of the group's head */
    public void getGroupDetail(String cartId) {
        request(mDataModel.groupdetail(cartId), cartBean -> mView.onGroupDetail(cartBean));
    }

    /**
     * Serves store goods and group goods alike, so no cart_type is sent.
     *
     * @param type         "1" change the cart count, "2" buy now
     * @param num          the signed change, e.g. "1", "-1"
     * @param targetCartId the group to join, or null
     */
    public void addCart(String type, String goodsId, String num, String targetCartId) {
        request(mDataModel.addCart(type, goodsId, num, null, targetCartId), cartBean -> mView.onCartSuccess(type, cartBean));
    }
}
