/*
 * Login screen offering phone plus SMS-code login and WeChat authorization, both ending in the
 * presenter's confirmCode call. The code button checks the number, disables itself and asks the
 * presenter for a code; contract callbacks then start the 60-second countdown or re-enable the
 * button. WeChat login sends an authorization request, waits for an "authlogin" broadcast, reads
 * the stored code and passes it to the presenter. That step's openid and profile feed confirmCode.
 * If the server reports no bound phone, the screen switches to bind mode and the next phone login
 * carries the saved openid, nickname and avatar.
 */
package com.mellemex.caihuaprogram.view.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.MainActivity;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.WebviewActivity;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.WechatData;
import com.mellemex.caihuaprogram.presenter.login.LoginContract;
import com.mellemex.caihuaprogram.presenter.login.LoginPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_user_secret)
    TextView tvUserSecret;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.layout_wechat_login)
    LinearLayout layout_wechat_login;
    @BindView(R.id.tv_login_text)
    TextView tv_login_text;
    private CountDownTimer timer;
    private static final String TAG = "LoginActivity";
    //注册登录广播
    private ReceiveBroadCast receiveBroadCast;
    /**
     * These three are set only by onwechatSuccess and stay null until then. Every later phone
     * login sends them along with the number.
     */
    private String openid;
    private String user_avatar;
    private String user_nickname;
    private TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        initTextViewCountdown();
        // A logged-in session skips straight to the main screen and closes this one.
        if (MyApplication.getInstance().isLogin()){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void setTextViewCountDown() {
        // Relies on the timer built in initData and not yet cleared by stopTime.
        timer.start();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar=new TitleBar(this);
        titleBar.setTitle("登录注册");
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void goToNextPage(UserData userData) {
        // Both the login flag and the user data are stored, because LoadingActivity checks both
        // when choosing the next screen.
        MyApplication.getInstance().setIsLogin(true);
        MyApplication.getInstance().setUserData(userData);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    @Override
    public void loginError(String msg) {
        // Matches on the server message text. An unbound-phone error keeps the user here in bind
        // mode with the WeChat option hidden; any other error is only shown as a toast.
        if(msg.contains("未绑定手机号")){
            titleBar.setTitle("绑定手机号");
            tv_login_text.setText("请绑定手机号完成登录操作");
            layout_wechat_login.setVisibility(View.GONE);
        }else{
            showToast(msg);
        }

    }
    @Override
    public void setButtonEnable() {
        tvCountdown.setEnabled(true);
    }
    @Override
    public void onwechatSuccess(WechatData wechatData) {
        try {
            openid = wechatData.getOpenid();
            // getString throws when nickname or headimgurl is absent. In that case the stack trace
            // is printed and confirmCode is never called.
            JSONObject object = new JSONObject(wechatData.getUserInfo());
            user_nickname = object.getString("nickname");
            user_avatar = object.getString("headimgurl");
            // Only the openid goes out first; the nickname and avatar stay in fields for a later
            // phone binding.
            mPresenter.confirmCode(null,null,openid,null,null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @OnClick({R.id.iv_wx_login, R.id.tv_login, R.id.tv_countdown, R.id.tv_user_agreement, R.id.tv_user_secret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wx_login:
                weChatAuth();
                break;
            case R.id.tv_login:
                // The number, the code and the agreement box are checked in that order, and each
                // check stops at its first failure with a toast.
                if (!CommonUtil.isMobile(etMobile.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (etCode.getText().toString().trim().length() < 1) {
                    showToast("请输入验证码");
                    return;
                }
                if (!checkbox.isChecked()){
                    showToast("请先同意协议和条款");
                    return;
                }
                mPresenter.confirmCode(etMobile.getText().toString(),etCode.getText().toString(),openid,user_nickname,user_avatar);
                break;
            case R.id.tv_user_agreement:
                WebviewActivity.enterWebViewActivity(this,"https://www.legal-pages.example/user/useragreement");
                break;
            case R.id.tv_user_secret:
                WebviewActivity.enterWebViewActivity(this,"https://www.legal-pages.example/user/usersecret");
                break;
            case R.id.tv_countdown:
                if (!CommonUtil.isMobile(etMobile.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // Disabled before the request so it cannot be tapped again. setButtonEnable or the
                // timer's onFinish enables it again.
                tvCountdown.setEnabled(false);
                mPresenter.getCode(etMobile.getText().toString());
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // register only once so repeated resumes don't leak receivers
        if (receiveBroadCast == null) {
            receiveBroadCast=new ReceiveBroadCast();
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction("authlogin");
            // On Android 13 and later the receiver is registered as not exported, so only
            // broadcasts from this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiveBroadCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiveBroadCast, intentFilter);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching views after destroy.
        stopTime();
        // Pairs with the single registration made in onResume, which a screen finished at once
        // never reached.
        if (receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
        }
    }

    public void initTextViewCountdown() {
        // Runs 60 s in total with a tick each second. The label shows whole seconds left by
        // integer division; for example, 45,500 ms left shows "45s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvCountdown != null) {
                    tvCountdown.setText(String.format("%ss后重新获取", String.valueOf(millisUntilFinished / 1000)));
                }
            }
            @Override
            public void onFinish() {
                // Restores the button for a new request once the full minute has passed.
                tvCountdown.setEnabled(true);
                tvCountdown.setText("发送验证码");
            }

        };
    }

    public void stopTime() {
        // The null check lets this run more than once; the timer is dropped after cancelling.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 微信授权
     */
    private void weChatAuth(){
        // Only sends the user-info authorization request. The resulting code is picked up later by
        // getAccessToken, after an "authlogin" broadcast.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req=new SendAuth.Req();
        req.scope="snsapi_userinfo";
        req.state="wx_login_duzun";
        wxapi.sendReq(req);
    }


    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "authlogin" broadcast starts the openid step; the intent's contents are not
            // read.
            getAccessToken();
        }
    }
    public void getAccessToken() {
        // The code comes from the "WX_SP" preferences rather than the intent, and it is passed to
        // useropenid unchecked.
        String code = getApplicationContext()
                .getSharedPreferences("WX_SP", Context.MODE_PRIVATE).getString("code", "");
        Log.d("code", "-----获取到的code----");
        mPresenter.useropenid(code);
    }

}
