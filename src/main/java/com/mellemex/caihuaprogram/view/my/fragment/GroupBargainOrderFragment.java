/*
 * Lists the user's group-bargain orders of one type in a paged, pull-to-refresh RecyclerView and
 * lets each row act on its order. The type comes from the arguments set by newInstance. The first
 * load, pull-to-refresh, load-more and the reloads after a cancel or a payment all call getOrders
 * with the shared page counter. onOrdersSuccess then replaces or appends rows and moves that
 * counter on. Payment takes two steps: rePay stores the chosen way in payType before asking the
 * presenter, and onPaySuccess reads payType to hand off to Alipay or WeChat Pay, whose outcome
 * arrives later as a PayEvent in payResult.
 */
package com.mellemex.caihuaprogram.view.my.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpFragment;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.event.PayEvent;
import com.mellemex.caihuaprogram.presenter.order.OrderContract;
import com.mellemex.caihuaprogram.presenter.order.OrderPresenter;
import com.mellemex.caihuaprogram.utils.DialogUtil;
import com.mellemex.caihuaprogram.utils.OnPayWay;
import com.mellemex.caihuaprogram.utils.PayUtils;
import com.mellemex.caihuaprogram.utils.wxpay.WxPay;
import com.mellemex.caihuaprogram.view.home.activity.TodayCommentActivity;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;
import com.mellemex.caihuaprogram.view.my.adapter.GroupBargainOrderAdapter;
import com.mellemex.caihuaprogram.view.order.activity.OrderEvaluationActivity;
import com.mellemex.caihuaprogram.view.order.fragment.OrderListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBargainOrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds the payment-method dialog that rePay gets from DialogUtil.showPay, so onPaySuccess and
     * payResult can close it once payment is done.
     */
    AlertDialog alertDialog;
    String payType;//1 支付宝；2 微信支付
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private GroupBargainOrderAdapter adapter;
    /**
     * Zero-based index of the next page to request. At 0 the next result replaces the list;
     * onOrdersSuccess moves it on only after a non-empty page.
     */
    private int page = 0;
    private String type;

    /**
     * The type travels in the argument Bundle, so it survives the system recreating the fragment,
     * and initView reads it back.
     */
    public static GroupBargainOrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        GroupBargainOrderFragment fragment = new GroupBargainOrderFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_bargain_order;
    }

    @Override
    protected OrderPresenter getPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and removed in onDestroy, so that payResult receives PayEvent posts
        // while the fragment exists.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is ended before page is reset, so a scroll at the list bottom does not
                // request a later page while the first page reloads. The setNewData in
                // onOrdersSuccess turns load-more back on.
                adapter.loadMoreEnd(false);
                page = 0;
                mPresenter.getOrders("1", String.valueOf(page), type);
            }
        });
        adapter = new GroupBargainOrderAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons branch on the order_status string. Comparing against the literal
                // first means a null status matches no branch instead of throwing.
                OrderBean orderBean = (OrderBean) adapter.getItem(position);
                switch (view.getId()) {
                    // On tv_call, status 0 asks the server to move the order to status "1", 3
                    // opens evaluation with the order, 4 opens the comment screen, and 10 shares
                    // the group. Statuses 2, 8 and 9 offer the customer-service number.
                    case R.id.tv_call:
                        if ("0".equals(orderBean.getOrder_status())) {
                            mPresenter.updateOrderStatus(orderBean.getOrder_type(), orderBean.getOrder_id(), "1");
                        } else if ("1".equals(orderBean.getOrder_status())) {

                        } else if ("2".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("3".equals(orderBean.getOrder_status())) {
                            Intent intent = new Intent(mActivity, OrderEvaluationActivity.class);
                            intent.putExtra("orderBean", orderBean);
                            startActivity(intent);
                        } else if ("4".equals(orderBean.getOrder_status())) {
                            startActivity(new Intent(mActivity, TodayCommentActivity.class));
                        } else if ("5".equals(orderBean.getOrder_status())) {

                        } else if ("6".equals(orderBean.getOrder_status())) {

                        } else if ("7".equals(orderBean.getOrder_status())) {

                        } else if ("8".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("9".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("10".equals(orderBean.getOrder_status())) {
                            OrderListFragment.shareGroup(GroupBargainOrderFragment.this, orderBean);
                        } else if ("11".equals(orderBean.getOrder_status())) {

                        } else if ("12".equals(orderBean.getOrder_status())) {

                        } else if ("13".equals(orderBean.getOrder_status())) {

                        } else if ("14".equals(orderBean.getOrder_status())) {

                        }
                        break;
                    // On tv_pay, status 0 restarts payment and 2 offers the rider's number. 3 and
                    // 4 act as on tv_call, and 8 and 9 open the waiting-payment screen. Every
                    // other listed status offers the customer-service number.
                    case R.id.tv_pay:
                        if ("0".equals(orderBean.getOrder_status())) {
                            rePay(orderBean.getOrder_no(), orderBean.getOrder_type());
                        } else if ("1".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("2".equals(orderBean.getOrder_status())) {
                            // Reads the rider from the row's OrderBean, so a null getRider() for a
                            // status-2 order would throw here.
                            new AlertDialog.Builder(getContext()).setTitle("骑手")
                                    .setMessage("拨打电话：" + orderBean.getRider().getRider_mobile())
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int i) {
                                            callPhone(orderBean.getRider().getRider_mobile());
                                        }
                                    }).create().show();
                        } else if ("3".equals(orderBean.getOrder_status())) {
                            Intent intent = new Intent(mActivity, OrderEvaluationActivity.class);
                            intent.putExtra("orderBean", orderBean);
                            startActivity(intent);
                        } else if ("4".equals(orderBean.getOrder_status())) {
                            startActivity(new Intent(mActivity, TodayCommentActivity.class));
                        } else if ("5".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("6".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("7".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("8".equals(orderBean.getOrder_status())) {
                            WaitPaymentActivity.enterWaitPaymentActivity(mActivity, orderBean.getOrder_id());
                        } else if ("9".equals(orderBean.getOrder_status())) {
                            WaitPaymentActivity.enterWaitPaymentActivity(mActivity, orderBean.getOrder_id());
                        } else if ("10".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("11".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("12".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("13".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        } else if ("14".equals(orderBean.getOrder_status())) {
                            call(orderBean);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an instance whose initView
        // never registered it.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        mPresenter.getOrders("1", String.valueOf(page), type);
    }

    @Override
    public void onOrdersSuccess(List<OrderBean> ordersBeans) {
        // Page 0 comes from the first load, a refresh or a reload after cancel or payment. It
        // replaces the rows and stops the refresh spinner; any later page appends.
        if (page == 0) {
            swipeLayout.setRefreshing(false);
            adapter.setNewData(ordersBeans);
        } else {
            adapter.addData(ordersBeans);
        }
        // An empty page ends load-more and leaves page unchanged. For example, a first result of
        // 10 orders sets page to 1, so the next scroll requests page "1".
        if (ordersBeans.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onPaySuccess(OrderResult orderResult) {
        // payType is set by the rePay callback before the request. "1" passes only the sign data
        // to Alipay, "2" passes the whole result to WeChat Pay, and the final outcome of either
        // arrives later in payResult.
        if (payType.equals("1")) {//1 支付宝；2 微信支付
            PayUtils.alipay(mActivity, orderResult.getSign_data());
        } else if (payType.equals("2")) {
            WxPay.wspay(mActivity, orderResult);
        } else {
            // Any other pay way counts as paid once the request succeeds: the dialog closes,
            // success is shown, and the list reloads from page 0 so the order shows its new
            // status.
            alertDialog.dismiss();
            showToast("支付成功");
            adapter.loadMoreEnd(false);
            page = 0;
            mPresenter.getOrders("1", String.valueOf(page), type);
        }
    }

    @Override
    public void onCancelSuccess() {
        // A cancelled order changes status, so the list reloads from the first page, with
        // load-more ended first as in the refresh listener.
        showToast("取消成功");
        adapter.loadMoreEnd(false);
        page = 0;
        mPresenter.getOrders("1", String.valueOf(page), type);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getOrders("1", String.valueOf(page), type);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap elsewhere on a row opens the waiting-payment screen for that order, whatever its
        // status.
        OrderBean orderBean = (OrderBean) adapter.getItem(position);
        WaitPaymentActivity.enterWaitPaymentActivity(mActivity, orderBean.getOrder_id());
    }

    public void call(OrderBean orderBean) {
        new AlertDialog.Builder(getContext()).setTitle("客服")
                .setMessage("拨打电话：" + MyApplication.getInstance().getOfficialMobile())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        callPhone(MyApplication.getInstance().getOfficialMobile());
                    }
                }).create().show();
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only fills the number into the dialer and leaves placing the call to the
        // user, so no call permission is needed. startActivity throws ActivityNotFoundException if
        // no dialer app exists.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    private void rePay(String order_no, String order_type) {
        // The chosen way goes into payType before the presenter request, because onPaySuccess
        // decides the hand-off from it.
        alertDialog = DialogUtil.showPay(mActivity, new OnPayWay() {
            @Override
            public void onClick(AlertDialog alertDialog, String payWay) {
                payType = payWay;
                mPresenter.alipay(order_no, payWay, order_type);
            }
        });
    }

    /**
     * Runs on the main thread because it touches the dialog, adapter and toasts. Status 21 counts
     * as success, 22 as failure, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        if (event.getStatus() == 21) {
            if (alertDialog != null)
                alertDialog.dismiss();
            // reload the list from the first page so the paid order shows its new status
            adapter.loadMoreEnd(false);
            page = 0;
            mPresenter.getOrders("1", String.valueOf(page), type);
            showToast("支付成功");
        }
        if (event.getStatus() == 22) {
            showToast("支付失败");
        }
    }

}
