/*
 * Wires LocationActivity by finding its RecyclerView by id and routing clicks on the tv_left and
 * tv_right views to onViewClicked. The routing goes through DebouncingOnClickListener, which drops
 * rapid repeat clicks. Both clicked views are kept in fields so unbind can detach their listeners.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Holds the tv_left view so unbind can clear its click listener.
   */
  private View view7f080259;

  /**
   * Holds the tv_right view for the same reason.
   */
  private View view7f080283;

  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    view7f080259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view7f080283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // unbind may run only once: a second call throws. The listeners are cleared as well as the
    // fields, because each anonymous listener holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;

    view7f080259.setOnClickListener(null);
    view7f080259 = null;
    view7f080283.setOnClickListener(null);
    view7f080283 = null;
  }
}
