/*
 * Binds red-packet coupons to rows. Each row shows the title, discount, spending threshold and end
 * time, plus a usage-scope text chosen from redpacket_type.
 */
package com.mellemex.caihuaprogram.view.my.adapter;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RedpacketAdapter extends BaseQuickAdapter<RedpacketData, BaseViewHolder> {

    public RedpacketAdapter() {
        super(R.layout.item_redpacket);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedpacketData item) {
        helper.setText(R.id.tv_name, item.getRedpacket_title());
        helper.setText(R.id.tv_price, "¥"+item.getRedpacket_reduceprice());
        helper.setText(R.id.tv_full_price, "满¥"+item.getRedpacket_fullprice()+"可使用");
        helper.setText(R.id.tv_time, item.getEndTime());

        // Starts empty so that types outside 1 to 5 show blank scope text rather than a value from
        // a recycled row.
        String typeText = "";
        switch (item.getRedpacket_type()) {
            case 1:
                typeText = "限拼团商品使用";
                break;
            case 2:
                typeText = "限指定店铺使用";
                break;
            case 3:
                typeText = "限所有店铺使用";
                break;
            case 4:
                typeText = "全场使用";
                break;
            case 5:
                typeText = "限拼团以及指定店铺使用";
                break;
        }
        // The scope text is written on every bind. After it, the selection box is shown only when
        // isChoose is true, since setGone hides the view when its flag is false.
        helper.setText(R.id.tv_type, typeText);

        //是否显示选择框
        helper.setGone(R.id.layout_choose, item.isChoose());
    }
}
