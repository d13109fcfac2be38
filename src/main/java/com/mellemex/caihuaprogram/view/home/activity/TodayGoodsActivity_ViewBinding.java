/*
 * Binds TodayGoodsActivity's nine views by id from a root view into its fields, with no click
 * bindings, and clears them again on unbind. Each lookup fails with a message naming the field
 * when the id is missing or has the wrong type. unbind may run only once.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class TodayGoodsActivity_ViewBinding implements Unbinder {
  private TodayGoodsActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before binding.
   */
  public TodayGoodsActivity_ViewBinding(TodayGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayGoodsActivity_ViewBinding(TodayGoodsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; the description string names the field
    // in any error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutData'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayGoodsActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; listeners the activity set on these
    // views itself are not removed here.
    target.recycleView = null;
    target.tvSearch = null;
    target.swipeLayout = null;
    target.ivClear = null;
    target.flexboxLayout = null;
    target.layoutSearch = null;
    target.layoutData = null;
    target.tvDelete = null;
    target.tvAll = null;
  }
}
