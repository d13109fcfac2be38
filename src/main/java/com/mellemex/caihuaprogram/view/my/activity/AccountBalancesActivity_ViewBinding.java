/*
 * Wires AccountBalancesActivity's views and click handling: it finds the two payment rows, the
 * amount grid, the balance text and the confirm button in the source view, stores them in the
 * activity's fields, and routes clicks on the rows and the button to onViewClicked. It also keeps
 * its own references to the clicked views so unbind can detach their listeners after nulling the
 * activity fields.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class AccountBalancesActivity_ViewBinding implements Unbinder {
  private AccountBalancesActivity target;

  /**
   * Held only so unbind can remove the click listeners; the confirm button has no activity field,
   * so btnSureView is its only reference.
   */
  private View llAlipayView;

  private View llWechatView;

  private View btnSureView;

  @UiThread
  public AccountBalancesActivity_ViewBinding(AccountBalancesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalancesActivity_ViewBinding(final AccountBalancesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPaymentChoose = Utils.findRequiredViewAsType(source, R.id.ll_payment_choose, "field 'llPaymentChoose'", FlexboxLayout.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    // The confirm button is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalancesActivity target = this.target;
    // Clearing target first makes any later unbind throw, so the listeners below are removed
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAlipay = null;
    target.llWechat = null;
    target.llPaymentChoose = null;
    target.tvAsset = null;

    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
