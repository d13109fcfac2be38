/*
 * Connects GroupDetailActivity's nine view fields to views found by id under a root view and
 * routes clicks on the share text to onViewClicked; unbind undoes both. The share view is kept in
 * a field only so unbind can remove its listener. unbind clears the activity reference first and
 * throws if it is already null, so it must be called once, after construction.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  private View view2131231372;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws here with the field named in the message.
   */
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvGroupRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_group_remain_count, "field 'tvGroupRemainCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", LinearLayout.class);
    target.layoutNoGroup = Utils.findRequiredViewAsType(source, R.id.layout_no_group, "field 'layoutNoGroup'", LinearLayout.class);
    target.layoutSuccessAvatar = Utils.findRequiredViewAsType(source, R.id.layout_success_avatar, "field 'layoutSuccessAvatar'", LinearLayout.class);
    target.tvSuccessDes = Utils.findRequiredViewAsType(source, R.id.tv_success_des, "field 'tvSuccessDes'", TextView.class);
    target.layoutSuccessGroup = Utils.findRequiredViewAsType(source, R.id.layout_success_group, "field 'layoutSuccessGroup'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on; fast repeated taps
        // are debounced.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvGroupRemainCount = null;
    target.tvTime = null;
    target.layoutAvatar = null;
    target.layoutNoGroup = null;
    target.layoutSuccessAvatar = null;
    target.tvSuccessDes = null;
    target.layoutSuccessGroup = null;
    target.recyclerView = null;

    // Detaches the listener, which captured the activity, before dropping the view reference.
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
  }
}
