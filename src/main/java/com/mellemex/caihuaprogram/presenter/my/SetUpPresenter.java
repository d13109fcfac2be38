package com.mellemex.caihuaprogram.presenter.my;

import com.google.gson.Gson;
import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.entiy.BaseData;
import com.mellemex.caihuaprogram.entiy.VersionData;

public class SetUpPresenter extends BasePresenter<SetUpContract.View> {

    /** The version reply is untyped: its data is read again as VersionData. */
    @SuppressWarnings("unchecked")
    public void getVersion() {
        request(mDataModel.getVersion().map(result -> (BaseData<Object>) result), data -> {
            Gson gson = new Gson();
            mView.onVersionSuccess(data == null ? null : gson.fromJson(gson.toJsonTree(data), VersionData.class));
        });
    }

    /** Signing out goes on even when the unbinding fails, so a dead token can't keep the user in. */
    public void cidunbind() {
        request(mDataModel.cidunbind(), () -> mView.onLogout(), msg -> mView.onLogout());
    }
}
