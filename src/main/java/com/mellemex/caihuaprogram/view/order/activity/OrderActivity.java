/*
 * Hosts an OrderFragment under a fixed title and opens it at the tab the caller chose.
 * enterOrderActivity passes the tab index as the "tabIndex" extra, and initView reads it back,
 * defaulting to 0 when the extra is missing.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.content.Context;
import android.content.Intent;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.order.fragment.OrderFragment;

public class OrderActivity extends BaseActivity {

    public static void enterOrderActivity(Context context, int tabIndex) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("我的订单");
        int index = getIntent().getIntExtra("tabIndex", 0);
        OrderFragment fragment = OrderFragment.newInstance(index);
        // add, rather than replace, places the fragment into the R.id.fragment container on top of
        // anything already there.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }
}
