/*
 * Callbacks for profile editing: the edit was saved, and an avatar upload returned its url.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;

public interface InfoContract {

    interface View extends BaseView {
        void onEditSuccess();

        void onUploadSuccess(String url);
    }
}
