/*
 * Callbacks for feedback: the submission finished, and the url of an uploaded image.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;

public interface FeedbackContract {

    interface View extends BaseView {
        void onFeedbackSuccess();

        void onUploadSuccess(String url);
    }
}
