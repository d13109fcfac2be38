/*
 * Screen that only sets a title bar text on the bind-phone layout; it loads no data and handles no
 * clicks.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.TitleBar;

public class BindPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }


    @Override
    protected void initView() {

        // The TitleBar is created with this activity and only its title text is set.
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("绑定手机号");
    }
}
