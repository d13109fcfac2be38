/*
 * Base for screens whose subclasses supply only a layout id and three setup hooks. BaseMvpActivity
 * builds on it by attaching its presenter before this onCreate runs.
 */
package com.mellemex.caihuaprogram.base.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds its views, then runs initView, initData and onClick in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This must come after setContentView, because ButterKnife looks the views up in the
        // layout just set, and the hooks below may use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        onClick();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onClick();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
