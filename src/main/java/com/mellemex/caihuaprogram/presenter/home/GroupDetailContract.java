/*
 * Callbacks for the group detail screen: a list of group goods, and one group's cart entry with
 * its joined users.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;

import java.util.List;

public interface GroupDetailContract {

    interface View extends BaseView {
        void onGroupgoodsSucess(List<GoodsData> result);

        void onGroupDetail(CartBean cartBean);
    }
}
