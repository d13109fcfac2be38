/*
 * Callbacks for rating an order: the comment was saved, and a photo upload returned its url.
 */
package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BaseView;

public interface CommentOrderContract {

    interface View extends BaseView {
        void onSuccess();

        void onUploadSuccess(String url);
    }
}
