/*
 * Fills ShopImageActivity's flexBoxLayout field from a view tree, by default the activity's decor
 * view, and nulls it on unbind. A second unbind throws because target is already cleared.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class ShopImageActivity_ViewBinding implements Unbinder {
  private ShopImageActivity target;

  public ShopImageActivity_ViewBinding(ShopImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopImageActivity_ViewBinding(ShopImageActivity target, View source) {
    this.target = target;

    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    ShopImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexBoxLayout = null;
  }
}
