/*
 * Callbacks for an address screen: the address list, a finished delete, and a finished save.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.my.AddressData;

import java.util.List;

public interface AddressContract {

    interface View extends BaseView {
        void onAddressResult(List<AddressData> data);

        /**
         * Carries no address id, so the view must keep track of which delete it issued.
         */
        void onDeleteSuccess();

        /** @param addressData the address that was saved */
        void onAddSuccess(AddressData addressData);
    }
}
