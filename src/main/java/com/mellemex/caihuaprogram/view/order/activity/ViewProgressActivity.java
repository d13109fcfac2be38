/*
 * Shows the activity_view_progress layout and nothing more: every hook it overrides is empty, so
 * there is no data loading and no click handling.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;

public class ViewProgressActivity extends BaseActivity {


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_progress;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onClick() {

    }
}
