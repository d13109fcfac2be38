/*
 * Connects the views of ConfirmOrderActivity's layout to its fields and click handler, and later
 * disconnects them. The constructor looks up each view by resource id under a root view and
 * assigns typed views to the activity's fields. It attaches a debouncing click listener to nine
 * views, and every one of them forwards to target.onViewClicked with the clicked view. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind must run
 * once, after the constructor, and it clears both the activity's fields and this object's
 * references.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other View fields below work
   * the same way.
   */
  private View view2131231280;

  private View view2131231281;

  private View view2131231041;

  private View view2131231046;

  private View view2131231040;

  private View view2131231054;

  private View view2131230828;

  private View view2131230991;

  private View view2131231020;

  /**
   * Binds against the activity's window decor view, so the layout must already be set on the
   * window, or the required lookups below fail.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException whose message includes the description
   * string when the id is missing, and the typed lookups throw when the view is not of the
   * expected class. A layout change that removes or retypes one of these ids therefore fails here
   * at bind time, not later as a null pointer.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    // tv_delivery_rider is both a field and a click target, so it is looked up once as a plain
    // View, cast for the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_delivery_rider, "field 'tvDeliveryRider' and method 'onViewClicked'");
    target.tvDeliveryRider = Utils.castView(view, R.id.tv_delivery_rider, "field 'tvDeliveryRider'", TextView.class);
    view2131231280 = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so the activity tells the
        // sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_self, "field 'tvDeliverySelf' and method 'onViewClicked'");
    target.tvDeliverySelf = Utils.castView(view, R.id.tv_delivery_self, "field 'tvDeliverySelf'", TextView.class);
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvRedpacket = Utils.findRequiredViewAsType(source, R.id.tv_redpacket, "field 'tvRedpacket'", TextView.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvIntegralChoose = Utils.findRequiredViewAsType(source, R.id.tv_integral_choose, "field 'tvIntegralChoose'", TextView.class);
    target.tvAssetPay = Utils.findRequiredViewAsType(source, R.id.tv_asset_pay, "field 'tvAssetPay'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'tvWechatPay'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvStoreDiscount = Utils.findRequiredViewAsType(source, R.id.tv_store_discount, "field 'tvStoreDiscount'", TextView.class);
    // This container and the six that follow are bound only for clicks; the activity has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_distribution, "method 'onViewClicked'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_overage, "method 'onViewClicked'");
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_sure, "method 'onViewClicked'");
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_redpacket, "method 'onViewClicked'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields sees null.
    target.layoutChange = null;
    target.tvDeliveryRider = null;
    target.tvDeliverySelf = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvMobile = null;
    target.recycleView = null;
    target.tvRedpacket = null;
    target.tvDeliveryPrice = null;
    target.tvTotalPrice = null;
    target.etNote = null;
    target.tvIntegralChoose = null;
    target.tvAssetPay = null;
    target.tvAlipay = null;
    target.tvWechatPay = null;
    target.tvOrderPrice = null;
    target.tvStoreDiscount = null;

    // Removing each listener breaks the link from the view back to the activity, since every
    // anonymous listener captured target.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
