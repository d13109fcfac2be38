/*
 * Binds WithdrawActivity's seven view fields by resource id and clears them on unbind. The
 * constructor performs every lookup at once, and unbind nulls the same fields through the stored
 * target.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Searches from the window decor view, so the activity's content view must be set first.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or a type mismatch at any id throws IllegalStateException naming the quoted
   * field.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.btnBinding = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'btnBinding'", TextView.class);
    target.tvAliAcc = Utils.findRequiredViewAsType(source, R.id.tv_ali_acc, "field 'tvAliAcc'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's click listeners must not run, since they read these now-null
    // fields.
    target.tvWithdrawMoney = null;
    target.etWithdrawMoney = null;
    target.llAlipay = null;
    target.llWechat = null;
    target.btnBinding = null;
    target.tvAliAcc = null;
    target.btnSure = null;
  }
}
