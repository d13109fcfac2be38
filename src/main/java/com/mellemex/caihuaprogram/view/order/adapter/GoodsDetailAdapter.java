/*
 * Binds one read-only goods line of an order's detail list: photo, name, unit price and a quantity
 * shown after "x ". It has no click hooks of its own.
 */
package com.mellemex.caihuaprogram.view.order.adapter;


import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsDetailAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    public GoodsDetailAdapter() {
        super(R.layout.fragment_goods_detail_recycle_item);
    }



    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {
        GlideUtils.showImage(helper.getView(R.id.iv_goods_photo), item.getGoods_photo());
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_goods_price, String.valueOf(item.getGoods_price()));
        // A quantity of 2 reads "x 2", with a space, unlike the "x2" used by the other goods
        // adapters.
        helper.setText(R.id.tv_goods_count, "x " + item.getGoods_num());
    }
}
