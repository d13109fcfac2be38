/*
 * Shows one order's details and, depending on its status, lets the user pay, cancel, confirm
 * receipt, ask for a refund or write a review. It is opened through the static entry methods with
 * an order id and, optionally, a cart list. initData reads these extras, and onResume asks the
 * presenter for the order. onDetailSuccess then stores the result and calls initUI, which fills
 * every view and rebinds the buttons. Paying runs through rePay, then onPaySuccess, then the
 * Alipay or WeChat helpers, and the outcome comes back as a PayEvent on the EventBus. EventBus
 * registration and the countdown timer are both released in onDestroy.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.bean.OrderRecordBean;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.event.PayEvent;
import com.mellemex.caihuaprogram.presenter.order.OrderDetailContract;
import com.mellemex.caihuaprogram.presenter.order.OrderDetailPresenter;
import com.mellemex.caihuaprogram.utils.PayUtils;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.QRCodeUtil;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.mellemex.caihuaprogram.utils.TimeUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.wxpay.WxPay;
import com.mellemex.caihuaprogram.view.home.adapter.AddressAdapter;
import com.mellemex.caihuaprogram.view.order.activity.GroupDetailActivity;
import com.mellemex.caihuaprogram.view.order.activity.OrderEvaluationActivity;
import com.mellemex.caihuaprogram.view.order.activity.RefundActivity;
import com.mellemex.caihuaprogram.view.order.adapter.OrderShopAdapter;
import com.mellemex.caihuaprogram.widget.TextItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A presenter-backed view: every server reply arrives through the OrderDetailContract.View
 * callbacks below, and each of those either rebuilds the screen or asks for the order again.
 */
public class WaitPaymentActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View  {

