/*
 * The subclass builds the presenter in getPresenter and the presenter gets this screen as its
 * view. Only then do the layout and the hooks of BaseActivity run, so initData may already call
 * the presenter.
 */
package com.mellemex.caihuaprogram.base.activity;

import android.os.Bundle;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.base.presenter.BaseView;

/**
 * A screen with a presenter, which is attached before initView and detached on destroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = getPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty so that MVP screens need not override it.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
