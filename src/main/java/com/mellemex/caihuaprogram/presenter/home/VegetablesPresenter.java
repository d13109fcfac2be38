/*
 * Loads today's vegetables or a keyword search through request and passes either list to
 * onVegetablesSuccess.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class VegetablesPresenter extends BasePresenter<VegetablesContract.View> {

    public void todayVegetables() {
        request(mDataModel.todayVegetables(), list -> mView.onVegetablesSuccess(list));
    }

    /**
     * Uses the same callback as todayVegetables, so the list carries no sign of which call it
     * answers.
     */
    public void searchvegetables(String keyword) {
        request(mDataModel.searchVegetables(keyword), list -> mView.onVegetablesSuccess(list));
    }
}
