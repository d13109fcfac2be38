/*
 * Binds GroupBargainOrderActivity's tab layout and pager fields to views found by id in a source
 * view. By default the source is the window's decor view. unbind sets both back to null and can
 * run only once.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.mellemex.caihuaprogram.R;

public class GroupBargainOrderActivity_ViewBinding implements Unbinder {
  private GroupBargainOrderActivity target;

  public GroupBargainOrderActivity_ViewBinding(GroupBargainOrderActivity target) {
    // The decor view is searched, so the content view must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public GroupBargainOrderActivity_ViewBinding(GroupBargainOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DslTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    GroupBargainOrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
