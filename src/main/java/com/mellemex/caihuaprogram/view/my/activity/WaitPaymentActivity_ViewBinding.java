/*
 * Binds the view fields of WaitPaymentActivity to views found by resource id in a layout, and
 * later clears them. The constructor looks up each field once, in order, and stores the activity
 * in target. unbind uses that stored reference to null every field it set and leave the binding
 * unusable. The lookups run inside the constructor, so the views must already exist in the source
 * hierarchy when it is created.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.widget.TextItem;

public class WaitPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; a null value marks the binding as already cleared.
   */
  private WaitPaymentActivity target;

  /**
   * Takes the window's decor view as the search root, so the activity's content view must already
   * be set before this is called, or the required lookups below fail.
   */
  public WaitPaymentActivity_ViewBinding(WaitPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source and casts it to the given class; a missing view
   * or a view of another type throws IllegalStateException, and the quoted field text is what that
   * message names. All fields are assigned directly, so they cannot be private on the activity.
   */
  public WaitPaymentActivity_ViewBinding(WaitPaymentActivity target, View source) {
    this.target = target;

    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.shopRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_recycle_view, "field 'shopRecycleView'", RecyclerView.class);
    // TextItem fields require the layout to declare a TextItem, or a subclass of it, at these ids,
    // since the cast is checked against that class.
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextItem.class);
    target.tvShopDistribution = Utils.findRequiredViewAsType(source, R.id.tv_shop_distribution, "field 'tvShopDistribution'", TextItem.class);
    target.tv_shop_discount_fee = Utils.findRequiredViewAsType(source, R.id.tv_shop_discount_fee, "field 'tv_shop_discount_fee'", TextItem.class);
    target.tv_shop_redpacket_fee = Utils.findRequiredViewAsType(source, R.id.tv_shop_redpacket_fee, "field 'tv_shop_redpacket_fee'", TextItem.class);
    target.tv_shop_integral_fee = Utils.findRequiredViewAsType(source, R.id.tv_shop_integral_fee, "field 'tv_shop_integral_fee'", TextItem.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextItem.class);
    target.tvPickGoodsPerson = Utils.findRequiredViewAsType(source, R.id.tv_pick_goods_person, "field 'tvPickGoodsPerson'", TextItem.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextItem.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvDeliveryWay = Utils.findRequiredViewAsType(source, R.id.tv_delivery_way, "field 'tvDeliveryWay'", TextItem.class);
    // The view at this id must be a RelativeLayout, even though the nearby container fields are
    // all cast to LinearLayout.
    target.llSendAddress = Utils.findRequiredViewAsType(source, R.id.ll_send_address, "field 'llSendAddress'", RelativeLayout.class);
    target.tvPickGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_goods_time, "field 'tvPickGoodsTime'", TextItem.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.tvOrderMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_message, "field 'tvOrderMessage'", TextItem.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextItem.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextItem.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextItem.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    target.btnDeal = Utils.findRequiredViewAsType(source, R.id.btn_deal, "field 'btnDeal'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", TextView.class);
    target.llOrderDeal = Utils.findRequiredViewAsType(source, R.id.ll_order_deal, "field 'llOrderDeal'", LinearLayout.class);
    target.btnPayCancel = Utils.findRequiredViewAsType(source, R.id.btn_pay_cancel, "field 'btnPayCancel'", TextView.class);
    target.btnPaySure = Utils.findRequiredViewAsType(source, R.id.btn_pay_sure, "field 'btnPaySure'", TextView.class);
    target.llOrderPay = Utils.findRequiredViewAsType(source, R.id.ll_order_pay, "field 'llOrderPay'", LinearLayout.class);
    target.layoutqrcode = Utils.findRequiredViewAsType(source, R.id.layout_qrcode, "field 'layoutqrcode'", LinearLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // The view at iv_shop_address is cast to TextView, so the layout must hold a TextView there
    // for binding to succeed.
    target.ivShopAddress = Utils.findRequiredViewAsType(source, R.id.iv_shop_address, "field 'ivShopAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvOrderPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_status, "field 'tvOrderPayStatus'", TextView.class);
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextItem.class);
    // If any lookup above throws, the constructor stops there; fields assigned before it keep
    // their views and the ones after stay unset.
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first because the field is cleared on the next line but
    // is still needed to reach the activity's fields.
    WaitPaymentActivity target = this.target;
    // A second unbind, or one after the constructor failed to set target, is rejected with
    // IllegalStateException rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call sees the cleared state even if
    // it comes right after this one.
    this.target = null;

    // Nulling every field drops the activity's references to the views; after this, activity code
    // reading these fields gets null and must not use them.
    target.tvOrderName = null;
    target.tvOrderStatus = null;
    target.shopRecycleView = null;
    target.tvShopPrice = null;
    target.tvShopDistribution = null;
    target.tv_shop_discount_fee = null;
    target.tv_shop_redpacket_fee = null;
    target.tv_shop_integral_fee = null;
    target.tvPayPrice = null;
    target.tvPickGoodsPerson = null;
    target.tvSendTime = null;
    target.tvSendAddress = null;
    target.tvDeliveryWay = null;
    target.llSendAddress = null;
    target.tvPickGoodsTime = null;
    target.llDistribution = null;
    target.llLogistics = null;
    target.tvOrderMessage = null;
    target.tvOrderTime = null;
    target.tv_pay_time = null;
    target.tv_pay_way = null;
    target.llOrderMessage = null;
    target.btnDeal = null;
    target.btnComment = null;
    target.llOrderDeal = null;
    target.btnPayCancel = null;
    target.btnPaySure = null;
    target.llOrderPay = null;
    target.layoutqrcode = null;
    target.ivQrcode = null;
    target.ivShopAddress = null;
    target.tvDistance = null;
    target.tvOrderPayStatus = null;
    target.tvRiderName = null;
    target.tv_order_id = null;
  }
}
