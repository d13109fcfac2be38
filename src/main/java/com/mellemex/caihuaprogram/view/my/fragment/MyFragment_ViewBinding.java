/*
 * Connects MyFragment to the views of its layout root: eight display fields are only looked up,
 * ten fields also get click listeners, and six views get listeners without being kept in the
 * fragment. Every listener forwards to onViewClicked, which tells the views apart by id. The
 * binding keeps its own reference to each clickable view so unbind can detach all sixteen
 * listeners after nulling the eighteen fragment fields. Any missing id or wrong view type throws
 * while binding, so layout and fields must change together.
 */
package com.mellemex.caihuaprogram.view.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

/**
 * Binds MyFragment's fields in fragment_my and sends all of its clicks to onViewClicked. Every id
 * is required, so fragment_my must hold each one with the declared type.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses it to detect a repeated call.
   */
  private MyFragment target;

  /**
   * Each of these sixteen views belongs to the binding alone and exists so unbind can clear its
   * listener.
   */
  private View tvShopsInView;

  private View tvWaitPaymentView;

  private View tvAllOrderView;

  private View tvAfterSaleView;

  private View tvCompleteView;

  private View tvDistributionRaiseView;

  private View tvAddressManageView;

  private View tvContactCustomerServiceView;

  private View ivIntegralTaskView;

  private View rlAccountBalancesView;

  private View ivSettingView;

  private View layoutEditView;

  private View layoutRedpacketView;

  private View layoutIntegralView;

  private View tvGroupBargainOrderView;

  private View tvInviteView;

  /**
   * The root is passed in rather than taken from a window, since a fragment's views live under its
   * own root view.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The first eight lookups fill display fields only; taps on them reach no handler.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvRedpacket = Utils.findRequiredViewAsType(source, R.id.tv_redpacket, "field 'tvRedpacket'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // The id swipeLayout differs from the field name; the description string uses the field name
    // so a missing view is reported against the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    // For each view with both a field and a handler, it is looked up once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_shops_in, "field 'tvShopsIn' and method 'onViewClicked'");
    target.tvShopsIn = Utils.castView(view, R.id.tv_shops_in, "field 'tvShopsIn'", TextView.class);
    tvShopsInView = view;
    // Debouncing drops a tap that follows another too closely, so one quick double tap does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_payment, "field 'tvWaitPayment' and method 'onViewClicked'");
    target.tvWaitPayment = Utils.castView(view, R.id.tv_wait_payment, "field 'tvWaitPayment'", TextView.class);
    tvWaitPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onViewClicked'");
    target.tvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale, "field 'tvAfterSale' and method 'onViewClicked'");
    target.tvAfterSale = Utils.castView(view, R.id.tv_after_sale, "field 'tvAfterSale'", TextView.class);
    tvAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above; the cast throws if tv_distribution_raise is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_distribution_raise, "field 'tvDistributionRaise' and method 'onViewClicked'");
    target.tvDistributionRaise = Utils.castView(view, R.id.tv_distribution_raise, "field 'tvDistributionRaise'", TextView.class);
    tvDistributionRaiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_manage, "field 'tvAddressManage' and method 'onViewClicked'");
    target.tvAddressManage = Utils.castView(view, R.id.tv_address_manage, "field 'tvAddressManage'", TextView.class);
    tvAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "field 'tvContactCustomerService' and method 'onViewClicked'");
    target.tvContactCustomerService = Utils.castView(view, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'", TextView.class);
    tvContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to ImageView rather than TextView; changing this view's type in the layout needs a
    // matching field type.
    view = Utils.findRequiredView(source, R.id.iv_integral_task, "field 'ivIntegralTask' and method 'onViewClicked'");
    target.ivIntegralTask = Utils.castView(view, R.id.iv_integral_task, "field 'ivIntegralTask'", ImageView.class);
    ivIntegralTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_balances, "field 'rlAccountBalances' and method 'onViewClicked'");
    // A RelativeLayout here; the cast fails at bind time if the layout wraps the balance row in
    // another container.
    target.rlAccountBalances = Utils.castView(view, R.id.rl_account_balances, "field 'rlAccountBalances'", RelativeLayout.class);
    rlAccountBalancesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views only forward clicks, so the fragment has no field for them and reads
    // them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit, "method 'onViewClicked'");
    layoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the red packet and points areas reach onViewClicked like any other tap; the fragment
    // tells them apart by id alone.
    view = Utils.findRequiredView(source, R.id.layout_redpacket, "method 'onViewClicked'");
    layoutRedpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_integral, "method 'onViewClicked'");
    layoutIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_bargain_order, "method 'onViewClicked'");
    tvGroupBargainOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last view bound; each new clickable view needs a field, a block here and two lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this runs, the fragment's view fields are null, so no later fragment code may read them.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Reads the field into a local first so the fragment fields can still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eighteen fragment fields are cleared first; the six handler-only views have no field to
    // clear.
    target.tvName = null;
    target.tvMobile = null;
    target.tvAsset = null;
    target.tvIntegral = null;
    target.tvRedpacket = null;
    target.ivAvatar = null;
    target.swipeRefreshLayout = null;
    target.tvLevel = null;
    target.tvShopsIn = null;
    target.tvWaitPayment = null;
    target.tvAllOrder = null;
    target.tvAfterSale = null;
    target.tvComplete = null;
    target.tvDistributionRaise = null;
    target.tvAddressManage = null;
    target.tvContactCustomerService = null;
    target.ivIntegralTask = null;
    target.rlAccountBalances = null;

    // Each listener is detached before its reference is dropped, so a view that outlives the
    // binding no longer calls the fragment.
    tvShopsInView.setOnClickListener(null);
    tvShopsInView = null;
    tvWaitPaymentView.setOnClickListener(null);
    tvWaitPaymentView = null;
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    tvAfterSaleView.setOnClickListener(null);
    tvAfterSaleView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvDistributionRaiseView.setOnClickListener(null);
    tvDistributionRaiseView = null;
    tvAddressManageView.setOnClickListener(null);
    tvAddressManageView = null;
    tvContactCustomerServiceView.setOnClickListener(null);
    tvContactCustomerServiceView = null;
    ivIntegralTaskView.setOnClickListener(null);
    ivIntegralTaskView = null;
    rlAccountBalancesView.setOnClickListener(null);
    rlAccountBalancesView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    layoutEditView.setOnClickListener(null);
    layoutEditView = null;
    layoutRedpacketView.setOnClickListener(null);
    layoutRedpacketView = null;
    layoutIntegralView.setOnClickListener(null);
    layoutIntegralView = null;
    tvGroupBargainOrderView.setOnClickListener(null);
    tvGroupBargainOrderView = null;
    // Last of the sixteen; the count here must match the views bound in the constructor.
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
