/*
 * Wires the popup's views to HomeBannerDialog: the constructor looks up the image and close
 * button, stores the image in the dialog's field, and sends clicks on both views to onViewClicked
 * with the clicked view, which the handler switches on. unbind reverses all of that and may run
 * only once.
 */
package com.mellemex.caihuaprogram.view.home.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class HomeBannerDialog_ViewBinding implements Unbinder {
  private HomeBannerDialog target;

  private View ivBannerView;

  private View ivCloseView;

  public HomeBannerDialog_ViewBinding(final HomeBannerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap cannot navigate
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBannerDialog target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;

    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
