/*
 * Fetches one page of points records and hands the list unchanged to onListSuccess.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class IntegralPresenter extends BasePresenter<IntegralContract.View> {

    public void getIntegralRecord(String page) {
        request(mDataModel.getIntegralRecord(page), data -> mView.onListSuccess(data));
    }
}
