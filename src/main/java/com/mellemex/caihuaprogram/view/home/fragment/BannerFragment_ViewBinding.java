/*
 * Wires BannerFragment's banner image: the constructor looks up the required image view, stores it
 * in the fragment's field, and sends its clicks through a debouncing listener to the fragment's
 * no-argument onViewClicked. unbind clears the field and the listener, and can run only once.
 */
package com.mellemex.caihuaprogram.view.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  private View ivBannerView;

  public BannerFragment_ViewBinding(final BannerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BannerFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;

    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
  }
}
