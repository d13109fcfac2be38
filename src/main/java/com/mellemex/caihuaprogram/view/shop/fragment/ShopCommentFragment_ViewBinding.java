/*
 * Fills the comment fragment's recyclerView from the fragment's root view and nulls it on unbind.
 * Only the two-argument constructor exists, since a fragment has no window of its own to search.
 */
package com.mellemex.caihuaprogram.view.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class ShopCommentFragment_ViewBinding implements Unbinder {
  private ShopCommentFragment target;

  public ShopCommentFragment_ViewBinding(ShopCommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
