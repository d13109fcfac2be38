/*
 * Withdrawal screen that loads its layout, titles the bar, and wires click handlers in initData.
 * The Alipay and WeChat rows act as a two-way choice by flipping their selected states. The bind
 * button opens BindAliAccountActivity for a result, and onActivityResult shows the returned
 * account. The confirm button only closes the screen.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.TitleBar;

public class WithdrawActivity extends BaseActivity {

    /**
     * These fields are package-visible because WithdrawActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.btn_binding)
    TextView btnBinding;
    @BindView(R.id.tv_ali_acc)
    TextView tvAliAcc;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        // The title is set on a TitleBar built from this activity.
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("提现");
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        // Listeners are attached here, so the bound fields must already be non-null when initData
        // runs.
        initClickListen();
    }

    /**
     * Until a row is clicked, the selected state is whatever the layout declares; each click then
     * selects one row and deselects the other.
     */
    private void initClickListen(){
        llAlipay.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                llAlipay.setSelected(true);
                llWechat.setSelected(false);
            }
        });
        llWechat.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                llWechat.setSelected(true);
                llAlipay.setSelected(false);

            }
        });

        btnBinding.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                // Request code 1 is passed, but onActivityResult does not check it, so any OK
                // result carrying the extra is treated as a bound account.
                startActivityForResult(new Intent(WithdrawActivity.this, BindAliAccountActivity.class), 1);
            }
        });
        btnSure.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled results and a null Intent are ignored, and a missing or empty "alipay_acc"
        // extra leaves both texts unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String account = data.getStringExtra("alipay_acc");
            if (!TextUtils.isEmpty(account)) {
                // After a successful bind, the button label changes to "切换账号" and the account line
                // shows the returned value.
                btnBinding.setText("切换账号");
                tvAliAcc.setText("支付宝账号："+ account);
            }
            
        }
    }
}
