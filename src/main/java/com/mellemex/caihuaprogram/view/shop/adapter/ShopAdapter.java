/*
 * Binds a store summary row: logo, name, rounded score, distance, sales count, minimum order price
 * and one tag per discount rule. Scores and sales counts that are null show "0". The distance text
 * comes from AddressAdapter.DistanceOfTwoPoints. It is given the store's coordinates and the
 * location saved in SpManager. Discount tags are rebuilt on every bind through addView.
 */
package com.mellemex.caihuaprogram.view.shop.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.DiscountBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.mellemex.caihuaprogram.view.home.adapter.AddressAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShopAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    public ShopAdapter() {
        super(R.layout.fragment_shop_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        GlideUtils.showImage(helper.getView(R.id.iv_shop_photo), item.getStore_logo());
        helper.setText(R.id.tv_shop_name, item.getStore_name());
        // The score is rounded half-up to two decimals, then shown as a double, so "4.666" gives
        // "4.67分" and "4.5" stays "4.5分".
        helper.setText(R.id.tv_shop_score, ((item.getScoreNum() != null) ? String.valueOf(
                new BigDecimal(item.getScoreNum()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) : "0")
                + "分");
        BigDecimal bigDecimal = new BigDecimal(item.getDistance());
        BigDecimal bigDecimalD = new BigDecimal("1000");
        bigDecimal.divide(bigDecimalD, 0, RoundingMode.DOWN);
        // The store's latitude and longitude strings are parsed here, so a null or non-numeric
        // coordinate throws while binding.
        helper.setText(R.id.tv_distance, AddressAdapter.DistanceOfTwoPoints(Double.parseDouble(item.getStore_lat()),
                Double.parseDouble(item.getStore_lng()),
                SpManager.getInstance().getLocationEvent().getLat(),
                SpManager.getInstance().getLocationEvent().getLng()));
        helper.setText(R.id.tv_sell_count, "销售" + (item.getSaleSum() != null ? item.getSaleSum() : "0"));
        helper.setText(R.id.tv_send_price, "起送¥" + item.getBegin_delivery_price());
        FlexboxLayout frontReduct = helper.getView(R.id.layout_full_free);
        // Recycled rows still hold the previous store's tags, so they are cleared before this
        // store's discounts are added.
        frontReduct.removeAllViews();
        for (int i = 0; i < item.getDiscount().size(); i++) {
            addView(frontReduct, item.getDiscount().get(i));
        }
    }

    private void addView(ViewGroup parent, DiscountBean discountBean) {
        TextView textView = (TextView) LayoutInflater.from(mContext).
                inflate(R.layout.item_store_reduce, parent, false);
        // A discount with price 30 and reduce price 5 is shown as "30减5".
        textView.setText(String.format("%s减%s", discountBean.getDiscount_price(), discountBean.getReduce_price()));
        parent.addView(textView);
    }

}