    /**
     * Dismissed after a successful payment, and only when it is non-null.
     */
    AlertDialog alertDialog;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.shop_recycle_view)
    RecyclerView shopRecycleView;
    @BindView(R.id.tv_shop_price)
    TextItem tvShopPrice;
    @BindView(R.id.tv_shop_discount_fee)
    TextItem tv_shop_discount_fee;//满减优惠
    @BindView(R.id.tv_shop_redpacket_fee)
    TextItem tv_shop_redpacket_fee; //红包优惠
    @BindView(R.id.tv_shop_distribution)
    TextItem tvShopDistribution;
    @BindView(R.id.tv_shop_integral_fee)
    TextItem tv_shop_integral_fee;
    @BindView(R.id.tv_pay_price)
    TextItem tvPayPrice;
    @BindView(R.id.tv_order_message)
    TextItem tvOrderMessage;
    @BindView(R.id.tv_order_time)
    TextItem tvOrderTime;
    @BindView(R.id.tv_pay_way)
    TextItem tv_pay_way;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_pay_time)
    TextItem tv_pay_time;
    @BindView(R.id.tv_send_time)
    TextItem tvSendTime;

    @BindView(R.id.tv_rider_name)
    TextItem tvRiderName;
    @BindView(R.id.tv_delivery_way)
    TextItem tvDeliveryWay;
    @BindView(R.id.ll_send_address)
    RelativeLayout llSendAddress;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_comment)
    TextView btnComment;
    @BindView(R.id.btn_deal)
    TextView btnDeal;
    @BindView(R.id.ll_order_deal)
    LinearLayout llOrderDeal;
    @BindView(R.id.btn_pay_sure)
    TextView btnPaySure;
    @BindView(R.id.btn_pay_cancel)
    TextView btnPayCancel;
    @BindView(R.id.ll_order_pay)
    LinearLayout llOrderPay;
    /**
     * Counts down to the payment deadline of an unpaid order. At most one runs, because initUI
     * cancels the old timer before creating a new one, and onDestroy cancels it too.
     */
    private CountDownTimer timer;
    @BindView(R.id.tv_order_pay_status)
    TextView tvOrderPayStatus;
    @BindView(R.id.tv_pick_goods_person)
    TextItem tvPickGoodsPerson;
    @BindView(R.id.tv_pick_goods_time)
    TextItem tvPickGoodsTime;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_shop_address)
    TextView ivShopAddress;
    @BindView(R.id.layout_qrcode)
    LinearLayout layoutqrcode;

    /**
     * The latest order fetched from the server, set only in onDetailSuccess. initUI, the button
     * listeners and payResult all read it.
     */
    private OrderBean orderBean;
    /**
     * The raw id from the intent, used for every refetch and shown with a "CH" prefix.
     */
    private String order_id;
    /**
     * Optional cart list passed by the second entry method; payResult uses its first item to
     * choose which group page to open.
     */
    List<CartBean> cartBeans;

    /**
     * Opens the screen with only an order id, so cartBeans stays null and a successful payment on
     * a non-type-"2" order just shows a toast.
     */
    public static void enterWaitPaymentActivity(Context context, String order_id) {
        Intent intent = new Intent(context, WaitPaymentActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * The cast throws ClassCastException if the list implementation is not Serializable; an
     * ArrayList passes.
     */
    public static void enterWaitPaymentActivity(Context context, String order_id, List<CartBean> cartBeans) {
        Intent intent = new Intent(context, WaitPaymentActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("cartBeans", (Serializable) cartBeans);
        context.startActivity(intent);
    }

    @Override
    protected OrderDetailPresenter getPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_payment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here so payResult receives PayEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        new TitleBar(this)
                .setTitle("订单详情");
    }

    /**
     * 当不需要绑定按钮点击事件的时候，为了避免重写不需要重写的方法
     * 将这个方法空着不做处理就行了
     */
    @Override
    protected void onClick() {}


    @Override
    protected void initData() {
        // Only the extras are read here; the order itself is fetched in onResume, so it is
        // reloaded every time the screen comes back to the foreground.
        order_id = getIntent().getStringExtra("order_id");
        cartBeans = (List<CartBean> )getIntent().getSerializableExtra("cartBeans");
        // For example, an id of "123" is shown as "CH123".
        tv_order_id.setText(String.format("CH%s", order_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister runs only when registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelled so that ticks stop writing to views once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the main thread. On success it refetches the order and then chooses between a toast
     * and opening the group page; a failure only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        // 21: 支付成功
        if (event.getStatus() == 21) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            mPresenter.getOrder(order_id);
            // Orders of type "2" only show a toast. Other types open the group detail page when a
            // cart list was passed at launch, and show a toast otherwise.
            if("2".equals(orderBean.getOrder_type())){
                showToast("支付成功");
            }else{
                if(cartBeans!=null && cartBeans.size()>0){
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    String cart_id = cartBeans.get(0).getCart_id();
                    // The group cart id wins unless it is null or "0". For example, group id "57"
                    // sends "57", while group id "0" with cart id "12" sends "12".
                    intent.putExtra("cart_id",cartBeans.get(0).getGroup_cart_id()!=null && !"0".equals(cartBeans.get(0).getGroup_cart_id())?cartBeans.get(0).getGroup_cart_id():cart_id);
                    startActivity(intent);
                }else{
                    showToast("支付成功");
                }

            }
        }
        // 22: 支付失败
        if (event.getStatus() == 22) {
           showToast("支付失败");
        }
    }

    /**
     * Rebuilds the whole screen from orderBean and runs again on every successful fetch. For that
     * reason it first clears what an earlier run set: old logistics rows are removed, both action
     * bars are hidden, and the old timer is cancelled.
     */
    private void initUI() {
        tvOrderName.setText(getOrderName(orderBean.getOrder_type(), orderBean.getPick_code()));
        tvOrderStatus.setText(getOrderStatus(orderBean, orderBean.getOrder_status()));

        shopRecycleView.setLayoutManager(new LinearLayoutManager(this));
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(orderBean.getCart());
        shopRecycleView.setAdapter(orderShopAdapter);

        List<CartBean> cart = orderBean.getCart();
        // The goods subtotal is summed from the cart lines as price times quantity; for example, 2
        // × 3.5 + 1 × 4 = 11.0, which is shown as "¥ 11.00".
        double price = 0;
        for (int i = 0; i < cart.size(); i++) {
            price += cart.get(i).getGoods_price() * cart.get(i).getGoods_num();
        }
        // new BigDecimal(double) keeps the exact binary value of the sum, so the half-down
        // rounding to two places applies to that exact value.
        BigDecimal shopPrice = new BigDecimal(price);
        tvShopPrice.setTextRight("¥ " + shopPrice.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        tvShopDistribution.setTextRight("¥ " + orderBean.getDelivery_price());
        tv_shop_discount_fee.setTextRight("-¥ " + orderBean.getFull_free());
        if(orderBean.getRedpacket() != null) {
            tv_shop_redpacket_fee.setTextRight("-¥ " + orderBean.getRedpacket().getRedpacket_reduceprice());
        }else{
            tv_shop_redpacket_fee.setTextRight("-¥ 0.0");
        }
        // integral_free must be a numeric string for parseDouble, and a negative value is shown as
        // a zero deduction.
        if(Double.parseDouble(orderBean.getIntegral_free())<0){
            tv_shop_integral_fee.setTextRight("-¥ 0.0");
        }else{
            tv_shop_integral_fee.setTextRight("-¥ " + orderBean.getIntegral_free());
        }

        tvPayPrice.setTextRight("¥ " + orderBean.getOrder_price());

        tvOrderMessage.setTextRight("CH" + orderBean.getOrder_id());
        tvOrderTime.setTextRight(orderBean.getGmt_create());
        // "1" means Alipay, "2" means WeChat, and any other non-empty code means balance.
        if(TextUtils.isEmpty(orderBean.getPay_type())){
            tv_pay_way.setVisibility(View.GONE);
        }else{
            tv_pay_way.setVisibility(View.VISIBLE);
            if("1".equals(orderBean.getPay_type())){
                tv_pay_way.setTextRight("支付宝");
            }else if ("2".equals(orderBean.getPay_type())){
                tv_pay_way.setTextRight("微信");
            }else{
                tv_pay_way.setTextRight("余额");
            }
        }
        String sendTime;
        // Statuses 0, 1, 2 and 7 show "as soon as possible", 9 shows "awaiting pickup", and every
        // other status shows the last-modified time as the delivery time.
        switch (orderBean.getOrder_status()) {
            case "0": //待付款
            case "1": //待骑手接单
            case "2": //待收货
            case "7":
                sendTime = "尽快送达";
                break;
            case "9": //待自提
                sendTime = "待自提";
                break;
            default:
                sendTime = orderBean.getGmt_modified();
                break;
        }
        tvSendTime.setTextRight(sendTime);
        tvSendTime.setVisibility(View.VISIBLE);
        String deliveryWay = "";
        // Type "0" shows the delivery text. Type "1" also shows it unless a pick code exists, in
        // which case it shows self-pickup. Any other type leaves the text empty.
        if (TextUtils.isEmpty(orderBean.getDelivery_type())) {
            deliveryWay = "";
        } else if (orderBean.getDelivery_type().equals("0")) {
                 //配送
            deliveryWay = "提供高品质配送服务";
        } else if (orderBean.getDelivery_type().equals("1")){
            if (TextUtils.isEmpty(orderBean.getPick_code())) {
                deliveryWay = "提供高品质配送服务";
            } else {
                deliveryWay = "自提";
            }
        }
        tvDeliveryWay.setTextRight(deliveryWay);
        tvDeliveryWay.setVisibility(View.VISIBLE);
        // A missing rider and a rider with no name both show "--".
        if (orderBean.getRider() != null) {
            tvRiderName.setTextRight(orderBean.getRider().getRider_name() != null ? orderBean.getRider().getRider_name() : "--");
        } else {
            tvRiderName.setTextRight("--");
        }

        tvRiderName.setVisibility(View.VISIBLE);
        if (orderBean.getAddress() != null) {
            // Formatted as location plus detail on the first line, then name, a space and phone on
            // the second.
            tvSendAddress.setText(orderBean.getAddress().getAddress_location() + orderBean.getAddress().getAddress_detail() + "\n" + orderBean.getAddress().getAddress_name() +
                   " " + orderBean.getAddress().getAddress_mobile());
        } else {
            tvSendAddress.setText("--");
        }

        llSendAddress.setVisibility(View.VISIBLE);

        // The pickup QR code is hidden when the pick code is empty or "0" (a delivery order, as in
        // getOrderType) or the order is in status 14 (merchant refused). Otherwise the store, its
        // lat and lng, and a saved location must all be present to work out the distance.
        if (!TextUtils.isEmpty(orderBean.getPick_code()) && !"0".equals(orderBean.getPick_code()) && !"14".equals(orderBean.getOrder_status())) {
            layoutqrcode.setVisibility(View.VISIBLE);
            // Width and height both come from dimen_100, so the QR bitmap is square and encodes
            // the pick code itself.
            int qrCodeWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_100);
            int qrCodeHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_100);
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(orderBean.getPick_code(), qrCodeWidth, qrCodeHeight);
            ivQrcode.setImageBitmap(bitmap);

            ivShopAddress.setText(String.format("距离您 %s", orderBean.getStore().getStore_address()));
            // The store's lat and lng strings are parsed as doubles and measured against the
            // location saved in SpManager; parseDouble throws if either string is not numeric.
            tvDistance.setText(AddressAdapter.DistanceOfTwoPoints(Double.parseDouble(orderBean.getStore().getStore_lat()), Double.parseDouble(orderBean.getStore().getStore_lng()), SpManager.getInstance().getLocationEvent().getLat(), SpManager.getInstance().getLocationEvent().getLng()));
        } else {
            layoutqrcode.setVisibility(View.GONE);
        }
        if (orderBean.getOrderrecord() != null && orderBean.getOrderrecord().size() != 0) {
            llLogistics.setVisibility(View.VISIBLE);
            // The first child is kept and the rest are removed before one row per record is
            // appended, so repeated refreshes do not pile up duplicate rows.
            if (llLogistics.getChildCount() > 1) {
                llLogistics.removeViews(1, llLogistics.getChildCount() - 1);
            }
            for (OrderRecordBean record : orderBean.getOrderrecord()) {
                TextItem item = new TextItem(this);
                item.setTextLeft(record.getType());
                item.setTextRight(record.getGmt_modified());
                llLogistics.addView(item);
            }
        }


        // Both bars are hidden first, so a status with no case below shows neither.
        llOrderDeal.setVisibility(View.GONE);
        llOrderPay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderBean.getOrder_status())) {

            switch (orderBean.getOrder_status()) {
                // Status 2 shows only btnComment, relabelled as confirm receipt; btnDeal stays
                // hidden.
                case "2": //待收货
                    llOrderDeal.setVisibility(View.VISIBLE);
                    btnDeal.setVisibility(View.GONE);
                    btnComment.setVisibility(View.VISIBLE);
                    btnComment.setText("确认收货");
                    break;
                case "3": //待评价
                    llOrderDeal.setVisibility(View.VISIBLE);
                    btnDeal.setVisibility(View.VISIBLE);
                    btnComment.setVisibility(View.VISIBLE);
                    btnComment.setText("评价");
                    break;
                case "0": //待付款

                    llOrderPay.setVisibility(View.VISIBLE);
                    // A null end time is treated as already expired.
                    if(null!=orderBean.getPay_endtime()){
                        // pay_endtime is compared with Date.getTime below, so it holds epoch
                        // milliseconds as a string.
                        if (TimeUtil.isExpired(Long.parseLong(orderBean.getPay_endtime()))) {
                            tvOrderPayStatus.setText("已超支付时间");
                            btnPayCancel.setVisibility(View.GONE);
                            btnPaySure.setVisibility(View.GONE);
                        } else {
                            btnPayCancel.setVisibility(View.VISIBLE);
                            btnPaySure.setVisibility(View.VISIBLE);

                            tvOrderPayStatus.setText(String.format("倒计时  %s", CommonUtil.getRemainTimeUntilEndTime(Long.parseLong(orderBean.getPay_endtime()))));
                            long timestamp = new Date().getTime();
                            long endTime = Long.parseLong(orderBean.getPay_endtime());
                            if (timer != null) {
                                timer.cancel();
                            }
                            // The timer runs for the time left, ticking every second. For example,
                            // an end of 1,000,000 with now at 400,000 gives a 600,000 ms (10
                            // minute) timer.
                            timer = new CountDownTimer(endTime - timestamp, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Each tick recomputes the remaining time from the end time
                                    // rather than from millisUntilFinished.
                                    tvOrderPayStatus.setText(String.format("倒计时%s", CommonUtil.getRemainTimeUntilEndTime(Long.parseLong(orderBean.getPay_endtime()))));
                                }

                                @Override
                                public void onFinish() {
                                    // Mirrors the expired branch above, so the view looks the same
                                    // whether time ran out while the screen was open or before it
                                    // was loaded.
                                    tvOrderPayStatus.setText("已超支付时间");
                                    btnPayCancel.setVisibility(View.GONE);
                                    btnPaySure.setVisibility(View.GONE);
                                }
                            };
                            timer.start();
                        }
                    }else{
                        tvOrderPayStatus.setText("已超支付时间");
                        btnPayCancel.setVisibility(View.GONE);
                        btnPaySure.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        // The listeners are rebound on every rebuild and read the orderBean field when clicked, so
        // they always act on the latest fetched order. Paying reuses the order's stored pay type.
        btnPaySure.setOnClickListener(v -> rePay( orderBean.getOrder_no(), orderBean.getPay_type()));
        // Sends status code "1" with the order's type and id; onCancelSuccess then refetches the
        // order.
        btnPayCancel.setOnClickListener(v -> mPresenter.updateOrderStatus(orderBean.getOrder_type(), orderBean.getOrder_id(), "1"));
        btnDeal.setOnClickListener(v ->  //申请售后
        {
            // In status "2" this sends update code "2"; in every other status it opens
            // RefundActivity with the id from the intent.
            if (orderBean.getOrder_status().equals("2")) {
                mPresenter.updateOrderStatus(orderBean.getOrder_type(), orderBean.getOrder_id(), "2");
            } else {
                Intent intent = new Intent(this, RefundActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
            }
        });
        btnComment.setOnClickListener(v ->
                {
                    Intent intent = new Intent(this, OrderEvaluationActivity.class);
                    // The whole order is passed as an extra for the evaluation screen to read.
                    intent.putExtra("orderBean", orderBean);
                    startActivity(intent);
                }
        );
        // Unpaid orders show "--" as the pay time.
        if ("0".equals(orderBean.getOrder_status())) {
            tv_pay_time.setTextRight("--");
        } else {
            tv_pay_time.setTextRight(orderBean.getPay_time());
        }
    }

    /**
     * Classifies by pick code alone: an empty code or "0" means a delivery order, and anything
     * else means a pickup order. For example, "A123" gives a pickup order.
     */
    public static String getOrderName(String type, String pick_code) {

        String orderName = "";
        if (TextUtils.isEmpty(pick_code) || "0".equals(pick_code)) {
            orderName = "配送订单";
        } else {
            orderName = "自提订单";
        }
        return orderName;
    }

    /**
     * Maps a status code to its label. Status 0 also checks the pay deadline, and status 1 checks
     * whether a rider is assigned. Codes with no case, such as "7" or "8", fall to cancelled.
     */
    public static String getOrderStatus(OrderBean orderBean, String order_status) {
        String statusText = "";
        switch (order_status) {

            case "0": //待付款
                // As in initUI, a null end time counts as expired.
                if (orderBean.getPay_endtime() == null || TimeUtil.isExpired(Long.parseLong(orderBean.getPay_endtime()))) {
                    statusText = "已超支付时间";
                } else {
                    statusText = "待付款";
                }
                break;
            case "1": //待骑手接单
                // A rider id of "0" means no rider has taken the order yet; any other id means it
                // is being delivered.
                if ("0".equals(orderBean.getRider_id())) {
                    statusText = "待骑手接单";
                } else {
                    statusText = "配送中";
                }
                break;
            case "2":
                statusText = "待收货";
                break;
            case "3": //待评价
                statusText = "待评价";
                break;
            case "4":
                statusText = "已完成";
                break;
            case "5":
                statusText = "待商家处理";
                break;
            case "6":
                statusText = "退款成功";
                break;
            case "9": //待自提
                statusText = "待自提";
                break;
            case "10": //拼团进行中
                statusText = "拼团进行中";
                break;
            case "11": //拼团失败
                statusText = "拼团失败";
                break;
            case "12": //商家拒绝退款
                statusText = "商家拒绝退款";
                break;
            case "13": //待商家接单
                statusText = "待商家接单";
                break;
            case "14": //商家拒绝接单
                statusText = "商家拒绝接单";
                break;
            default:
                statusText = "已取消";
                break;
        }
        return statusText;
    }

    @Override
    public void onDetailSuccess(OrderBean orderBean) {
        this.orderBean = orderBean;
        initUI();
    }

    @Override
    public void onPaySuccess(OrderResult result) {

        // payType was set by rePay. For "1" and "2" the screen hands off to the Alipay or WeChat
        // helper and does not refetch here. Any other type is treated as already settled by
        // balance, so the screen dismisses the dialog, shows a toast and refetches.
        if(payType.equals("1")){
            PayUtils.alipay(this,result.getSign_data());
        }else if(payType.equals("2")){
            WxPay.wspay(this,result);
        }
        else{
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            showToast("支付成功");
            mPresenter.getOrder(order_id);
        }
    }

    @Override
    public void onCancelSuccess() {
        // Refetches so that the screen shows the status the update produced.
        mPresenter.getOrder(order_id);
    }
    /**
     * Remembers the channel chosen in rePay, because onPaySuccess receives only the server result.
     */
    String payType;
    /**
     * Only records the pay type and asks the presenter for payment data; the reply arrives in
     * onPaySuccess.
     */
    private    void rePay(String orderNo,String paytype)  {
        payType = paytype;
        //调用支付接口
       mPresenter.alipay(orderNo,paytype,orderBean.getOrder_type());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData means the status updates after returning from a
        // payment app, the refund screen or the evaluation screen.
        mPresenter.getOrder(order_id);
    }
}
