/*
 * Binds OrderFragment's title bar, tab layout and pager from the inflated source view into its
 * fields. Each lookup is required and typed. unbind nulls the fields and drops the target, so it
 * works only once.
 */
package com.mellemex.caihuaprogram.view.order.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.mellemex.caihuaprogram.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DslTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
