/*
 * Callbacks for a red packet screen: the packet list, the user data, and the user's level as a
 * string.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;

import java.util.List;

public interface RedpacketContract {

    interface View extends BaseView {
        void onListSuccess(List<RedpacketData> data);

        void onUserSuccess(UserData data);

        void onUserLevel(String level);
    }
}
