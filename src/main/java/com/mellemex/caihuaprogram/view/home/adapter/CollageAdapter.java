/*
 * Binds each GoodsData item to a group-buy goods row. The row shows the photo loaded through
 * GlideUtils, the name, the current price and the old price. Both prices are prefixed with a yuan
 * sign, and the old price is drawn with a strike-through line.
 */
package com.mellemex.caihuaprogram.view.home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollageAdapter extends BaseQuickAdapter<GoodsData, BaseViewHolder> {

    public CollageAdapter() {
        super(R.layout.fragment_home_collage_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsData item) {
        ImageView imageView = helper.getView(R.id.iv_goods_photo);
        GlideUtils.showImage(imageView, item.getGoods_photo());
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_price());
        helper.setText(R.id.tv_old_price, "￥" + item.getGoods_oldprice());
        // The strike-through is set on the TextView's Paint, so it applies to whatever text the
        // view holds, including text set later.
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        //设置删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }

}
