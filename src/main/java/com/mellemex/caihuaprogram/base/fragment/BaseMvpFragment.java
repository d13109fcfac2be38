/*
 * Adds a presenter to BaseFragment. On the first onCreateView it is built and attached before the
 * parent inflates and runs the hooks, so loadData may already call it. It is detached when the
 * fragment is destroyed.
 */
package com.mellemex.caihuaprogram.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.base.presenter.BaseView;

/**
 * A fragment with a presenter, which is attached before initView and detached on destroy.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps one presenter across view recreation, since onCreateView can run
        // again for the same fragment while onDestroy runs once.
        if (mPresenter == null) {
            mPresenter = getPresenter();
            mPresenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
