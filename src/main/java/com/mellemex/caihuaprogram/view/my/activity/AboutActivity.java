/*
 * Shows a static about screen: a title bar with a fixed title and a text view that displays the
 * app's version name, laid out from the about layout.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initView() {
        new TitleBar(this).setTitle("关于我们");
    }

    @Override
    protected void initData() {
        // The version name is read through CommonUtil with this activity as context and written
        // into the bound tvVersion, so the binding must already be in place when this runs.
        tvVersion.setText(CommonUtil.getAppVersionName(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onClick() {

    }
}
