/*
 * Looks up BillingRecordsActivity's RecyclerView by id, stores it in the activity's field, and
 * clears that field on unbind, following ButterKnife's Unbinder contract.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class BillingRecordsActivity_ViewBinding implements Unbinder {
  private BillingRecordsActivity target;

  @UiThread
  public BillingRecordsActivity_ViewBinding(BillingRecordsActivity target) {
    // The lookup root is the window's decor view, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingRecordsActivity_ViewBinding(BillingRecordsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingRecordsActivity target = this.target;
    // A repeated unbind throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
