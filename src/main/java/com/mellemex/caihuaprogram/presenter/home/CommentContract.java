/*
 * Callbacks a comment screen gives its presenter: one for a goods' scored comment set and one for
 * a store's comment list.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.entiy.store.GoodsCommentData;

import java.util.List;

public interface CommentContract {

    interface View extends BaseView {
        void getGoodsCommentSuccess(GoodsCommentData commentData);

        void getShopCommentSuccess(List<CommentData> list);
    }
}
