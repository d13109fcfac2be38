/*
 * Connects AddressActivity's city text, keyword field and result list to views under a root view,
 * which defaults to the window's decor view. unbind clears those fields again.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, so a second call throws instead of running twice.
   */
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etAddress = null;
    target.recyclerView = null;
  }
}
