/*
 * Binds a read-only goods line in an order's detail view: photo, name, price and an "x" quantity.
 * Unlike the other adapters here, it takes its list at construction instead of through setNewData.
 */
package com.mellemex.caihuaprogram.view.order.adapter;


import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderShopAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    public OrderShopAdapter(List<CartBean> data) {
        super(R.layout.item_order_detail_layout,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {
        GlideUtils.showImage(helper.getView(R.id.iv_shop),item.getGoods_photo());
        // The setters return the holder, so the three text bindings chain. A quantity of 2 reads
        // "x2".
        helper.setText(R.id.tv_shop_name,item.getGoods_name())
                .setText(R.id.tv_price,String.valueOf(item.getGoods_price()))
                .setText(R.id.tv_number,"x"+item.getGoods_num());
    }
}
