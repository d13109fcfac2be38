/*
 * Dialog base with a presenter. Unlike BaseMvpFragment, the presenter is created and attached in
 * onViewCreated, so it exists only once the subclass's view does. The dialog keeps the host
 * activity for toasts and detaches the presenter on destroy.
 */
package com.mellemex.caihuaprogram.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.base.presenter.BaseView;

/**
 * A dialog whose subclass inflates its own view; the views are bound and the presenter attached
 * once that view exists.
 */
public abstract class BaseMvpDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {

    protected P mPresenter;
    protected Activity mActivity;

    protected abstract P getPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view passed in, which the subclass produced in its own onCreateView.
        ButterKnife.bind(this, view);
        mPresenter = getPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Covers a dialog destroyed before any view was created, when onViewCreated never set the
        // presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
