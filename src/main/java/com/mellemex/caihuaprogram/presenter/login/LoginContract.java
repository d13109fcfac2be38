package com.mellemex.caihuaprogram.presenter.login;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.WechatData;

public interface LoginContract {

    interface View extends BaseView {
        /** The code was sent. */
        void setTextViewCountDown();

        /** The code could not be sent. */
        void setButtonEnable();

        void goToNextPage(UserData userData);

        /** @param msg the server's message */
        void loginError(String msg);

        void onwechatSuccess(WechatData wechatData);
    }
}
