/*
 * Shows one paged list of orders of a single type, loaded through OrderPresenter.getOrders with
 * the page number. Pull-to-refresh, load-more, cancel and a finished payment all route through the
 * shared page counter. The two buttons on each row act according to the order's status string:
 * they update the status, offer a call, open evaluation, comment or payment screens, share to
 * WeChat, or restart payment. rePay stores the chosen pay way and dialog in fields, and
 * onPaySuccess and the EventBus payResult handler read them back. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.mellemex.caihuaprogram.view.order.fragment;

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
import com.mellemex.caihuaprogram.base.fragment.BaseFragment;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpFragment;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.event.PayEvent;
import com.mellemex.caihuaprogram.presenter.order.OrderContract;
import com.mellemex.caihuaprogram.presenter.order.OrderPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.DialogUtil;
import com.mellemex.caihuaprogram.utils.OnPayWay;
import com.mellemex.caihuaprogram.utils.PayUtils;
import com.mellemex.caihuaprogram.utils.WechatShareManager;
import com.mellemex.caihuaprogram.utils.wxpay.WxPay;
import com.mellemex.caihuaprogram.view.home.activity.TodayCommentActivity;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;
import com.mellemex.caihuaprogram.view.order.activity.OrderEvaluationActivity;
import com.mellemex.caihuaprogram.view.order.adapter.OrderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private OrderAdapter adapter;
    /**
     * The next page to request. It rises only when a non-empty page arrives, and it resets to 0 on
     * refresh, cancel or a completed payment.
     */
    private int page = 0;
    /**
     * The type string from newInstance. It is sent as the last argument of every getOrders call.
     */
    private String type;

    public static OrderListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        OrderListFragment orderListFragment = new OrderListFragment();
        bundle.putString("type", type);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    protected OrderPresenter getPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration is paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Arguments are assumed present, as newInstance always sets them.
        type = getArguments().getString("type");
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This clears the load-more end state left by an earlier empty page, so paging can
                // start again. Page 0 then makes onOrdersSuccess replace the list instead of
                // appending.
                adapter.loadMoreEnd(false);
                page = 0;
                mPresenter.getOrders("4", String.valueOf(page), type);
            }
        });
        adapter = new OrderAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
        //子View点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean item = (OrderBean) adapter.getItem(position);
                switch (view.getId()) {
                    //操作1
                    case R.id.tv_call:
                        // Status table for the first button: 0 asks for a status change to "1"; 1,
                        // 2, 8 and 9 offer a call; 3 opens evaluation; 4 opens the comment screen;
                        // 10 shares the group order. Any other status does nothing.
                        if ("0".equals(item.getOrder_status())) {
                            mPresenter.updateOrderStatus(item.getOrder_type(), item.getOrder_id(), "1");
                        } else if ("1".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("2".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("3".equals(item.getOrder_status())) {
                            Intent intent = new Intent(mActivity, OrderEvaluationActivity.class);
                            intent.putExtra("orderBean", item);
                            startActivity(intent);
                        } else if ("4".equals(item.getOrder_status())) {
                            startActivity(new Intent(mActivity, TodayCommentActivity.class));
                        } else if ("8".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("9".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("10".equals(item.getOrder_status())) {
                            shareGroup(OrderListFragment.this, item);
                        }
                        break;
                    //操作2
                    case R.id.tv_pay:
                        if ("0".equals(item.getOrder_status())) {
                            // Status 0 on the second button reopens payment through the pay-way
                            // dialog.
                            rePay(item.getOrder_no(), item.getOrder_type());
                        } else if ("1".equals(item.getOrder_status())) {
                            // A rider_id of "0" falls back to the merchant call. Any other value
                            // reads the mobile number from getRider, which must then be non-null.
                            if ("0".equals(item.getRider_id())) {
                                call(item);
                            } else {
                                new AlertDialog.Builder(getContext()).setTitle("骑手").setMessage("拨打电话：" + item.getRider().getRider_mobile()).setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                callPhone(item.getRider().getRider_mobile());
                                            }
                                        }).create().show();
                            }

                        } else if ("2".equals(item.getOrder_status())) {
                            new AlertDialog.Builder(getContext()).setTitle("骑手").setMessage("拨打电话：" + item.getRider().getRider_mobile()).setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            callPhone(item.getRider().getRider_mobile());
                                        }
                                    }).create().show();
                        } else if ("3".equals(item.getOrder_status())) {
                            Intent intent = new Intent(mActivity, OrderEvaluationActivity.class);
                            intent.putExtra("orderBean", item);
                            startActivity(intent);
                        } else if ("4".equals(item.getOrder_status())) {
                            startActivity(new Intent(mActivity, TodayCommentActivity.class));
                        } else if ("5".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("6".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("7".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("8".equals(item.getOrder_status())) {
                            // Statuses 8 and 9 open the payment-waiting screen for this order, as
                            // tapping the row does.
                            WaitPaymentActivity.enterWaitPaymentActivity(mActivity, item.getOrder_id());
                        } else if ("9".equals(item.getOrder_status())) {
                            WaitPaymentActivity.enterWaitPaymentActivity(mActivity, item.getOrder_id());
                        } else if ("10".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("11".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("12".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("13".equals(item.getOrder_status())) {
                            call(item);
                        } else if ("14".equals(item.getOrder_status())) {
                            call(item);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested as the
        // list nears its end.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
        mPresenter.getOrders("4", String.valueOf(page), type);
    }

    @Override
    public void onOrdersSuccess(List<OrderBean> orderBeans) {
        // Page 0 means a first load or a reload, so the spinner stops and the data is replaced.
        // Example: page 0 returns 10 items, so the list is set and page becomes 1; load-more then
        // asks for "1".
        if (page == 0) {
            swipeLayout.setRefreshing(false);
            adapter.setNewData(orderBeans);
        } else {
            adapter.addData(orderBeans);
        }
        // An empty page ends load-more and leaves page unchanged. A later reload resets the end
        // state.
        if (orderBeans.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    /**
     * The dialog returned by DialogUtil.showPay in rePay. It is dismissed when payment completes.
     */
    AlertDialog alertDialog;
    /**
     * The pay way chosen in rePay's dialog. It is stored before the presenter call so that
     * onPaySuccess can route on it.
     */
    String payType;

    @Override
    public void onPaySuccess(OrderResult orderResult) {
        // "1" hands the sign data to Alipay and "2" passes the whole result to WeChat pay; in
        // neither case is the list reloaded here. Any other pay way is treated as already paid:
        // the dialog is dismissed and the list reloads from page 0.
        if (payType.equals("1")) {
            PayUtils.alipay(mActivity, orderResult.getSign_data());
        } else if (payType.equals("2")) {
            WxPay.wspay(mActivity, orderResult);
        } else {
            alertDialog.dismiss();
            showToast("支付成功");
            adapter.loadMoreEnd(false);
            page = 0;
            mPresenter.getOrders("4", String.valueOf(page), type);
        }
    }

    /**
     * After a cancel the list reloads from page 0, as on refresh, so the order's new state shows.
     */
    @Override
    public void onCancelSuccess() {
        showToast("取消成功");
        adapter.loadMoreEnd(false);
        page = 0;
        mPresenter.getOrders("4", String.valueOf(page), type);
    }

    @Override
    public void onLoadMoreRequested() {
        // page already points past the last non-empty page received, so this asks for the next
        // one.
        mPresenter.getOrders("4", String.valueOf(page), type);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row opens the payment-waiting screen whatever the order's status.
        OrderBean item = (OrderBean) adapter.getItem(position);
        WaitPaymentActivity.enterWaitPaymentActivity(mActivity, item.getOrder_id());
    }

    public void call(OrderBean orderBean) {
        String mobile;
        // Order type "1" uses the app-wide official number. Every other type reads the store's
        // number, so getStore must be non-null for them.
        if ("1".equals(orderBean.getOrder_type())) {
            mobile = MyApplication.getInstance().getOfficialMobile();
        } else {
            mobile = orderBean.getStore().getStore_mobile();
        }
        new AlertDialog.Builder(getContext()).setTitle("商家").setMessage("拨打电话：" + mobile).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone(mobile);
                    }
                }).create().show();
    }

    public void callPhone(String mobile) {
        // ACTION_DIAL only fills in the dialer with the number; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    /** 分享拼单到微信: the group orders' "邀请朋友" shares the same way. */
    public static void shareGroup(BaseFragment fragment, OrderBean item) {
        // Without WeChat installed, a toast is shown and nothing is shared. An order with no cart
        // entries returns silently.
        if (!CommonUtil.isWeixinAvilible(fragment.getActivity())) {
            fragment.showToast("您还没有安装微信，请先安装微信客户端");
            return;
        }
        if (item.getCart() == null || item.getCart().size() == 0) {
            return;
        }
        // Only the first cart entry is shared.
        CartBean cartBean = item.getCart().get(0);
        String cartId = cartBean.getCart_id();
        // The group cart id is used when it is set and is not "0"; otherwise the entry's own cart
        // id is used. For example, group_cart_id "0" with cart_id "57" targets "57".
        String targetCartId = cartBean.getGroup_cart_id() != null
                && !"0".equals(cartBean.getGroup_cart_id())
                ? cartBean.getGroup_cart_id() : cartId;
        // The photo field holds ";"-separated paths and the first becomes the thumbnail. A value
        // without ";" yields a single element, so photos[0] is the whole string.
        String[] photos = cartBean.getGoods_photo().split(";");
        String url = "https://www.shop.example/user/share?group_goods_id="
                + cartBean.getGoods_id() + "&target_cart_id=" + targetCartId;
        WechatShareManager wechatShareManager = WechatShareManager.getInstance(fragment.getActivity());
        WechatShareManager.ShareContentWebpage content = wechatShareManager.getShareContentWebpag(
                cartBean.getGoods_name(), "", url, R.mipmap.icon, photos[0]);
        // WXSceneSession sends the share page to a WeChat chat; the goods id and target cart id
        // travel as query parameters.
        wechatShareManager.shareByWebchat(content, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 弹出支付方式选择框并重新发起支付
     */
    private void rePay(String order_no, String order_type) {
        // The lambda's alertDialog parameter shadows the field. The field receives the dialog
        // returned by showPay.
        alertDialog = DialogUtil.showPay(mActivity, new OnPayWay() {
            @Override
            public void onClick(AlertDialog alertDialog, String payType) {
                OrderListFragment.this.payType = payType;
                mPresenter.alipay(order_no, payType, order_type);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        // Status 21 counts as paid: the dialog is dismissed if one was stored, and the list
        // reloads from page 0. Status 22 only shows a failure toast, and any other status is
        // ignored. Delivery on the main thread lets this handler touch views directly.
        if (event.getStatus() == 21) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            adapter.loadMoreEnd(false);
            page = 0;
            mPresenter.getOrders("4", String.valueOf(page), type);
            showToast("支付成功");
        }
        if (event.getStatus() == 22) {
            showToast("支付失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }
}
