/*
 * Binds group-bargain orders to list rows. convert writes the order time and the rounded total,
 * shows the first cart item if there is one, and sets the status label through setOrderStatus. It
 * then picks which of the two action buttons, tv_call and tv_pay, appear and what they read.
 * Visible buttons are registered as child clicks on the adapter, and the same two view ids carry
 * different actions depending on the order status.
 */
package com.mellemex.caihuaprogram.view.my.adapter;

import android.view.View;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

public class GroupBargainOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public GroupBargainOrderAdapter() {
        super(R.layout.activity_group_bargain_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_order_time, item.getGmt_create());
        // integral_free arrives as text and is parsed to a double. A null or non-numeric value
        // throws here and stops the binding of the row.
        double integralFree = Double.parseDouble(item.getIntegral_free());
        // The sum is rounded half-up to two places and then turned back into a double, so trailing
        // zeros are lost: a sum of 15.5 displays as 15.5, not 15.50.
        helper.setText(R.id.tv_total_price, String.valueOf(new BigDecimal(item.getOrder_price()+integralFree).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));

        View layoutGoods = helper.getView(R.id.layout_goods);
        // Only the first cart entry is shown. The goods block is hidden for a null or empty cart
        // and made visible again otherwise, because rows are reused.
        if (item.getCart() != null && item.getCart().size() > 0) {
            layoutGoods.setVisibility(View.VISIBLE);

            //显示第一件商品
            CartBean goods = item.getCart().get(0);
            GlideUtils.showImage(helper.getView(R.id.iv_goods_photo), goods.getGoods_photo());
            helper.setText(R.id.tv_goods_name, goods.getGoods_name());
            helper.setText(R.id.tv_goods_price, String.valueOf(goods.getGoods_price()));
            helper.setText(R.id.tv_goods_count, String.valueOf(goods.getGoods_num()));

        } else {
            layoutGoods.setVisibility(View.GONE);
        }

        setOrderStatus(item.getOrder_status(), helper);

        // Both buttons are hidden first because row views are recycled. Without this, a status
        // with no branch below, or one that uses only tv_pay, would keep a button left over from
        // an earlier order.
        helper.setGone(R.id.tv_call, false);
        helper.setGone(R.id.tv_pay, false);

        //待付款
        if ("0".equals(item.getOrder_status())) {
            helper.setText(R.id.tv_call, "取消订单");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);

            helper.setText(R.id.tv_pay, "立即支付");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("1".equals(item.getOrder_status())) {//待骑手接单
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("2".equals(item.getOrder_status())) {//配送中
            helper.setText(R.id.tv_call, "联系商家");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);

            helper.setText(R.id.tv_pay, "联系骑手");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("3".equals(item.getOrder_status())) {//待评价
            helper.setText(R.id.tv_pay, "去评价");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("4".equals(item.getOrder_status())) {//已完成
            helper.setText(R.id.tv_pay, "全民监督");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("5".equals(item.getOrder_status())) {//已提交退款申请
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("6".equals(item.getOrder_status())) {//退款成功
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("7".equals(item.getOrder_status())) {//已取消
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("8".equals(item.getOrder_status())) {
            helper.setText(R.id.tv_call, "联系商家");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);

            helper.setText(R.id.tv_pay, "扫码自提");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("9".equals(item.getOrder_status())) {//待自提
            helper.setText(R.id.tv_call, "联系商家");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);

            helper.setText(R.id.tv_pay, "扫码自提");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("10".equals(item.getOrder_status())) {//拼团进行中
            helper.setText(R.id.tv_call, "邀请朋友");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);

            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("11".equals(item.getOrder_status())) {//拼团失败
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("12".equals(item.getOrder_status())) {//拒绝退款
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("13".equals(item.getOrder_status())) {//待商家接单
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("14".equals(item.getOrder_status())) {//商家拒绝接单
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        }
    }

    /**
     * Maps a status code to its label text. Codes without a case, such as 8 or anything above 14,
     * leave the label empty. A switch on a String throws NullPointerException when status is null,
     * so callers must pass a non-null status.
     */
    private void setOrderStatus(String status, BaseViewHolder helper) {
        String orderStatus = "";

        switch (status) {
            //待付款
            case "0":
                orderStatus = "待付款";
                break;
            //待骑手接单
            case "1":
                orderStatus = "待骑手接单";
                break;
            //配送中
            case "2":
                orderStatus = "配送中";
                break;
            //待评价
            case "3":
                orderStatus = "待评价";
                break;
            case "4":
                orderStatus = "已完成";
                break;
            //已提交退款申请
            case "5":
                orderStatus = "已提交退款申请";
                break;
            //退款成功
            case "6":
                orderStatus = "退款成功";
                break;
            //已取消
            case "7":
                orderStatus = "已取消订单";
                break;
            //待自提
            case "9":
                orderStatus = "待自提";
                break;
            //拼团中
            case "10":
                orderStatus = "拼团进行中";
                break;
            //拼团失败
            case "11":
                orderStatus = "拼团失败";
                break;
            //拒绝退款
            case "12":
                orderStatus = "拒绝退款";
                break;
            //待商家接单
            case "13":
                orderStatus = "待商家接单";
                break;
            //商家拒绝接单
            case "14":
                orderStatus = "商家拒绝接单";
                break;
        }
        // The label is written even when empty, so a reused row never shows a previous order's
        // status.
        helper.setText(R.id.tv_order_status, orderStatus);
    }
}
