package com.mellemex.caihuaprogram.view.home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapter extends BaseQuickAdapter<GoodsData, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.fragment_home_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsData item) {
        ImageView imageView = helper.getView(R.id.iv_goods_photo);
        GlideUtils.showImage(imageView, item.getGoods_photo());
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_integral, "拼团成功返" + item.getGroup_integral() + "积分，分享可赚" + item.getGroup_share_integral() + "积分");
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_price());
        helper.setText(R.id.tv_old_price, "￥" + item.getGoods_oldprice());
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        //设置删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // expiration_time is in seconds and is multiplied to milliseconds. parseLong throws on
        // non-numeric text. The expired overlay shows when stock is below 1, the time has passed
        // or there is none, and setGone(id, true) makes it visible.
        if (item.getGoods_remain() < 1 || item.getExpiration_time() == null || TimeUtil.isExpired(Long.parseLong(item.getExpiration_time()) * 1000)) {
            helper.setGone(R.id.layout_goods_expire, true);
        } else {
            helper.setGone(R.id.layout_goods_expire, false);
        }
        helper.setText(R.id.tv_goods_group_count, item.getGroup_count() + "人团");
    }

}
