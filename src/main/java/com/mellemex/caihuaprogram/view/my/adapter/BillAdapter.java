/*
 * Fills billing-record rows. The numeric type picks both the label and the colour of the amount,
 * then the time and a yuan-prefixed amount are written.
 */
package com.mellemex.caihuaprogram.view.my.adapter;

import android.graphics.Color;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.my.BillData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<BillData, BaseViewHolder> {

    public BillAdapter() {
        super(R.layout.activity_billing_records_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillData item) {
        // Type 1 is an online recharge in dark grey and type 2 is a shopping expense in orange.
        // Any other value, including 0, is shown as an order refund.
        if (item.getType() == 1) {
            helper.setTextColor(R.id.tv_income, Color.parseColor("#282828"));
            helper.setText(R.id.tv_order_number, "在线充值");
        } else if (item.getType() == 2) {
            helper.setTextColor(R.id.tv_income, Color.parseColor("#F2771F"));
            helper.setText(R.id.tv_order_number, "购物支出");
        } else {
            helper.setTextColor(R.id.tv_income, Color.parseColor("#282828"));
            helper.setText(R.id.tv_order_number, "订单退款");
        }

        helper.setText(R.id.tv_order_time, item.getGmt_create());
        helper.setText(R.id.tv_income, "¥"+item.getAsset_value());
    }
}
