/*
 * Drives the order confirmation screen: it reads the cart lines and the order kind from the
 * launching Intent, sums their prices, and keeps a running payable amount as the user picks
 * delivery mode, address, red packet, points and payment method. The amounts live in activity
 * fields that every handler edits in place: totalPrice holds the goods plus any delivery fee, and
 * freePrice holds every reduction currently applied. initView fills the totals from the Intent,
 * and initData asks the presenter for the default address and the points rate, whose replies come
 * back through onAddressSuccess, onRateSuccess and onGetDeliveryfee. Pressing pay sends all
 * choices to the presenter's addOrder. onAddSuccess then hands off to a payment SDK or the next
 * screen and closes this one.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.DiscountBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.event.ShopCartEvent;
import com.mellemex.caihuaprogram.presenter.order.ConfirmOrderContract;
import com.mellemex.caihuaprogram.presenter.order.ConfirmOrderPresenter;
import com.mellemex.caihuaprogram.utils.DialogUtil;
import com.mellemex.caihuaprogram.utils.PayUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.wxpay.WxPay;
import com.mellemex.caihuaprogram.view.my.activity.AddressManageActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.my.activity.WaitPaymentActivity;
import com.mellemex.caihuaprogram.view.order.adapter.CartGoodsAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseMvpActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View {
    /**
     * Views bound by ButterKnife from activity_comfirm_order; the selected state of the three
     * payment TextViews marks the current pay_type.
     */
    @BindView(R.id.tv_delivery_rider)
    TextView tvDeliveryRider;
    @BindView(R.id.tv_delivery_self)
    TextView tvDeliverySelf;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;
    @BindView(R.id.tv_asset_pay)
    TextView tvAssetPay;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_store_discount)
    TextView tvStoreDiscount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    @BindView(R.id.tv_integral_choose)
    TextView tvIntegralChoose;
    @BindView(R.id.tv_redpacket)
    TextView tvRedpacket;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    /**
     * Adapter for the read-only list of cart lines; the false argument is passed on construction
     * and its meaning lives in CartGoodsAdapter.
     */
    private CartGoodsAdapter adapter;
    List<CartBean> cartBeans;
    StoreBean storeBean;
    String order_type;
    String pay_type;
    /**
     * Request fields sent to addOrder. cart_ids is the comma-joined cart ids, is_self_delivery is
     * "0" for rider and "1" for pickup, is_user_integral is "1" when points are applied, and rate
     * is the points rate from the presenter, null until onRateSuccess runs.
     */
    String address_id, cart_ids = "", is_self_delivery = "0", is_user_integral = "0", redpacket_id, rate;
    AddressData addressData;
    /**
     * Read once when the activity is built, so balance and points shown here are those cached in
     * the application at that moment.
     */
    UserData userData = MyApplication.getInstance().getUserData();
    double totalIntegralPrice = 0;//用户总可用积分价值
    double integralPrice = 0;//当前选择积分抵用价值

    /**
     * Starts as goods only; onGetDeliveryfee adds the delivery fee into it and pickup takes it out
     * again.
     */
    double totalPrice = 0;//商品总额
    /**
     * Sum of all reductions in force: the best store tier, the chosen red packet, and
     * integralPrice while points are on. The payable amount shown is always totalPrice minus this.
     */
    double freePrice = 0;//减免总额
    double redpacketPrice = 0;//红包减免价格

    double deliveryPrice = 0;//配送费

    /**
     * @param cartBeans 普通订单
     */
    public static void enterConfirmOrderActivity(Context context, List<CartBean> cartBeans) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("cartBeans", (Serializable) cartBeans);
        intent.putExtra("order_type", "1");
        context.startActivity(intent);
    }

    /**
     * @param cartBeans 进店购买
     * @param storeBean 店铺详情
     */
    public static void enterConfirmOrderActivity(Context context, List<CartBean> cartBeans, StoreBean storeBean) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("cartBeans", (Serializable) cartBeans);
        intent.putExtra("storeBean", storeBean);
        intent.putExtra("order_type", "2");
        context.startActivity(intent);
    }

    @Override
    protected ConfirmOrderPresenter getPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfirm_order;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar mtitlebar = new TitleBar(this);
        mtitlebar.setTitle("确认订单");

        // Read the Intent extras; cartBeans must be present, as the loop below dereferences it.
        order_type = getIntent().getStringExtra("order_type");
        cartBeans = (List<CartBean>) getIntent().getSerializableExtra("cartBeans");
        // Sums price times quantity and joins the ids, e.g. lines (12.5 x 2, id "a") and (5 x 1,
        // id "b") give totalPrice 30.0 and cart_ids "a,b".
        for (int i = 0; i < cartBeans.size(); i++) {
            totalPrice += cartBeans.get(i).getGoods_price() * cartBeans.get(i).getGoods_num();
            if (cart_ids.length() == 0) {
                cart_ids = cartBeans.get(i).getCart_id();
            } else {
                cart_ids = String.format("%s,%s", cart_ids, cartBeans.get(i).getCart_id());
            }
        }

        // Normal orders get no store discount; balance is chosen by default only when it covers
        // the whole total, otherwise pay_type stays null and the user must pick one.
        if (!"2".equals(order_type)) {
            if (Double.parseDouble(userData.getUser_balance()) >= totalPrice) {
                pay_type = "3";//默认余额支付
                tvAssetPay.setSelected(true);
                tvAlipay.setSelected(false);
                tvWechatPay.setSelected(false);
            }

            tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥0", totalPrice));
        } else {
            // In-store orders apply the store's discount tiers, which also decide the default
            // payment.
            storeBean = (StoreBean) getIntent().getSerializableExtra("storeBean");
            setTvTotalPrice();
        }

        // The big total is rounded half-up to two decimals and is set only here, so later fee or
        // discount changes update only tvOrderPrice.
        BigDecimal totalPriceCount = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvTotalPrice.setText(String.format("¥%s", totalPriceCount));
        // Shows a zero fee until the presenter returns a real one through onGetDeliveryfee.
        tvDeliveryPrice.setText(String.format("¥%s", "0"));

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartGoodsAdapter(false);
        recycleView.setAdapter(adapter);
        adapter.setNewData(cartBeans);

        // The extra block is shown only for in-store orders.
        layoutChange.setVisibility("2".equals(order_type) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Both replies arrive later through the view callbacks and feed setTvAddress and the
        // points figures.
        mPresenter.defaultaddress();
        mPresenter.getIntegralRate();
    }

    @Override
    protected void onClick() {
    }

    /**
     * Handles every tappable control: delivery mode, address, red packet, points toggle, payment
     * choice and the final pay button. Each case updates the matching field and redraws as needed.
     */
    @OnClick({R.id.tv_delivery_self, R.id.tv_delivery_rider, R.id.layout_address, R.id.ll_distribution,
            R.id.ll_alipay, R.id.ll_wechat, R.id.ll_overage, R.id.btn_pay_sure, R.id.layout_redpacket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delivery_rider://骑手配送
                // Switching mode restyles both tabs and calls setTvAddress, which either fills the
                // saved address and asks for a fee, or swaps in the store address and drops the
                // fee.
                is_self_delivery = "0";
                tvDeliveryRider.setBackgroundResource(R.mipmap.mellemex_pic_order_waibg1);
                tvDeliverySelf.setBackgroundResource(R.mipmap.mellemex_pic_order_waibg2);
                tvDeliveryRider.getPaint().setFakeBoldText(true);
                tvDeliverySelf.getPaint().setFakeBoldText(false);
                setTvAddress(is_self_delivery);
                break;
            case R.id.tv_delivery_self://到店自提
                is_self_delivery = "1";
                tvDeliveryRider.setBackgroundResource(R.mipmap.mellemex_pic_order_zitibg2);
                tvDeliverySelf.setBackgroundResource(R.mipmap.mellemex_pic_order_zitibg1);
                tvDeliveryRider.getPaint().setFakeBoldText(false);
                tvDeliverySelf.getPaint().setFakeBoldText(true);
                setTvAddress(is_self_delivery);
                break;
            case R.id.layout_address:
                // The address picker is ignored while pickup is chosen, since the store address is
                // used instead.
                if ("1".equals(is_self_delivery)) {
                    return;
                }
                AddressManageActivity.enterAddressManageActivity(this, 2);
                break;
            case R.id.layout_redpacket:
                // Passes the store id ("0" when none), the amount after current reductions as a
                // string (e.g. 35.0 - 5.0 gives "35.0"... as 30.0), the order kind and the
                // currently chosen packet id.
                RedpacketActivity.enterRedpacketActivity(this, storeBean != null ? storeBean.getStore_id() : "0", String.valueOf(totalPrice - freePrice), order_type,redpacket_id );
                break;
            case R.id.ll_alipay://支付宝
                pay_type = "1";
                tvAssetPay.setSelected(false);
                tvAlipay.setSelected(true);
                tvWechatPay.setSelected(false);
                break;
            case R.id.ll_overage://余额支付
                pay_type = "3";
                tvAssetPay.setSelected(true);
                tvAlipay.setSelected(false);
                tvWechatPay.setSelected(false);
                break;
            case R.id.ll_wechat://微信
                pay_type = "2";
                tvAssetPay.setSelected(false);
                tvAlipay.setSelected(false);
                tvWechatPay.setSelected(true);
                break;

            case R.id.ll_distribution://积分抵用
                // Flips points on or off, then adds or removes integralPrice from freePrice so the
                // shown amount follows; integralPrice itself comes from onRateSuccess and later
                // recalculations.
                is_user_integral = "1".equals(is_user_integral) ? "0" : "1";
                tvIntegralChoose.setSelected("1".equals(is_user_integral));
                if("1".equals(is_user_integral)){
                    freePrice += integralPrice;
                    BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
                    break;
                }else{
                    freePrice -= integralPrice;
                    BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
                    break;
                }
            case R.id.btn_pay_sure:
                // Checks run in order: a rider order needs an address id, then a payment method
                // must be chosen; either failure shows a toast and sends nothing.
                if ("0".equals(is_self_delivery) && address_id == null) {
                    showToast("请选择地址");
                    return;
                }
                if (pay_type == null) {
                    showToast("请选择支付方式");
                    return;
                }
                // Balance payment asks for confirmation first and sends the order only from the
                // dialog's positive button; other methods send at once.
                if ("3".equals(pay_type)) {
                    DialogUtil.showConfirmDialog(this, "提示", "确认使用余额支付吗？", (dialog, which) -> {
                        // The note is read when the dialog button is pressed, not when pay was
                        // tapped.
                        mPresenter.addOrder(storeBean != null ? storeBean.getStore_id() : "0", address_id, cart_ids, order_type, is_self_delivery, pay_type, is_user_integral,redpacket_id, etNote.getText().toString());
                        dialog.dismiss();
                    });
                    return;
                }
                mPresenter.addOrder(storeBean != null ? storeBean.getStore_id() : "0", address_id, cart_ids, order_type, is_self_delivery, pay_type, is_user_integral,redpacket_id, etNote.getText().toString());
                break;
        }
    }

    /**
     * 设置店铺优惠情况
     */
    private void setTvTotalPrice() {
        for (int i = 0; storeBean != null && i < storeBean.getDiscount().size(); i++) {
            DiscountBean discountBean = storeBean.getDiscount().get(i);
            if (totalPrice >= discountBean.getDiscount_price() && freePrice < discountBean.getReduce_price()) {
                freePrice = discountBean.getReduce_price();
            }
        }
        tvStoreDiscount.setText(String.format("- ¥%s", freePrice));

        // Balance becomes the default payment only if it covers the amount after the store
        // reduction.
        if (Double.parseDouble(userData.getUser_balance()) >= totalPrice-freePrice) {
            pay_type = "3";//默认余额支付
            tvAssetPay.setSelected(true);
            tvAlipay.setSelected(false);
            tvWechatPay.setSelected(false);
        }
        // Both figures are rounded half-up to two decimals for display only; the fields keep full
        // double values.
        BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice);
        BigDecimal freePriceCount = new BigDecimal(freePrice);
        tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount.setScale(2, BigDecimal.ROUND_HALF_UP), freePriceCount.setScale(2, BigDecimal.ROUND_HALF_UP)));
    }

    /**
     * Applies the delivery mode to the address block. For rider mode it needs addressData, and
     * returns silently until the default or picked address has arrived.
     */
    private void setTvAddress(String is_self_delivery) {
        if (addressData == null && "0".equals(is_self_delivery)) {
            return;
        }
        if ("0".equals(is_self_delivery)) {//骑手配送
            // Rider mode fills the address fields and, for store orders only, asks the presenter
            // for the fee to that address's coordinates; the answer comes back in
            // onGetDeliveryfee.
            address_id = addressData.getAddress_id();
            tvAddress.setText(addressData.getAddress_location());
            tvName.setText(addressData.getAddress_name());
            tvMobile.setText(addressData.getAddress_mobile());
             //店铺配送费
            if (storeBean != null) {
              mPresenter.getstoredeliveryfee(storeBean.getStore_id(), addressData.getAddress_lng(), addressData.getAddress_lat());
            }
        } else {//到店自提
            // Pickup sets address_id to "0" and shows the store address, or an empty line without
            // a store.
            address_id = "0";
            tvAddress.setText(storeBean != null ? storeBean.getStore_address() : "");
            tvName.setText("");
            tvMobile.setText("");

            //配送费取消
            tvDeliveryPrice.setText(String.format("¥%s", "0"));
            // Removes any fee that onGetDeliveryfee had added, so the total is goods only again
            // before redrawing.
            totalPrice -= deliveryPrice;
            deliveryPrice = 0;
            BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
        }
    }

    @Override
    public void onAddressSuccess(AddressData addressData) {//获取默认地址成功
        this.addressData = addressData;
        setTvAddress(is_self_delivery);
    }

    @Override
    public void onAddSuccess(OrderResult orderResult) {//生成订单成功
        // Posted first, whatever the payment route, so listeners can refresh the shopping cart.
        EventBus.getDefault().post(new ShopCartEvent());
        if ("1".equals(pay_type)) {//支付宝支付
            if (orderResult.getSign_data() != null) {//可以支付
                // Starts the Alipay flow with the signed data and opens the waiting-payment screen
                // for the new order id.
                PayUtils.alipay(this, orderResult.getSign_data());
                WaitPaymentActivity.enterWaitPaymentActivity(this, orderResult.getOrder_id(), cartBeans);
            } else {//不允许支付
                if ("2".equals(order_type)) {
                    WaitPaymentActivity.enterWaitPaymentActivity(this, orderResult.getOrder_id(), cartBeans);
                } else {
                    // Normal orders open GroupDetailActivity with the first line's group cart id
                    // when it is set and not "0", else that line's own cart id; nothing opens for
                    // an empty list.
                    if (cartBeans != null && cartBeans.size() > 0) {
                        Intent intent = new Intent(this, GroupDetailActivity.class);
                        String cart_id = cartBeans.get(0).getCart_id();
                        intent.putExtra("cart_id", cartBeans.get(0).getGroup_cart_id() != null && !"0".equals(cartBeans.get(0).getGroup_cart_id()) ? cartBeans.get(0).getGroup_cart_id() : cart_id);
                        startActivity(intent);
                    }
                }
            }
        } else if ("2".equals(pay_type)) {//微信支付
            // A non-null appid in the result means WeChat payment data is present; it is passed
            // whole to WxPay.
            if (orderResult.getAppid() != null) {
                WxPay.wspay(ConfirmOrderActivity.this, orderResult);
                WaitPaymentActivity.enterWaitPaymentActivity(this, orderResult.getOrder_id(), cartBeans);
            } else {
                if ("2".equals(order_type)) {
                    WaitPaymentActivity.enterWaitPaymentActivity(this, orderResult.getOrder_id(), cartBeans);
                } else {
                    if (cartBeans != null && cartBeans.size() > 0) {
                        Intent intent = new Intent(this, GroupDetailActivity.class);
                        String cart_id = cartBeans.get(0).getCart_id();
                        intent.putExtra("cart_id", cartBeans.get(0).getGroup_cart_id() != null && !"0".equals(cartBeans.get(0).getGroup_cart_id()) ? cartBeans.get(0).getGroup_cart_id() : cart_id);
                        startActivity(intent);
                    }
                }
            }
        } else {//余额支付
            // Balance orders need no SDK: in-store orders go to the waiting-payment screen, and
            // normal ones to the group detail screen as above.
            if ("2".equals(order_type)) {
                WaitPaymentActivity.enterWaitPaymentActivity(this, orderResult.getOrder_id(), cartBeans);
            } else {
                if (cartBeans != null && cartBeans.size() > 0) {
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    String cart_id = cartBeans.get(0).getCart_id();
                    intent.putExtra("cart_id", cartBeans.get(0).getGroup_cart_id() != null && !"0".equals(cartBeans.get(0).getGroup_cart_id()) ? cartBeans.get(0).getGroup_cart_id() : cart_id);
                    startActivity(intent);
                }
            }
        }
        finish();
    }

    @Override
    public void onRateSuccess(String rate) {//获取积分比例
        this.rate = rate;
        //用户可用积分总价值
        totalIntegralPrice = Double.parseDouble(multiply(userData.getUser_integral(), rate));
        //当前积分可抵用金额
        double currentPrice = new BigDecimal(totalPrice -freePrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if(currentPrice <= totalIntegralPrice){//可以完全抵用
            String integralNum = divide(String.valueOf(currentPrice),rate);
            integralPrice = currentPrice;
            tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",integralNum,integralPrice));
        }else {
            integralPrice = totalIntegralPrice;
            tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",userData.getUser_integral(),integralPrice));
        }
    }

    //相乘
    public static String multiply(String one, String two) {
        // Multiplies exactly in BigDecimal, rounds half-up to two places, then returns the
        // double's string form. E.g. "500" and "0.01" give "5.0".
        String result = String.valueOf(new BigDecimal(one).multiply(new BigDecimal(two)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        return result.equals("0.00") ? "0" : result;
    }

    //相除
    public static String divide(String one, String two) {
        // Divides to two decimals with half-up rounding and returns the double's string, e.g.
        // "3.0" / "0.01" gives "300.0". A zero divisor throws ArithmeticException.
        return String.valueOf(new BigDecimal(one).divide(new BigDecimal(two), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    @Override
    public void onGetDeliveryfee(String deliveryfee) {
        tvDeliveryPrice.setText(String.format("¥%s", deliveryfee));
        //先去掉之前计入的配送费
        totalPrice -= deliveryPrice;
        deliveryPrice = Double.parseDouble(deliveryfee);
        totalPrice += deliveryPrice;
        // With points on, the old deduction comes out of freePrice before the new one is worked
        // out, and the new one goes in, as a red packet change does.
        freePrice -= ("1".equals(is_user_integral)) ? integralPrice : 0;
        //当前积分可抵用金额
        double currentPrice = new BigDecimal(totalPrice -freePrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if(currentPrice <= totalIntegralPrice){//可以完全抵用
            String integralNum = divide(String.valueOf(currentPrice),rate);
            integralPrice = currentPrice;
            tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",integralNum,integralPrice));
        }else {
            integralPrice = totalIntegralPrice;
            tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",userData.getUser_integral(),integralPrice));
        }
        // Puts back the new deduction only while points are on, so freePrice never holds two
        // deductions.
        freePrice += ("1".equals(is_user_integral)) ? integralPrice : 0;
        BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//选择地址、红包回调
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns a chosen address and 2 a chosen red packet; a cancelled pick
        // changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The picked address replaces the stored one and is applied at once if rider
                    // delivery is active.
                    addressData = (AddressData) data.getSerializableExtra("addressData");
                    setTvAddress(is_self_delivery);
                    break;
                case 2:
                    // A null red packet in the result means the packet was cleared; a non-null one
                    // replaces any earlier packet.
                    RedpacketData redpacketData = (RedpacketData) data.getSerializableExtra("redpacketData");
                    if(redpacketData!=null) {
                        //减去上个红包
                        if(redpacket_id!=null){
                            freePrice -= redpacketPrice;
                        }
                        redpacket_id = redpacketData.getRedpacket_id();
                        tvRedpacket.setText(String.format("- ¥%s",redpacketData.getRedpacket_reduceprice()));
                        redpacketPrice = Double.parseDouble(redpacketData.getRedpacket_reduceprice());
                        freePrice +=redpacketPrice;
                        //检验优惠是否大于实际支付金额
                        freePrice -= ("1".equals(is_user_integral))? integralPrice:0;
                        double currentPrice = totalPrice -freePrice;
                        // Clamped at zero so a packet larger than the remaining amount never
                        // yields a negative points deduction.
                        currentPrice = currentPrice<=0?0:currentPrice;
                        //计算积分抵用金额
                        if(currentPrice <= totalIntegralPrice){//可以完全抵用
                            String integralNum = divide(String.valueOf(currentPrice),rate);
                            integralPrice = currentPrice;
                            BigDecimal priceCount =new BigDecimal(integralPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",integralNum,priceCount));
                        }else {
                            integralPrice = totalIntegralPrice;
                            BigDecimal priceCount =new BigDecimal(integralPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",userData.getUser_integral(),priceCount));
                        }
                        if("1".equals(is_user_integral)){
                            freePrice += integralPrice;
                            BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
                        }else{
                            BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
                        }
                    }else{
                        //减去上个红包
                        if(redpacket_id!=null){
                            // Clearing a packet resets its label and takes both its amount and the
                            // points deduction out of freePrice before the points are recomputed.
                            redpacket_id = null;
                            tvRedpacket.setText("请选择红包");
                            freePrice -= ("1".equals(is_user_integral)) ? integralPrice : 0;
                            freePrice-=redpacketPrice;
                            double currentPrice = totalPrice -freePrice;
                            currentPrice = currentPrice<=0?0:currentPrice;
                            //计算积分抵用金额
                            if(currentPrice <= totalIntegralPrice){//可以完全抵用
                                String integralNum = divide(String.valueOf(currentPrice),rate);
                                integralPrice = currentPrice;
                                BigDecimal priceCount =new BigDecimal(integralPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                                tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",integralNum,priceCount));
                            }else {
                                integralPrice = totalIntegralPrice;
                                BigDecimal priceCount =new BigDecimal(integralPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                                tvIntegralChoose.setText(String.format("可用%s积分抵用%s元",userData.getUser_integral(),priceCount));
                            }
                            if("1".equals(is_user_integral)){
                                freePrice += integralPrice;
                                BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                                tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
                            }else{
                                BigDecimal orderpriceCount = new BigDecimal(totalPrice - freePrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                                tvOrderPrice.setText(String.format("合计：¥%s   已优惠¥%s", orderpriceCount, freePrice));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
