/*
 * Binds the activity's annotated view fields to views found by id in a root view, and wires the
 * buy button to onViewClicked through a listener that drops repeat clicks in quick succession. The
 * one-argument constructor uses the window's decor view as root. unbind clears every bound field
 * and the click listener, and can run only once per binding.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.Banner;

public class PinGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private PinGoodsDetailActivity target;

  /**
   * Kept so unbind can remove the buy button's click listener.
   */
  private View view7f08006c;

  public PinGoodsDetailActivity_ViewBinding(PinGoodsDetailActivity target) {
    // Searches the whole window, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PinGoodsDetailActivity_ViewBinding(final PinGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent or its view is of another type, so a
    // layout lacking any of these ids fails here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAnnotation = Utils.findRequiredViewAsType(source, R.id.tv_annotation, "field 'tvAnnotation'", TextView.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.layoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layoutGroup'", LinearLayout.class);
    target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    target.tv_group_count = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tv_group_count'", TextView.class);
    target.tv_more_group = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'tv_more_group'", TextView.class);
    target.tv_group_rule = Utils.findRequiredViewAsType(source, R.id.tv_group_rule, "field 'tv_group_rule'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", TextView.class);
    // The click handler goes through the target field captured here, calling onViewClicked on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_pay_sure, "method 'onViewClicked'");
    view7f08006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PinGoodsDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvCountdown = null;
    target.tvGoodsName = null;
    target.tvAnnotation = null;
    target.tvDeliveryPrice = null;
    target.layoutGroup = null;
    target.tvGoodsIntegral = null;
    target.tvCall = null;
    target.tvCart = null;
    target.tv_group_count = null;
    target.tv_more_group = null;
    target.tv_group_rule = null;
    target.flexboxLayout = null;
    target.webView = null;

    // Removing the listener drops its reference to the activity along with the button reference
    // itself.
    view7f08006c.setOnClickListener(null);
    view7f08006c = null;
  }
}
