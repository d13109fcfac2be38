/*
 * View callback through which VegetablesPresenter hands back the VegetablesData list from both of
 * its requests.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.home.VegetablesData;

import java.util.List;

public interface VegetablesContract {

    interface View extends BaseView {
        void onVegetablesSuccess(List<VegetablesData> list);
    }
}
