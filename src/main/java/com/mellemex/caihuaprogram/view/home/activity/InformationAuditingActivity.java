/*
 * Shows a static store-onboarding screen; it only inflates its layout and sets the title bar text,
 * with no data loading or click handling.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.TitleBar;

public class InformationAuditingActivity extends BaseActivity {

    @Override
    protected void initView() {
        new TitleBar(this).setTitle("店铺入驻");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_auditing;
    }
}
