/*
 * Settings screen: each row tapped in onViewClicked either opens another screen or starts a
 * presenter request whose answer comes back through a View callback. The version check compares
 * the server's androidLatestVersion with the installed version name numerically, part by part, and
 * offers the download address only when the server's is newer. Signing out clears the login flag
 * and user data, then restarts at the login screen in a fresh task.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.WebviewActivity;
import com.mellemex.caihuaprogram.application.Constants;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.VersionData;
import com.mellemex.caihuaprogram.presenter.my.SetUpContract;
import com.mellemex.caihuaprogram.presenter.my.SetUpPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.login.activity.LoginActivity;

/**
 * 设置: about, feedback, the agreement pages, phone binding, the version check and signing out.
 */
public class SetUpActivity extends BaseMvpActivity<SetUpPresenter> implements SetUpContract.View {

    /**
     * Each call builds a new presenter, so the base class is expected to call it once per screen.
     */
    @Override
    protected SetUpPresenter getPresenter() {
        return new SetUpPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBar(this).setTitle("设置");
    }

    /**
     * Nothing loads on entry; requests go out only when a row is tapped.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onClick() {
    }

    @OnClick({R.id.tv_about, R.id.tv_feedback, R.id.tv_user_agreement, R.id.tv_user_secret,
            R.id.tv_bind_phone, R.id.tv_check_version, R.id.tv_logout})
    public void onViewClicked(View view) {
        // Ids absent from the switch fall through with no effect; the @OnClick list and these
        // cases must be kept in step.
        switch (view.getId()) {
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_user_agreement:
                WebviewActivity.enterWebViewActivity(this, Constants.USER_AGREEMENT_URL);
                break;
            case R.id.tv_user_secret:
                WebviewActivity.enterWebViewActivity(this, Constants.USER_SECRET_URL);
                break;
            case R.id.tv_bind_phone:
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.tv_check_version:
                // The answer arrives in onVersionSuccess.
                mPresenter.getVersion();
                break;
            case R.id.tv_logout:
                // Local sign-out happens only in onLogout, not here.
                mPresenter.cidunbind();
                break;
        }
    }

    /**
     * A newer androidLatestVersion than the installed one shows its download address; anything else
     * is reported as up to date.
     */
    @Override
    public void onVersionSuccess(VersionData data) {
        // Example: server "1.10.0", installed "1.9": the first parts are both 1, then 10 > 9 gives
        // 1, so the dialog opens. Server "1.9" against installed "1.9.0" gives 0 and the toast.
        if (data == null || TextUtils.isEmpty(data.getAndroidLatestVersion())
                || compareVersion(data.getAndroidLatestVersion(), CommonUtil.getAppVersionName(this)) <= 0) {
            showToast("已是最新版本");
            return;
        }
        // An empty url still opens the dialog, but with only the title and the cancel button.
        String url = data.getAndroidDownloadUrl();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本" + data.getAndroidLatestVersion())
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(url)) {
            builder.setMessage("下载地址：" + url)
                    .setPositiveButton("去下载", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
        builder.create().show();
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10.0" is newer than "1.9"); a missing or
     * non-numeric part counts as 0.
     */
    private static int compareVersion(String one, String two) {
        // The dot is escaped because split takes a regex: a bare "." matches every character and
        // would leave an empty array.
        String[] a = one.trim().split("\\.");
        // A null installed version counts as all zeros, so any latest version with a nonzero part
        // is newer.
        String[] b = two == null ? new String[0] : two.trim().split("\\.");
        // The loop runs over the longer array, padding the shorter with zeros, so "1.0" and "1"
        // compare equal.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                // The first unequal part decides; later parts are never read.
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        try {
            // Empty parts, non-numeric parts such as "2-beta" and values beyond int range all
            // reach the catch below and count as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onLogout() {
        // The login flag and the user data are cleared before LoginActivity starts, so it finds no
        // signed-in user.
        MyApplication.getInstance().setIsLogin(false);
        MyApplication.getInstance().clearUserData();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from the login screen cannot
        // reach screens of the signed-out user.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
