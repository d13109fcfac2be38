/*
 * Wires the store page to its layout. Every field is filled by a required lookup, and seven views
 * get a debounced listener that forwards to the one onViewClicked, passing the tapped view. The
 * click views are kept in private fields because unbind must detach their listeners after it has
 * nulled the activity's fields. layout_cart is both a field and a click source. A second unbind
 * throws.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

/**
 * Binds the store page's views; the cart panel, the cart icon and the header and bottom-bar
 * buttons all go to onViewClicked.
 */
public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, which is how a repeated unbind is detected.
   */
  private GoodsListActivity target;

  /**
   * These seven hold the click views only so unbind can remove their listeners; six of them have
   * no field in the activity.
   */
  private View layoutCartView;
  private View ivCartView;
  private View tvMoreView;
  private View layoutSearchView;
  private View btnPaySureView;
  private View rlBtnBackView;
  private View tvShareView;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // The decor view is the root of the activity's window, so every id in its content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is of another class. A layout change therefore fails here rather than as
    // a later null.
    target.shopRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_recycle_view, "field 'shopRecycleView'", RecyclerView.class);
    target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'ivShopPhoto'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.tvFreePrice = Utils.findRequiredViewAsType(source, R.id.tv_free_price, "field 'tvFreePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.layoutFullFree = Utils.findRequiredViewAsType(source, R.id.layout_full_free, "field 'layoutFullFree'", LinearLayout.class);
    target.layoutDistance = Utils.findRequiredViewAsType(source, R.id.layout_distance, "field 'layoutDistance'", LinearLayout.class);
    target.classifyRecycleView = Utils.findRequiredViewAsType(source, R.id.classify_recycle_view, "field 'classifyRecycleView'", RecyclerView.class);
    // One lookup serves both the layout_cart field and its click, so the failure message names
    // both.
    view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layout_cart' and method 'onViewClicked'");
    target.layout_cart = Utils.castView(view, R.id.layout_cart, "field 'layout_cart'", FrameLayout.class);
    layoutCartView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the activity can tell the seven click sources apart.
        target.onViewClicked(p0);
      }
    });
    // The cart list and number-edit panel are plain lookups; this binding attaches no listener to
    // them.
    target.cartRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartRecyclerView, "field 'cartRecyclerView'", RecyclerView.class);
    target.dialogNumberEdit = Utils.findRequiredViewAsType(source, R.id.dialog_number_edit, "field 'dialogNumberEdit'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tv_bottom_deliveryfee = Utils.findRequiredViewAsType(source, R.id.tv_bottom_deliveryfee, "field 'tv_bottom_deliveryfee'", TextView.class);
    // iv_cart has no field; the view is looked up here only to receive a click.
    view = Utils.findRequiredView(source, R.id.iv_cart, "method 'onViewClicked'");
    ivCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_sure, "method 'onViewClicked'");
    btnPaySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_back, "method 'onViewClicked'");
    rlBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any earlier id were missing, the constructor would already have
    // thrown and left the target partly bound.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once bindings are released, no view is reachable through the activity's fields.
    target.shopRecycleView = null;
    target.ivShopPhoto = null;
    target.tvShopName = null;
    target.tvShopScore = null;
    target.tvSellCount = null;
    target.tvDistance = null;
    target.tvSendPrice = null;
    target.tvFreePrice = null;
    target.tvTotalPrice = null;
    target.layoutFullFree = null;
    target.layoutDistance = null;
    target.classifyRecycleView = null;
    target.layout_cart = null;
    target.cartRecyclerView = null;
    target.dialogNumberEdit = null;
    target.tvCancel = null;
    target.etNumber = null;
    target.tvSure = null;
    target.tv_bottom_deliveryfee = null;

    // Each listener captures the target, so the listeners are removed from the views before the
    // references are dropped.
    layoutCartView.setOnClickListener(null);
    layoutCartView = null;
    ivCartView.setOnClickListener(null);
    ivCartView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    btnPaySureView.setOnClickListener(null);
    btnPaySureView = null;
    rlBtnBackView.setOnClickListener(null);
    rlBtnBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
