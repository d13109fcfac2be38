/*
 * Binds a SecretDialogFragment to its layout: the constructor stores the content TextView in the
 * fragment and sends clicks on the cancel and confirm views to the fragment's onViewClicked. The
 * clicked view is passed along so one handler can tell the two apart. unbind undoes all of it and
 * may run only once per binding.
 */
package com.mellemex.caihuaprogram.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;

public class SecretDialogFragment_ViewBinding implements Unbinder {
    private SecretDialogFragment target;

    private View viewTvCancel;
    private View viewTvConfirm;

    public SecretDialogFragment_ViewBinding(final SecretDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SecretDialogFragment target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogContent = null;

        // Clearing the listeners drops their references to the fragment, so the views no longer
        // call into it.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
