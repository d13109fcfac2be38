/*
 * Binds a VegetablesData item to a daily price row showing the name, category, unit, yesterday's
 * price and today's price. An icon to the left of today's price marks whether it went up or down.
 */
package com.mellemex.caihuaprogram.view.home.adapter;

import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.VegetablesData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TodayGoodsAdapter extends BaseQuickAdapter<VegetablesData, BaseViewHolder> {

    public TodayGoodsAdapter() {
        super(R.layout.fragment_today_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VegetablesData item) {
        helper.setText(R.id.tv_name, item.getVegetable_name());
        helper.setText(R.id.tv_type, item.getVegetable_category());
        helper.setText(R.id.tv_unit, item.getVegetable_unit());
        helper.setText(R.id.tv_before_price, String.valueOf(item.getVegetable_yesterday_price()));
        helper.setText(R.id.tv_last_price, String.valueOf(item.getVegetable_today_price()));
        TextView tvPrice = helper.getView(R.id.tv_last_price);
        // If today is higher than yesterday it shows the up icon, if lower the down icon. For
        // example, 3.5 against 3.0 shows up, and 2.8 against 3.0 shows down.
        if (item.getVegetable_today_price() > item.getVegetable_yesterday_price()) {
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mellemex_ic_price_up, 0, 0, 0);
        } else if (item.getVegetable_today_price() == item.getVegetable_yesterday_price()) {
            // Equal prices clear the icon explicitly, so a recycled row does not keep the arrow of
            // a previous item.
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else {
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mellemex_ic_price_down, 0, 0, 0);
        }
    }

}
