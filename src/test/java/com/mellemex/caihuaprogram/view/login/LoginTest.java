/*
 * Covers LoginActivity against the local ShopServer. setUp starts a new login screen and keeps its
 * send-code button, and the tests type into fields, click, and read toasts through clickForToast.
 * The SMS test walks the local checks in order, then the code countdown, a wrong code and a real
 * sign-in. Another points the app at an unreachable server to see a code request fail, the WeChat
 * test plays the part of the WeChat callback to reach phone binding, and the last opens the two
 * agreement pages.
 */
package com.mellemex.caihuaprogram.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.MainActivity;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.WebviewActivity;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.view.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** Login by SMS code, WeChat login and phone binding, the agreement pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class LoginTest {

    /**
     * Reports the codes the server issued, so a test can sign in without an SMS.
     */
    private ShopServer server;
    private Activity login;
    /**
     * The send-code button, which also shows the countdown; several checks read its text and
     * enabled state.
     */
    private TextView countdown;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        countdown = login.findViewById(R.id.tv_countdown);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Clicks, and returns the toast it showed (null if none). */
    private String clickForToast(int id) {
        // Clears earlier toasts so a leftover one is not read as this click's.
        ShadowToast.reset();
        AppRun.click(login.findViewById(id));
        return AppRun.toast();
    }

    @Test
    public void smsLoginChecksInOrderThenRefusesWrongCodeThenSignsIn() {
        String mobile = AppRun.newMobile();
        // Ten digits, so the mobile check refuses it before any other check runs.
        type(R.id.et_mobile, "1380013800");
        type(R.id.et_code, "123456");
        assertEquals("请输入正确的手机号", clickForToast(R.id.tv_login));
        type(R.id.et_mobile, mobile);
        // After the mobile passes, a blank code is refused even though it is not empty.
        type(R.id.et_code, "  ");
        assertEquals("请输入验证码", clickForToast(R.id.tv_login));
        type(R.id.et_code, "123456");
        // The agreement box is checked last, so all three local checks run before anything is
        // sent.
        assertEquals("请先同意协议和条款", clickForToast(R.id.tv_login));
        // A null lastCode proves no code was requested for this number during the checks.
        assertNull("nothing was asked of the server", server.lastCode(mobile));

        AppRun.click(countdown);
        // The button is disabled as soon as it is clicked, before the server answers.
        assertFalse(countdown.isEnabled());
        AppRun.until("the countdown", () -> countdown.getText().toString().endsWith("s后重新获取"));
        assertFalse(countdown.isEnabled());
        // Sixty seconds of simulated time run the countdown out, enabling the button again and
        // restoring its label.
        AppRun.idle(60000);
        assertTrue("the countdown ends", countdown.isEnabled());
        assertEquals("发送验证码", countdown.getText().toString());

        String code = server.lastCode(mobile);
        // Chooses a code sure to differ from the real one: 000000, or 111111 when the real code is
        // 000000.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ShadowToast.reset();
        AppRun.click(login.findViewById(R.id.tv_login));
        AppRun.until("the refusal", () -> AppRun.toast() != null);
        assertEquals("验证码错误", AppRun.toast());
        assertFalse(login.isFinishing());
        // A wrong code stores no user in the application.
        assertNull(MyApplication.getInstance().getUserData());

        type(R.id.et_code, code);
        AppRun.click(login.findViewById(R.id.tv_login));
        AppRun.until("the main screen", login::isFinishing);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertTrue(MyApplication.getInstance().isLogin());
        UserData user = MyApplication.getInstance().getUserData();
        assertEquals(mobile, user.getUser_mobile());
        assertNotNull(user.getToken());

        // signed in, the login screen goes on to the main screen and ends in its onCreate, so
        // Android destroys it without resuming it
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).create();
        assertTrue(again.get().isFinishing());
        again.destroy();
        assertEquals(MainActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void wrongPhoneAsksNothingAndRefusedCodeRequestReenablesButton() throws Exception {
        // Eleven digits but starting with 2, so the mobile check looks at more than the length.
        type(R.id.et_mobile, "23800138000");
        assertEquals("请输入正确的手机号", clickForToast(R.id.tv_countdown));
        // Stays enabled because nothing was requested.
        assertTrue(countdown.isEnabled());

        // The login screen is started again after this change and its button looked up again.
        AppRun.pointAt("http://127.0.0.1:9/");
        login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        countdown = login.findViewById(R.id.tv_countdown);
        type(R.id.et_mobile, AppRun.newMobile());
        ShadowToast.reset();
        AppRun.click(countdown);
        // Waits for both the button being enabled again and the toast, so the failure handling has
        // finished.
        AppRun.until("the refusal", () -> countdown.isEnabled() && AppRun.toast() != null);
        assertEquals("网络连接失败，请稍后重试", AppRun.toast());
        // The label goes back to its idle text instead of a countdown.
        assertEquals("发送验证码", countdown.getText().toString());
    }

    @Test
    public void weChatLoginShowsNothingWithoutWeChatAndUnboundOpenidSwitchesToBinding() throws Exception {
        // The WeChat stand-in reports WeChat missing: sendReq sends nothing and the screen shows nothing.
        assertNull(clickForToast(R.id.iv_wx_login));
        // Nothing started and no dialog: the click has no visible effect.
        assertNull(AppRun.started());
        assertNull(AppRun.dialog());

        // WXEntryActivity's part of a sign-in: the code stored, then the "authlogin" broadcast.
        String wxCode = "wx-" + AppRun.newMobile();
        // Stores the code under "code" in the "WX_SP" preferences; the broadcast then tells the
        // login screen to read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("WX_SP", Context.MODE_PRIVATE)
                .edit().putString("code", wxCode).apply();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("authlogin"));
        // No user is bound to this code's account yet, so the screen switches to binding mode.
        AppRun.until("the binding mode", () -> AppRun.texts(login).contains("绑定手机号"));
        assertTrue(AppRun.texts(login).contains("请绑定手机号完成登录操作"));
        // The WeChat login row is hidden while binding.
        assertEquals(View.GONE, login.findViewById(R.id.layout_wechat_login).getVisibility());
        assertNull("the refusal is not toasted", AppRun.toast());

        // The phone login that follows binds the WeChat account and takes its name and picture.
        String mobile = AppRun.newMobile();
        // A phone sign-in on this same screen, which carries out the binding.
        AppRun.signIn(login, mobile);
        UserData user = MyApplication.getInstance().getUserData();
        assertTrue(user.getUser_nickname().startsWith("微信用户"));
        assertNotNull(user.getUser_avatar());

        // The server now signs this WeChat account in without a phone, as the same user.
        String openid = AppRun.call("GET", "user/openid?wx_code=" + wxCode).getAsJsonObject().get("openid").getAsString();
        JsonObject again = AppRun.call("GET", "user/login?is_ios=0&openid=" + openid).getAsJsonObject();
        // The openid login returns the user_id of the phone user, so both ways reach one account.
        assertEquals(user.getUser_id(), again.get("user_id").getAsString());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        // Links and URLs are paired by index.
        int[] links = {R.id.tv_user_agreement, R.id.tv_user_secret};
        String[] urls = {"https://www.legal-pages.example/user/useragreement", "https://www.legal-pages.example/user/usersecret"};
        for (int i = 0; i < links.length; i++) {
            AppRun.click(login.findViewById(links[i]));
            Activity page = AppRun.next();
            assertTrue(page instanceof WebviewActivity);
            assertEquals(urls[i], page.getIntent().getStringExtra("url"));
            // Checking both the intent extra and the URL the WebView loaded shows the page loads
            // what it was given.
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // The login screen stays open under the pages.
        assertFalse(login.isFinishing());
    }
}
