/*
 * Connects GroupBargainOrderFragment to its inflated layout. The constructor looks up the swipe
 * layout and the list by id and stores them in the fragment's fields, and unbind clears those
 * fields and the target.
 */
package com.mellemex.caihuaprogram.view.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class GroupBargainOrderFragment_ViewBinding implements Unbinder {
  private GroupBargainOrderFragment target;

  public GroupBargainOrderFragment_ViewBinding(GroupBargainOrderFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupBargainOrderFragment target = this.target;
    // A second unbind finds the target already null and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recycleView = null;
  }
}
