/*
 * Binds the ten LoginActivity view fields from the layout and wires the five tappable views to the
 * single onViewClicked(View) handler, which tells them apart by id. Each listener is a ButterKnife
 * debouncing listener, so a tap arriving right after another is dropped. The tappable views are
 * also kept in their own fields so unbind can detach their listeners after clearing the activity's
 * references. unbind works once and throws on a second call.
 */
package com.mellemex.caihuaprogram.view.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvCountdownView;

  private View loginView;

  private View wxLoginView;

  private View userAgreementView;

  private View userSecretView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root searched. Any id missing from it makes binding fail with an
    // exception naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Fields with no handler are looked up and cast in one step. A view of another type fails with
    // an error naming the field.
    target.tv_login_text = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'tv_login_text'", TextView.class);
    View view;
    // For tappable views the lookup and the cast are separate, so the raw View can also be kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onViewClicked'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    tvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, giving onViewClicked the id its switch needs.
        target.onViewClicked(p0);
      }
    });
    target.layout_wechat_login = Utils.findRequiredViewAsType(source, R.id.layout_wechat_login, "field 'layout_wechat_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onViewClicked'");
    target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_secret, "field 'tvUserSecret' and method 'onViewClicked'");
    target.tvUserSecret = Utils.castView(view, R.id.tv_user_secret, "field 'tvUserSecret'", TextView.class);
    userSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login and code-request handlers read these inputs and the checkbox, so they are bound
    // here before any click can arrive.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above.
    this.target = null;

    target.tv_login_text = null;
    target.tvCountdown = null;
    target.layout_wechat_login = null;
    target.tvLogin = null;
    target.ivWxLogin = null;
    target.tvUserAgreement = null;
    target.tvUserSecret = null;
    target.etMobile = null;
    target.etCode = null;
    target.checkbox = null;

    // Each listener captures the activity, so removing it drops that reference from the view.
    tvCountdownView.setOnClickListener(null);
    tvCountdownView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    userSecretView.setOnClickListener(null);
    userSecretView = null;
  }
}
