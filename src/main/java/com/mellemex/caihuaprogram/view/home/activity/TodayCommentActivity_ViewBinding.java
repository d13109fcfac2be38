/*
 * Binds TodayCommentActivity's views from a root view and routes clicks on the two sort labels to
 * onViewClicked. The constructor finds each required id, casts it and writes it into the
 * activity's fields. The two sort views are also kept here so unbind can remove their listeners.
 * unbind clears every field and listener and may run only once.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class TodayCommentActivity_ViewBinding implements Unbinder {
  private TodayCommentActivity target;

  private View tvDefaultSortView;
  private View tvTimeSortView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when binding
   * happens.
   */
  public TodayCommentActivity_ViewBinding(TodayCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayCommentActivity_ViewBinding(final TodayCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'tvDefaultSort' and method 'onViewClicked'");
    target.tvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'tvDefaultSort'", TextView.class);
    tvDefaultSortView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_sort, "field 'tvTimeSort' and method 'onViewClicked'");
    target.tvTimeSort = Utils.castView(view, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    tvTimeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TodayCommentActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefaultSort = null;
    target.tvTimeSort = null;
    target.recyclerView = null;
    target.etContent = null;
    target.swipeLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    tvDefaultSortView.setOnClickListener(null);
    tvDefaultSortView = null;
    tvTimeSortView.setOnClickListener(null);
    tvTimeSortView = null;
  }
}
