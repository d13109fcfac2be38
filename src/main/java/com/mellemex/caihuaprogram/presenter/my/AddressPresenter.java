/*
 * Lists, deletes and saves the user's addresses, and sends each reply to its own view callback.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.entiy.my.AddressData;

public class AddressPresenter extends BasePresenter<AddressContract.View> {

    public void getAddress() {
        request(mDataModel.getAddress(), data -> mView.onAddressResult(data));
    }

    public void deleteAddress(String addressId) {
        request(mDataModel.deleteAddress(addressId), () -> mView.onDeleteSuccess());
    }

    /** Adds the address when its address_id is null, otherwise edits it. */
    public void addAddress(AddressData addressData) {
        // New and edited addresses both go through editAddress, and the view gets back the same
        // object it passed in, not data from the server.
        request(mDataModel.editAddress(addressData), () -> mView.onAddSuccess(addressData));
    }
}
