/*
 * Binds points-history rows into the billing-record layout. resource_type picks the description,
 * and type decides the sign and colour of the amount.
 */
package com.mellemex.caihuaprogram.view.my.adapter;

import android.graphics.Color;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.my.IntegralData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<IntegralData, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.activity_billing_records_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralData item) {
        // Resource types 1 to 5 each have a description. Any other value leaves the label text as
        // it already was.
        switch (item.getResource_type()) {
            case 1:
                helper.setText(R.id.tv_order_number, "购买商品使用积分");
                break;
            case 2:
                helper.setText(R.id.tv_order_number, "取消订单退回积分");
                break;
            case 3:
                helper.setText(R.id.tv_order_number, "拼团返回积分");
                break;
            case 4:
                helper.setText(R.id.tv_order_number, "分享返回积分");
                break;
            case 5:
                helper.setText(R.id.tv_order_number, "任务积分");
                break;
        }

        helper.setText(R.id.tv_order_time, item.getGmt_create());
        // Type 1 is shown as a gain with no sign, in dark grey. Every other type gets a leading
        // minus in orange; for example, type 2 with 50 points reads -¥50积分.
        helper.setText(R.id.tv_income, (item.getType() == 1 ? "" : "-")+"¥" + item.getIntegral()+"积分");
        helper.setTextColor(R.id.tv_income, Color.parseColor(item.getType() == 1 ? "#282828" : "#F2771F"));
    }
}
