/*
 * Binds the six text fields of the store detail tab and sends clicks on the photo and
 * qualification rows to onViewClicked. Views are searched in the fragment's root view. The two
 * rows have no fields, so they are kept here only for unbind to detach their listeners.
 */
package com.mellemex.caihuaprogram.view.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class ShopDetailFragment_ViewBinding implements Unbinder {
  private ShopDetailFragment target;

  private View layoutShopImageView;
  private View layoutQualificationView;

  /**
   * Only this form exists because a fragment binds against its inflated view, not a window.
   */
  public ShopDetailFragment_ViewBinding(final ShopDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.tvDeliveryWay = Utils.findRequiredViewAsType(source, R.id.tv_delivery_way, "field 'tvDeliveryWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_shop_image, "method 'onViewClicked'");
    layoutShopImageView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one double tap does not start the photo screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qualification, "method 'onViewClicked'");
    layoutQualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailFragment target = this.target;
    // Nulling target first makes any second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvDeliveryTime = null;
    target.tvSendPrice = null;
    target.tvDeliveryWay = null;

    // The listeners capture the fragment, so they are cleared before the views are forgotten.
    layoutShopImageView.setOnClickListener(null);
    layoutShopImageView = null;
    layoutQualificationView.setOnClickListener(null);
    layoutQualificationView = null;
  }
}
