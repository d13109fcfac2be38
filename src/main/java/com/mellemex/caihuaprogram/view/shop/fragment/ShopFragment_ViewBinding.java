/*
 * Wires a ShopFragment to its view. The constructor looks up the swipe layout and the list by id
 * and stores them in the fragment's fields. It also sends taps on the search text to the
 * fragment's onViewClicked through a debouncing listener. unbind undoes this once, clearing the
 * fields and the listener, and a second call throws.
 */
package com.mellemex.caihuaprogram.view.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View tvSearchView;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener without looking the view up again.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recycleView = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
