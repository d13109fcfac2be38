/*
 * Fills ShopCommentActivity's tabLayout and viewPager fields from a view tree, by default the
 * activity's decor view, and nulls them again on unbind. findRequiredViewAsType fails if either id
 * is absent from the tree or has another type.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.mellemex.caihuaprogram.R;

public class ShopCommentActivity_ViewBinding implements Unbinder {
  private ShopCommentActivity target;

  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCommentActivity_ViewBinding(ShopCommentActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DslTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ShopCommentActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
