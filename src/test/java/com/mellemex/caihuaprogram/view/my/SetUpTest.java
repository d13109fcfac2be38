/*
 * Tests what the settings entry of the "my" tab leads to, and the pages that only show a layout,
 * each opened from the screen that calls it. Every test signs in a user from AppRun.newMobile, so
 * no two tests share an account, cart or server record. settingsThenLogout checks the about and
 * link pages and compares the server's version with the installed one. It then logs out and
 * expects both the app and the server to forget the account. feedbackWithPhotos adds and removes
 * photos before sending. The last test walks the withdraw, bind, store-application and
 * store-qualification pages.
 */
package com.mellemex.caihuaprogram.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.Constants;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Settings, feedback, and the screens that only show their layout, each from its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class SetUpTest {

    @Test
    public void settingsThenLogout() throws Exception {
        // The mobile is kept because the server is later asked for this user's client id by it.
        String mobile = AppRun.newMobile();
        Activity settings = MyTab.enter(AppRun.login(mobile), R.id.iv_setting);
        // The page's texts are checked in the order they appear, joined by " | ".
        assertTrue(AppRun.texts(settings).contains("设置 | 关于我们 | 意见反馈 | 用户协议 | 隐私政策 | 绑定手机号 | 检查更新 | 退出登录"));
        AppRun.click(settings.findViewById(R.id.tv_about));
        // The about page must show the installed version, 1.0.0.
        assertTrue(AppRun.texts(AppRun.next()).matches(".*关于我们.*1\\.0\\.0.*"));
        AppRun.click(settings.findViewById(R.id.tv_user_agreement));
        // Each legal entry starts a screen whose "url" extra is the matching constant.
        assertEquals(Constants.USER_AGREEMENT_URL, AppRun.started().getStringExtra("url"));
        AppRun.click(settings.findViewById(R.id.tv_user_secret));
        assertEquals(Constants.USER_SECRET_URL, AppRun.started().getStringExtra("url"));

        // The server's version against the installed one.
        AppRun.click(settings.findViewById(R.id.tv_check_version));
        // The installed version equals the server's, so the check only shows the "already the
        // latest version" toast.
        AppRun.until("the version", () -> "已是最新版本".equals(AppRun.toast()));
        // Lowering the installed versionName through Robolectric's package manager shadow makes
        // the server's 1.0.0 newer, so the second check must open the new-version dialog.
        Shadows.shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "0.9.5";
        AppRun.click(settings.findViewById(R.id.tv_check_version));
        AppRun.until("the new version", () -> AppRun.dialog() != null
                && AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("发现新版本1.0.0"));
        // The update dialog is closed before the test goes on.
        AppRun.dialog().dismiss();

        // A client id is registered on the server first, so the assertion on clientId after logout
        // shows that logout cleared it.
        AppRun.api("GET", "user/clientid", "client_id", "cid-" + mobile);
        AppRun.click(settings.findViewById(R.id.tv_logout));
        AppRun.until("the logout", settings::isFinishing);
        Intent login = AppRun.started();
        // The login screen must clear the task, so nothing of the signed-in screens stays behind
        // it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(AppRun.server().clientId(mobile));
        assertFalse(MyApplication.getInstance().isLogin());
        assertNull("nothing of the account is kept", MyApplication.getInstance().getUserData());
        // Starting the login intent again must show the login page and leave it open, now that the
        // user is signed out.
        Activity again = AppRun.start(login);
        assertTrue(AppRun.texts(again).contains("登录注册"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void feedbackWithPhotos() throws Exception {
        // MyTab.enter with only an id signs a new user in by itself.
        AppRun.click(MyTab.enter(R.id.iv_setting).findViewById(R.id.tv_feedback));
        Activity feedback = AppRun.next();
        assertTrue(AppRun.texts(feedback).contains("意见反馈"));
        AppRun.click(feedback.findViewById(R.id.btn_feed_back));
        // With no text entered, sending is refused with a toast and nothing is sent.
        assertEquals("请输入问题", AppRun.toast());

        // The add button is a child of this container, so two photos give 3 children and a third
        // photo gives 4.
        ViewGroup photos = feedback.findViewById(R.id.layout_photo_container);
        AppRun.click(feedback.findViewById(R.id.image_add_photo));
        AppRun.pickImages(feedback, 2);
        AppRun.until("both photos", () -> photos.getChildCount() == 3);
        AppRun.click(feedback.findViewById(R.id.image_add_photo));
        AppRun.pickImage(feedback);
        AppRun.until("the third photo", () -> photos.getChildCount() == 4);
        // Deleting the first photo drops the container back to 3 children, which leaves two photos
        // to upload.
        AppRun.click(photos.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals(3, photos.getChildCount());
        ((EditText) feedback.findViewById(R.id.et_feed_beack)).setText("菜不新鲜");
        AppRun.click(feedback.findViewById(R.id.btn_feed_back));
        AppRun.until("the feedback sent", feedback::isFinishing);
        // Splitting the first store/feedback request on the form-encoded "files%2Fupload" and
        // taking one less than the part count gives its number of uploads:
        // "a…files%2Fupload…b…files%2Fupload…c" gives 3 parts, so 2 photos.
        assertEquals(2, AppRun.sent("store/feedback").get(0).split("files%2Fupload").length - 1);
    }

    @Test
    public void layoutOnlyScreensFromTheirCallers() throws Exception {
        // One signed-in main screen is reused for every entry below.
        Activity main = AppRun.login(AppRun.newMobile());
        AppRun.click(MyTab.enter(main, R.id.iv_setting).findViewById(R.id.tv_bind_phone));
        assertTrue(AppRun.texts(AppRun.next()).contains("绑定手机号 | 获取验证码"));

        // The withdraw page is reached from the account-balance entry of the "my" tab.
        AppRun.click(MyTab.enter(main, R.id.rl_account_balances).findViewById(R.id.tv_withdraw));
        Activity withdraw = AppRun.next();
        assertTrue(AppRun.texts(withdraw).contains("提现 | 可提现金额"));
        AppRun.click(withdraw.findViewById(R.id.btn_binding));
        Activity bind = AppRun.next();
        assertTrue(AppRun.texts(bind).contains("确认绑定"));
        // The bind page is closed without binding, and its result is handed back to the withdraw
        // page, which must still show the account as unbound.
        bind.finish();
        AppRun.result(withdraw, bind);
        assertTrue(AppRun.texts(withdraw).contains("支付宝账号：未绑定"));
        AppRun.click(withdraw.findViewById(R.id.btn_sure));
        // Confirming on the withdraw page closes it.
        assertTrue(withdraw.isFinishing());

        // A store application under review.
        AppRun.api("GET", "user/applystore", "store_login_name", "a", "store_login_password", "b", "store_name", "c",
                "store_user_name", "d", "store_mobile", "13800138000");
        // With an application posted and under review, the store-application entry shows its
        // review panel instead of the form.
        Activity shopsIn = MyTab.enter(main, R.id.tv_shops_in);
        AppRun.until("the review panel", () -> AppRun.texts(shopsIn).contains("信息审核中"));
        // The status line and the content line each open their own page, the second one with the
        // progress view.
        AppRun.click(shopsIn.findViewById(R.id.tv_status));
        assertTrue(AppRun.texts(AppRun.next()).contains("店铺入驻 | 信息审核中"));
        AppRun.click(shopsIn.findViewById(R.id.tv_content));
        assertTrue(AppRun.texts(AppRun.next()).contains("查看进度"));

        // The store's details page (store page, "more").
        GoodsListActivity.enterGoodsListActivity(main, "11");
        // Store "11" opens, and the test waits until its name has loaded before asking for "more".
        Activity store = AppRun.next();
        AppRun.until("the store", () -> ((android.widget.TextView) store.findViewById(R.id.tv_shop_name)).length() > 0);
        AppRun.click(store.findViewById(R.id.tv_more));
        Activity details = AppRun.next();
        ((ViewPager2) details.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // After jumping the pager to its second page without animation, a short idle lets that
        // page settle before its qualification entry is tapped.
        AppRun.idle(100);
        AppRun.click(details.findViewById(R.id.layout_qualification));
        assertTrue(AppRun.texts(AppRun.next()).contains("营业资质"));
    }
}
