/*
 * Hooks every SetUpActivity row to onViewClicked and keeps each row's view so that unbind can take
 * its listener off again. Lookups search the given root, or the window's decor view, and throw
 * when an id is missing. unbind drops the target first, then clears the seven listeners and view
 * references. A second call throws.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

/**
 * SetUpActivity binds no fields: every row only forwards its click to onViewClicked.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where it also serves as the already-unbound flag.
   */
  private SetUpActivity target;

  /**
   * Kept only so unbind can remove this row's listener; none of these views is handed to the
   * activity.
   */
  private View tvAboutView;

  private View tvFeedbackView;

  private View tvUserAgreementView;

  private View tvUserSecretView;

  private View tvBindPhoneView;

  private View tvCheckVersionView;

  private View tvLogoutView;

  /**
   * The decor view is searched, so setContentView must have run before this constructor.
   */
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call it.
   */
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming "method 'onViewClicked'" if tv_about is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap opens
    // one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row below repeats the same lookup, remember and listen steps; a new row needs an entry
    // here, a field above and a line in unbind.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onViewClicked'");
    tvUserSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'onViewClicked'");
    tvBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onViewClicked'");
    tvCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sign-out goes through the same debouncing, so a double tap starts one cidunbind request.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaching listeners stops taps reaching an activity that is being torn down.
   */
  @Override
  public void unbind() {
    // Unlike the other bindings, there are no activity fields to clear, so the field is checked
    // directly without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvUserSecretView.setOnClickListener(null);
    tvUserSecretView = null;
    tvBindPhoneView.setOnClickListener(null);
    tvBindPhoneView = null;
    tvCheckVersionView.setOnClickListener(null);
    tvCheckVersionView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
