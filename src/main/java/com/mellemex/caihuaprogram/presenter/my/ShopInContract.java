/*
 * Callbacks for a store application: the current application status, a sent application, and an
 * uploaded image's url.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.my.StoreStatusData;

public interface ShopInContract {

    interface View extends BaseView {
        void onStatusSuccess(StoreStatusData data);

        void onApplySuccess();

        void onUploadSuccess(String url);
    }
}
