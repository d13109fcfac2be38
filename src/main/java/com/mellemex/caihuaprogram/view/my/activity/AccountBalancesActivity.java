/*
 * Runs the balance top-up screen: it shows the user's cached balance, builds a grid of six fixed
 * amount tiles, and lets the user pick Alipay or WeChat before confirming. Confirming asks
 * BillPresenter to recharge with the pay type and the tile's template id, and onRechargeSuccess
 * hands the returned order to the matching payment helper. A PayEvent posted on EventBus after
 * payment triggers a fresh user-info fetch, whose result updates both the balance text and the
 * application-wide UserData. The balance is also refetched on every resume.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.my.BillData;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.event.PayEvent;
import com.mellemex.caihuaprogram.presenter.my.BillContract;
import com.mellemex.caihuaprogram.presenter.my.BillPresenter;
import com.mellemex.caihuaprogram.utils.PayUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.wxpay.WxPay;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBalancesActivity extends BaseMvpActivity<BillPresenter> implements BillContract.View {

    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_payment_choose)
    FlexboxLayout llPaymentChoose;
    @BindView(R.id.tv_asset)
    TextView tvAsset;

    /**
     * Amounts shown on the tiles; a tile's template id is its index plus one, so "100" is sent as
     * id "1" and "1000" as id "6".
     */
    String[] templateMoney = {"100", "200", "300", "400", "500", "1000"};

    //1支付宝 2微信
    String pay_type;

    /**
     * Both stay null until a tile is clicked, and the confirm check relies on that null to detect
     * a missing amount.
     */
    String target_money;
    String target_template_id;

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; without this registration payResult never
        // receives PayEvent posts.
        EventBus.getDefault().register(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("账户余额");
        titleBar.getRight().setText("账单");
        titleBar.getRight().setOnClickListener(view -> {
            startActivity(new Intent(this, BillingRecordsActivity.class));
        });
        for (int i = 0; i < templateMoney.length; i++) {
            String templateId = String.valueOf(i + 1);
            addView(llPaymentChoose, templateMoney[i], templateId);
        }
        findViewById(R.id.tv_withdraw).setOnClickListener(view -> startActivity(new Intent(this, WithdrawActivity.class)));
        // Shows the cached balance at once; the fetch started in onResume replaces it when
        // onUserSuccess arrives.
        tvAsset.setText(MyApplication.getInstance().getUserData().getUser_balance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getuserinfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        // Status 21 refetches user info to refresh the balance, 22 shows a failure toast, and any
        // other status is ignored.
        if (event.getStatus() == 21) {
            mPresenter.getuserinfo();
        }
        if (event.getStatus() == 22) {
            showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                pay_type = "1";
                // Selected state is set on one row and cleared on the other, so only one payment
                // method appears chosen.
                llAlipay.setSelected(true);
                llWechat.setSelected(false);
                break;
            case R.id.ll_wechat:
                pay_type = "2";
                llWechat.setSelected(true);
                llAlipay.setSelected(false);
                break;
            case R.id.btn_sure:
                // Both a payment method and an amount tile are required; the first missing one is
                // reported by toast and no request is sent.
                if (pay_type == null) {
                    showToast("请选择支付方式");
                    return;
                }
                if (target_template_id == null) {
                    showToast("请选择金额");
                    return;
                }
                //充值 type 1支付宝 2微信，target_template_id充值金额模板
                mPresenter.recharge(pay_type, target_template_id);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balances;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected BillPresenter getPresenter() {
        return new BillPresenter();
    }

    @Override
    public void onBillSuccess(List<BillData> data) {

    }

    @Override
    public void onRechargeSuccess(OrderResult data) {
        //支付宝
        if ("1".equals(pay_type)) {
            PayUtils.alipay(this, data.getSign_data());
        } else {
            WxPay.wspay(this, data);
        }

    }

    @Override
    public void onUserSuccess(UserData data) {
        // Updates the screen and the shared application UserData together, so later reads through
        // MyApplication see the new balance.
        tvAsset.setText(data.getUser_balance());
        MyApplication.getInstance().setUserData(data);
    }

    /**
     * Inflates one amount tile with attachToRoot false and adds it to parent explicitly; a tap
     * records the tile's amount and template id and then highlights that tile.
     */
    private void addView(ViewGroup parent, final String money, final String templateId) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_account_balances_item, parent, false);
        TextView textView = view.findViewById(R.id.tv_template);
        textView.setText(String.format("¥%s", money));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountBalancesActivity.this.target_money = money;
                AccountBalancesActivity.this.target_template_id = templateId;
                setSelected(view);
            }
        });
        parent.addView(view);
    }


    /**
     * Walks every child of the amount grid and selects only the one identical to the clicked view,
     * clearing all others; a view not in the grid clears every tile.
     */
    public void setSelected(View view) {
        for (int i = 0; i < llPaymentChoose.getChildCount(); i++) {
            View itemView = llPaymentChoose.getChildAt(i);
            itemView.setSelected(view == itemView);
        }
    }
}
