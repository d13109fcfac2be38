package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.VersionData;

public interface SetUpContract {

    interface View extends BaseView {
        /** The server's version data, or null when it sent none. */
        void onVersionSuccess(VersionData data);

        /** The push binding is gone (or could not be reached); the user is to be signed out. */
        void onLogout();
    }
}
