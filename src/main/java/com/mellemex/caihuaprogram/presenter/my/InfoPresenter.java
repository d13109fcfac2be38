/*
 * Uploads an avatar file to get a url, which edituser then saves together with the nickname; the
 * view chains the two calls.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

import java.io.File;

public class InfoPresenter extends BasePresenter<InfoContract.View> {

    public void edituser(String avatarUrl, String nickname) {
        request(mDataModel.edituser(avatarUrl, nickname), () -> mView.onEditSuccess());
    }

    public void upload(File file) {
        request(mDataModel.upload(filePart(file)), url -> mView.onUploadSuccess(url));
    }
}
