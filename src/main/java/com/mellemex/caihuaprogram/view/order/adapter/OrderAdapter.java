/*
 * Binds one order card. It shows a status label, an ID prefixed with "CH", the creation time, the
 * total and a nested GoodsDetailAdapter list; a tap on any goods line opens the payment page for
 * that order. The header shows either the store name or a group-buy label, depending on the order
 * type. Two shared buttons, tv_call and tv_pay, are first hidden, then shown, relabelled and given
 * click hooks by a chain of status checks. setOrderStatus applies the same payment-expiry and
 * rider rules to the label, so the label and the buttons agree for statuses 0 and 1.
 */
package com.mellemex.caihuaprogram.view.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.utils.TimeUtil;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.fragment_order_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        setOrderStatus(item, item.getOrder_status(), helper);
        helper.setText(R.id.tv_order_id, "CH" + item.getOrder_id());
        helper.setText(R.id.tv_order_time, item.getGmt_create());
        // The price is shown in its default string form, without a currency sign or fixed
        // decimals.
        helper.setText(R.id.tv_total_price, String.valueOf(item.getOrder_price()));

        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        // The nested list is built only when the order has goods. A null or empty cart hides it,
        // so a recycled row does not show another order's goods.
        if (item.getCart() != null && item.getCart().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(goodsDetailAdapter);
            goodsDetailAdapter.setNewData(item.getCart());
            goodsDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every goods line opens the same order, whichever line was tapped.
                    WaitPaymentActivity.enterWaitPaymentActivity(mContext, item.getOrder_id());
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Only order type "2" counts as a store order and shows the store name with an arrow. Any
        // other type, or a null type, is labelled "拼团订单" (group-buy order). A null store shows an
        // empty name.
        if ("2".equals(item.getOrder_type())) {
            tvShopName.setText(item.getStore() != null ? item.getStore().getStore_name() : "");

            tvShopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.mellemex_ic_navbar_arrow, 0);
        } else {
            tvShopName.setText("拼团订单");
            // The arrow is cleared here because the text view may be recycled from a store order
            // that had it.
            tvShopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        helper.addOnClickListener(R.id.tv_call);
        // Both buttons and the expiry label start hidden on every bind. Any status not matched
        // below therefore shows no buttons, and a recycled row never keeps buttons from another
        // order.
        helper.setGone(R.id.tv_call, false);
        helper.setGone(R.id.tv_pay, false);
        helper.setGone(R.id.tv_endtime, false);
        if ("0".equals(item.getOrder_status())) {
            //已过支付时长则显示订单超时
            if (item.getPay_endtime() == null || TimeUtil.isExpired(Long.parseLong(item.getPay_endtime()))) {
                // An unpaid order past its deadline gets only the timeout label and no pay or
                // cancel button.
                helper.setGone(R.id.tv_endtime, true);
            } else {
                //未支付 立即支付或取消订单
                helper.setText(R.id.tv_call, "取消订单");
                helper.setGone(R.id.tv_call, true);
                helper.addOnClickListener(R.id.tv_call);
                helper.setText(R.id.tv_pay, "立即支付");
                helper.setGone(R.id.tv_pay, true);
                helper.addOnClickListener(R.id.tv_pay);
            }
        } else if ("1".equals(item.getOrder_status())) {
            //尚无骑手接单
            if ("0".equals(item.getRider_id())) {
                // The label and action on tv_call and tv_pay change with the status, so the
                // clicked view's ID alone does not tell which action was chosen; the order's
                // status is needed as well.
                helper.setText(R.id.tv_pay, "联系商家");
                helper.setGone(R.id.tv_pay, true);
                helper.addOnClickListener(R.id.tv_pay);
            } else {
                //已有骑手接单
                helper.setText(R.id.tv_call, "联系商家");
                helper.setGone(R.id.tv_call, true);
                helper.addOnClickListener(R.id.tv_call);
                helper.setText(R.id.tv_pay, "联系骑手");
                helper.setGone(R.id.tv_pay, true);
                helper.addOnClickListener(R.id.tv_pay);
            }
        } else if ("2".equals(item.getOrder_status())) {
            //配送中
            helper.setText(R.id.tv_call, "联系商家");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);
            helper.setText(R.id.tv_pay, "联系骑手");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("3".equals(item.getOrder_status())) {
            //	待评价
            helper.setText(R.id.tv_pay, "去评价");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("4".equals(item.getOrder_status())) {
            //已完成
            helper.setText(R.id.tv_pay, "全民监督");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("5".equals(item.getOrder_status())) {
            //退款中
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("6".equals(item.getOrder_status())) {
            //退款成功
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("7".equals(item.getOrder_status())) {
            //已取消订单
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("8".equals(item.getOrder_status())) {
            helper.setText(R.id.tv_call, "联系商家");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);

            // Statuses 8 and 9 get the same pair of buttons: contact store and scan-to-pick-up.
            helper.setText(R.id.tv_pay, "扫码自提");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("9".equals(item.getOrder_status())) {
            //	待自提
            helper.setText(R.id.tv_call, "联系商家");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);
            helper.setText(R.id.tv_pay, "扫码自提");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("10".equals(item.getOrder_status())) {
            //	拼团进行中
            helper.setText(R.id.tv_call, "邀请朋友");
            helper.setGone(R.id.tv_call, true);
            helper.addOnClickListener(R.id.tv_call);
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        }else if ("11".equals(item.getOrder_status())) {
            //拼团失败
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        }else if ("12".equals(item.getOrder_status())) {
            //拒绝退款
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        }else if ("13".equals(item.getOrder_status())) {
            //待商家接单
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        } else if ("14".equals(item.getOrder_status())) {
            //商家拒绝接单
            helper.setText(R.id.tv_pay, "联系商家");
            helper.setGone(R.id.tv_pay, true);
            helper.addOnClickListener(R.id.tv_pay);
        }
    }

    /**
     * Picks the label text from order_status. A code with no case, such as "8", leaves the label
     * empty. A null order_status makes the string switch throw NullPointerException.
     */
    private void setOrderStatus(OrderBean item, String order_status, BaseViewHolder helper) {
        String status = "";

        switch (order_status) {
            case "0":
                //已过支付时长则显示订单超时
                if (item.getPay_endtime() == null || TimeUtil.isExpired(Long.parseLong(item.getPay_endtime()))) {
                    status = "已超支付时间";
                }else{
                    status = "待付款";
                }

                break;
            case "1":
                //尚无骑手接单
                if ("0".equals(item.getRider_id()))
                    status = "待骑手接单";
                else
                    status = "配送中";
                break;
            case "2":
                status = "配送中";

                break;
            case "3":
                status = "待评价";

                break;
            case "4":
                status = "已完成";
                break;
            case "5":
                status = "已提交退款申请";
                break;
            case "6":
                status = "退款成功";
                break;
            case "7":
                status = "已取消订单";
                break;
            case "9":
                status = "待自提";

                break;
            case "10":
                status = "拼团进行中";
                break;
            case "11":
                status = "拼团失败";
                break;
            case "12":
                status = "拒绝退款";
                break;
            case "13":
                status = "待商家接单";
                break;
            case "14":
                status = "商家拒绝接单";
                break;
        }
        helper.setText(R.id.tv_order_status, status);
    }
}
