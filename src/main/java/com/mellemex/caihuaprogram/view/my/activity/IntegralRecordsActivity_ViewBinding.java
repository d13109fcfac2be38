/*
 * Binds IntegralRecordsActivity's recyclerView field to the view with that id in a source view. By
 * default the source is the window's decor view. unbind clears it to null, and calling unbind a
 * second time throws.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class IntegralRecordsActivity_ViewBinding implements Unbinder {
  private IntegralRecordsActivity target;

  public IntegralRecordsActivity_ViewBinding(IntegralRecordsActivity target) {
    // The decor view is searched, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralRecordsActivity_ViewBinding(IntegralRecordsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralRecordsActivity target = this.target;
    // Prevents clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
