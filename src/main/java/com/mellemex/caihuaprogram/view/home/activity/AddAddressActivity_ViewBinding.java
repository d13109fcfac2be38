/*
 * Connects AddAddressActivity's annotated fields to views found under a root view. Clicks on the
 * position and add views are routed to onViewClicked. The single-argument constructor uses the
 * activity window's decor view as that root. unbind later clears the fields and both listeners,
 * and it may run only once.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.widget.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a non-null value means the bindings are live.
   */
  private AddAddressActivity target;

  /**
   * The clickable views are kept so that unbind can detach the listeners set on them.
   */
  private View tvPositionView;

  private View tvAddView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    tvPositionView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // processed, so a quick double tap on add does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.switchIsDefault = Utils.findRequiredViewAsType(source, R.id.switch_is_default, "field 'switchIsDefault'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call fails at once instead of clearing an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
    target.tvPosition = null;
    target.etDetail = null;
    target.layoutAddress = null;
    target.switchIsDefault = null;
    target.tvAdd = null;

    // Removing the listeners drops their references to the activity held by the views.
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
