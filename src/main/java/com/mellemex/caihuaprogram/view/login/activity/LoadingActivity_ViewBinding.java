/*
 * Binds LoadingActivity's banner image and skip label from the layout and sends skip-label clicks
 * to onViewClicked. It uses ButterKnife's debouncing listener, so rapid repeat taps count as one.
 * unbind reverses this and may run only once.
 */
package com.mellemex.caihuaprogram.view.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View tvNextView;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // The window's decor view is the root searched, so both ids must be in the activity's content
    // or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Kept so unbind can detach this listener after the activity's field is nulled.
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.ivBanner = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
