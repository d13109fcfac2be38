/*
 * Looks up IntegralTaskActivity's three views by id, stores them in its fields and sends sign-in
 * taps to onViewClicked. unbind undoes both steps, so the activity stops holding the views and
 * getting their clicks.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

/**
 * Binds the sign-in card and the mission list; the sign-in button goes to onViewClicked.
 */
public class IntegralTaskActivity_ViewBinding implements Unbinder {
  private IntegralTaskActivity target;

  private View tvSignView;

  public IntegralTaskActivity_ViewBinding(IntegralTaskActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralTaskActivity_ViewBinding(final IntegralTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvDayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_day_integral, "field 'tvDayIntegral'", TextView.class);
    // The sign-in view is found untyped first because the same view fills the field and takes the
    // click listener. The description string only feeds the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // Butter Knife's debouncing listener drops a rapid repeat tap, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralTaskActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayIntegral = null;
    target.tvSign = null;
    target.recycleView = null;

    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
