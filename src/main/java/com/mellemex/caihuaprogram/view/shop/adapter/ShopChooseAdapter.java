/*
 * Binds a goods row with photo, name, current price, struck-through old price and quantity
 * controls. The adapter is built with a type, and only type 2 shows the quantity controls. Clicks
 * on the minus, add and number views are registered here. They reach whatever child-click listener
 * is set on the adapter, which handles them.
 */
package com.mellemex.caihuaprogram.view.shop.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.MallGoods;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopChooseAdapter extends BaseQuickAdapter<MallGoods, BaseViewHolder> {
    private int type;

    public ShopChooseAdapter(List<MallGoods> data, int type) {
        super(R.layout.activity_goods_list_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoods item) {
        GlideUtils.showImage(helper.getView(R.id.iv_shop), item.getGoods_photo());
        helper.setText(R.id.tv_shop, item.getGoods_name())
                .setText(R.id.tv_price, item.getGoods_price())
                .setText(R.id.tv_old_price, item.getGoods_oldprice())
                .setText(R.id.tv_number, String.valueOf(item.getChooseCount()))
                .addOnClickListener(R.id.tv_minus)
                .addOnClickListener(R.id.tv_add)
                .addOnClickListener(R.id.tv_number);

        // type 2 shows the quantity controls; other types hide them
        if (this.type == 2) {
            // setGone(id, true) shows the view, so minus and the count appear only once the chosen
            // count is nonzero, while add is always visible.
            helper.setGone(R.id.tv_minus, item.getChooseCount() != 0)
                    .setGone(R.id.tv_number, item.getChooseCount() != 0)
                    .setGone(R.id.tv_add, true);
        } else {
            helper.setGone(R.id.tv_minus, false)
                    .setGone(R.id.tv_number, false)
                    .setGone(R.id.tv_add, false);
        }
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // OR-ing in the strike-through flag keeps the paint's other flags, and it has no further
        // effect on a recycled view that already has it.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // When the old price equals the current price there is no markdown, so it is hidden; a
        // null current price makes this call throw.
        if (item.getGoods_price().equals(item.getGoods_oldprice())) {
            helper.setGone(R.id.tv_old_price, false);
        } else {
            helper.setGone(R.id.tv_old_price, true);
        }
    }
}
