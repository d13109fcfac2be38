/*
 * Callbacks for a refund request: it was sent, and a photo upload returned its url.
 */
package com.mellemex.caihuaprogram.presenter.order;

import com.mellemex.caihuaprogram.base.presenter.BaseView;

public interface RefundContract {

    interface View extends BaseView {
        void onSuccess();

        void onUploadSuccess(String url);
    }
}
