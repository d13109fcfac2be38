/*
 * Binds the activity's recycler view: the one-argument constructor searches the window's decor
 * view, and the two-argument one searches a given root and fails if the view is missing or has
 * another type. unbind clears the field again.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  private GoodsCommentActivity target;

  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsCommentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
