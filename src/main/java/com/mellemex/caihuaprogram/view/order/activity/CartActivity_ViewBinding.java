/*
 * Looks up the cart activity's list and empty-note views by id, stores them in its fields, and
 * nulls them again on unbind. Each lookup fails at once if the layout lacks the id or holds a view
 * of another type.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

/**
 * Binds the cart list and its empty note. No click handlers are bound, so unbind only clears the
 * fields.
 */
public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  public CartActivity_ViewBinding(CartActivity target) {
    // With no source view given, the search starts at the window's decor view, which roots the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvEmpty = null;
  }
}
