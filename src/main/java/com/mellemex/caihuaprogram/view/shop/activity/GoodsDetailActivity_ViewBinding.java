/*
 * Binds every view the activity reads, by id, from the given root, and fails if one is missing or
 * has another type; the one-argument form searches the window's decor view. Six views also get a
 * debouncing click listener that forwards to onViewClicked. Those six are kept in their own fields
 * so unbind can detach the listeners after clearing every activity field. The pay button is bound
 * only for clicks and has no field in the activity.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private GoodsDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity fields are set to null first and
   * can't be used for that.
   */
  private View tvAddCartView;
  private View layoutCommentView;
  private View tvMinusView;
  private View tvNumberView;
  private View tvAddView;
  private View btnPaySureView;

  /**
   * Uses the whole window as the search root, so each id must be unique within the activity's
   * views.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAnnotation = Utils.findRequiredViewAsType(source, R.id.tv_annotation, "field 'tvAnnotation'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // Clickable views are found as plain Views and then cast, so the raw View stays available for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not send addCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsScore = Utils.findRequiredViewAsType(source, R.id.tv_goods_score, "field 'tvGoodsScore'", TextView.class);
    // The banner is found under the id viewPager and must have the Banner type in the layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", Banner.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFreePrice = Utils.findRequiredViewAsType(source, R.id.tv_free_price, "field 'tvFreePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onViewClicked'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    layoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView, so the layout view with this id must be a TextView or a subclass of it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = Utils.castView(view, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    tvMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onViewClicked'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    tvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read and shown or hidden by the activity, so they get no listener.
    target.layoutAddCart = Utils.findRequiredViewAsType(source, R.id.layout_add_cart, "field 'layoutAddCart'", LinearLayout.class);
    target.dialogNumberEdit = Utils.findRequiredViewAsType(source, R.id.dialog_number_edit, "field 'dialogNumberEdit'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    // No field is bound here, only the method, so the message names just onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_pay_sure, "method 'onViewClicked'");
    btnPaySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity must not touch these views after unbind.
    target.tvGoodsName = null;
    target.tvAnnotation = null;
    target.tvGoodsPrice = null;
    target.tvAddCart = null;
    target.tvGoodsScore = null;
    target.viewPager = null;
    target.tvTotalPrice = null;
    target.tvFreePrice = null;
    target.layoutComment = null;
    target.webView = null;
    target.tvMinus = null;
    target.tvNumber = null;
    target.tvAdd = null;
    target.layoutAddCart = null;
    target.dialogNumberEdit = null;
    target.etNumber = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.flexboxLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // their click handlers.
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    layoutCommentView.setOnClickListener(null);
    layoutCommentView = null;
    tvMinusView.setOnClickListener(null);
    tvMinusView = null;
    tvNumberView.setOnClickListener(null);
    tvNumberView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnPaySureView.setOnClickListener(null);
    btnPaySureView = null;
  }
}
