/*
 * Splash screen that shows an ad cover during a five-second countdown, then opens the main screen
 * or the login screen. initView starts both the presenter's cover request and the one-second
 * countdown. On later launches this happens at once; on the first launch it waits until the user
 * confirms the dialog. The countdown, the skip label, a banner tap and the cover callback can each
 * end the screen. The shared handler's pending tick is removed on a skip, on a banner tap and in
 * onDestroy.
 */
package com.mellemex.caihuaprogram.view.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.MainActivity;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.presenter.login.LoadingContract;
import com.mellemex.caihuaprogram.presenter.login.LoadingPresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.SPUtil;
import com.mellemex.caihuaprogram.widget.SecretDialogFragment;

public class LoadingActivity extends BaseMvpActivity<LoadingPresenter> implements LoadingContract.View {
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Seconds shown on the skip label. Starting at 5, the label reads 5s, then 4s down to 0s at
     * about five seconds, and finishLoading runs on the sixth tick.
     */
    private int delay=5;
    Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoadingPresenter getPresenter() {
        return new LoadingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        tvNext.setText(String.format("跳过 %ss", delay));
        // The flag is only read here. While it is false nothing starts until the dialog is
        // confirmed, and setCancelable(false) keeps that dialog from being dismissed.
        if (!SPUtil.getBoolean("not_first_in")){
            SecretDialogFragment secretDialogFragment=new SecretDialogFragment();
            secretDialogFragment.setClickListener(new SecretDialogFragment.ClickListener() {
                @Override
                public void onClick() {
                    mPresenter.getAdCover();
                    handler.postDelayed(action, 1000);
                }
            });
            secretDialogFragment.show(getSupportFragmentManager(),"secret");
            secretDialogFragment.setCancelable(false);
        }else {
            mPresenter.getAdCover();

            handler.postDelayed(action,1000);
        }
    }
    private Runnable action = new Runnable() {

        @Override
        public void run() {
            // While delay is above zero, each run decrements it, updates the label and reposts
            // itself. The run that finds zero leaves the screen instead of reposting, which ends
            // the loop.
            if(delay==0){

                finishLoading();
            }else{
                delay--;

                handler.postDelayed(this, 1000);
                tvNext.setText(String.format("跳过 %ss", delay));
            }

        }
    };
    @Override
    protected void onClick() {

    }
    /**
     * MainActivity is chosen only when the app is marked logged in and also holds user data;
     * otherwise LoginActivity. Either way this screen finishes, so back does not return to it.
     */
    private void finishLoading(){
        if (MyApplication.getInstance().isLogin()&& MyApplication.getInstance().getUserData()!=null){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }
    @Override
    public void onBannerSuccess(final BannerData bannerData) {
        // A missing result or cover URL ends the splash at once instead of waiting out the
        // countdown.
        if (bannerData!=null&&bannerData.getBanner_cover()!=null){
            GlideUtils.showImage(this.ivBanner,bannerData.getBanner_cover());
            this.ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored without user data. The tick is removed before launching so
                    // the countdown cannot start a second screen, and the banner is passed as the
                    // "bannerData" extra.
                    if (MyApplication.getInstance().getUserData()!=null){
                        handler.removeCallbacks(action);
                        startActivity(new Intent(LoadingActivity.this, MainActivity.class).putExtra("bannerData",bannerData));
                        finish();
                    }

                }
            });
        }else {
            finishLoading();
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Cancels the pending tick so the runnable cannot call finishLoading a second time.
        handler.removeCallbacks(action);
        finishLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable never updates the label or starts an activity
        // after destroy.
        handler.removeCallbacks(action);
    }
}
