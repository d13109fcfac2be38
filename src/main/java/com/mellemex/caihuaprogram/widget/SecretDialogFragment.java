/*
 * Shows a consent text whose two bracketed titles are tappable links that open their pages in the
 * web screen. The confirm button stores the consent flag, closes the dialog and then calls the
 * listener given through setClickListener. The cancel button closes it and finishes the host
 * activity. A listener set after the confirm tap is never told; with none set, confirming only
 * saves the flag and closes.
 */
package com.mellemex.caihuaprogram.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.WebviewActivity;
import com.mellemex.caihuaprogram.application.Constants;
import com.mellemex.caihuaprogram.utils.SPUtil;

/**
 * Privacy consent shown on first launch. Agreeing records "not_first_in" and tells the listener;
 * refusing leaves the app, since the splash goes on only after consent.
 */
public class SecretDialogFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;

    private ClickListener clickListener;

    public interface ClickListener {
        void onClick();
    }

    public SecretDialogFragment() {
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame. The null checks skip this when there is no dialog window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(R.layout.dialog_secret, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        String agreement = "《用户协议》";
        String secret = "《隐私政策》";
        String content = "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在您使用前，请仔细阅读" + agreement + "和"
                + secret + "，我们将严格按照上述协议使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。";
        SpannableString spannable = new SpannableString(content);
        // Each span starts where indexOf finds the title and runs its length, brackets included.
        // Both titles appear once, so each lands on its own text.
        setLink(spannable, content.indexOf(agreement), agreement.length(), Constants.USER_AGREEMENT_URL);
        setLink(spannable, content.indexOf(secret), secret.length(), Constants.USER_SECRET_URL);
        tvDialogContent.setText(spannable);
        // Without LinkMovementMethod the spans are colored but taps never reach them. The
        // transparent highlight hides the press background on a tapped link.
        tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDialogContent.setHighlightColor(Color.TRANSPARENT);
    }

    private void setLink(SpannableString spannable, int start, int length, String url) {
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // requireActivity throws if the fragment is no longer attached when the link is
                // tapped.
                WebviewActivity.enterWebViewActivity(requireActivity(), url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in the accent orange with the default underline turned off.
                ds.setColor(Color.parseColor("#F2771F"));
                ds.setUnderlineText(false);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The flag is stored before dismissing and calling the listener, so whatever the
                // listener starts already sees consent saved.
                SPUtil.saveboolean("not_first_in", true);
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick();
                }
                break;
            case R.id.tv_cancel:
                // Nothing starts the splash countdown without consent, so refusing closes it.
                dismiss();
                requireActivity().finish();
                break;
            default:
                break;
        }
    }
}
