/*
 * Shows one cart goods row with photo, name, price and quantity. The showMenu flag fixed at
 * construction decides whether the row is editable, with minus and plus buttons and click hooks,
 * or read-only with an "x" count.
 */
package com.mellemex.caihuaprogram.view.order.adapter;


import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CartGoodsAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {

    public CartGoodsAdapter(boolean showMenu) {
        super(R.layout.activity_cart_goods_item);
        this.showMenu = showMenu;
    }

    private boolean showMenu;

    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {

        GlideUtils.showImage(helper.getView(R.id.iv_goods_photo), item.getGoods_photo());
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_goods_price, String.valueOf(item.getGoods_price()));
        // In editable mode only the bare number sits between the buttons. Otherwise a count of 3
        // reads "x3".
        helper.setText(R.id.tv_goods_count, showMenu ? item.getGoods_num() + "" : "x" + item.getGoods_num());

        if (showMenu) {
            helper.addOnClickListener(R.id.tv_minus);
            helper.addOnClickListener(R.id.tv_add);
            helper.addOnClickListener(R.id.tv_goods_count);
        }
        // Visibility is set on every bind, for both states, so a recycled row never keeps buttons
        // from another mode.
        helper.setVisible(R.id.tv_minus, showMenu);
        helper.setVisible(R.id.tv_add, showMenu);
    }
}
