/*
 * Single callback that receives one page of IntegralData records from getIntegralRecord.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.my.IntegralData;

import java.util.List;

public interface IntegralContract {

    interface View extends BaseView {
        void onListSuccess(List<IntegralData> listBeans);
    }
}
