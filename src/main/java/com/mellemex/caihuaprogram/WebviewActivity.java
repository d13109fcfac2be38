package com.mellemex.caihuaprogram;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.TitleBar;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The extra key "url" must match the one read in initView, or no page is ever loaded.
     */
    public static void enterWebViewActivity(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebviewActivity.class).putExtra("url", url));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Created before loading starts because onReceivedTitle writes into it as soon as the page
        // reports a title.
        titleBar = new TitleBar(this);

        loadWebView(getIntent().getStringExtra("url"), webview);

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView(final String url, WebView webview) {
        // With a null or empty URL the method returns before any setting or client is applied, so
        // the screen stays blank.
        if (TextUtils.isEmpty(url)) return;
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Every load goes to the network and ignores cached copies.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setAllowFileAccess(true);
        // The mixed-content setting exists only from Lollipop on, so older devices keep their
        // default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value, say 40 after an earlier load
                // finished, makes it visible again and shows 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.setTitle(title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Route newer API calls through the same back-link handling
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from trying to load the back link itself. Any
                // other URL returns false and loads as usual.
                if (url.contains("mlt://back")) {
                    finish();
                    return true;
                }
                return false;
            }

        });
        webview.loadUrl(url);

    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
        // pauseTimers affects every WebView in the process, not only this one, and is undone by
        // resumeTimers in onResume.
        webview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.resumeTimers();
        webview.onResume();
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        webview = null;
        super.onDestroy();
    }
}
