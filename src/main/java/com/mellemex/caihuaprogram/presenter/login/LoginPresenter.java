package com.mellemex.caihuaprogram.presenter.login;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.View> {

    public void getCode(String mobile) {
        request(mDataModel.getCode(mobile), () -> mView.setTextViewCountDown(), msg -> {
            mView.showToast(msg);
            mView.setButtonEnable();
        });
    }

    /** openid, nickname and avatar come from a WeChat sign-in, or are null. */
    public void confirmCode(String mobile, String code, String openid, String nickname, String avatar) {
        request(mDataModel.confirmCode(mobile, code, openid, nickname, avatar),
                userData -> mView.goToNextPage(userData), msg -> mView.loginError(msg));
    }

    /** @param wxCode the code of a WeChat authorization */
    public void useropenid(String wxCode) {
        request(mDataModel.useropenid(wxCode), wechatData -> mView.onwechatSuccess(wechatData));
    }
}
