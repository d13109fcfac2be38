/*
 * Binds each address record to a row: location and detail are joined with a space, and name and
 * mobile are shown. The constructor's type decides whether the edit action appears.
 */
package com.mellemex.caihuaprogram.view.my.adapter;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {

    private int type;

    public AddressAdapter(int type) {
        super(R.layout.activity_address_manage_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressData item) {
        holder.setText(R.id.tv_address,
                item.getAddress_location() + " " + item.getAddress_detail());
        holder.setText(R.id.tv_name, item.getAddress_name());
        holder.setText(R.id.tv_mobile, item.getAddress_mobile());
        holder.addOnClickListener(R.id.tv_edit);
        // setGone shows the view when its flag is true, so edit appears only for type 2. The
        // default tag appears only when is_default is exactly "1".
        holder.setGone(R.id.tv_edit, type == 2);
        holder.setGone(R.id.tv_default, "1".equals(item.getIs_default()));
    }
}
