/*
 * Checks the launch screen against the local server. launchWithCover starts the app through its
 * launcher intent, accepts the privacy dialog when it is present, and waits until the ad cover has
 * loaded. The tests then drive the countdown with simulated time, tap the cover or the skip
 * button, and read the intents the splash starts. The cover leads on only for a signed-in user,
 * and a tap or skip must also stop the countdown from starting anything later.
 */
package com.mellemex.caihuaprogram.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.MainActivity;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.view.login.activity.LoginActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With the server: the splash shows the ad cover, counts down, and its tap or skip leads on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        // Called for its effect; the server it returns is not kept.
        AppRun.server();
    }

    /** Launches the app as the launcher would, agrees to the privacy dialog if it shows, and waits for the cover. */
    private Activity launchWithCover() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Activity splash = AppRun.start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        // The privacy dialog is a DialogFragment tagged "secret" and may be absent.
        DialogFragment consent = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("secret");
        if (consent != null) {
            AppRun.click(consent.getDialog().findViewById(R.id.tv_confirm));
        }
        ImageView cover = splash.findViewById(R.id.iv_banner);
        // The cover counts as shown once the ImageView has a drawable.
        AppRun.until("the ad cover", () -> cover.getDrawable() != null);
        return splash;
    }

    @Test
    public void coverTapWithoutUserIsIgnoredAndCountdownReachesLogin() {
        Activity splash = launchWithCover();
        TextView skip = splash.findViewById(R.id.tv_next);
        AppRun.click(splash.findViewById(R.id.iv_banner));
        // started() stays null: no activity was launched.
        assertNull("no user cached: the tap is ignored", AppRun.started());

        AppRun.idle(1000);
        // One second in, the label reads 4s, so counting starts from 5.
        assertEquals("跳过 4s", skip.getText().toString());
        AppRun.idle(4000);
        // At 0s the splash is still open; it finishes one second later, six seconds after the
        // cover showed.
        assertEquals("跳过 0s", skip.getText().toString());
        assertFalse(splash.isFinishing());
        AppRun.idle(1000);
        assertTrue(splash.isFinishing());
        assertTrue(AppRun.next() instanceof LoginActivity);
    }

    /** A shared link opened while nobody is signed in leads to login, as the splash would. */
    @Test
    public void linkWithoutUserLeadsToLogin() {
        // link opens a shared link carrying goods_id 105 and returns the screen it leads to.
        assertTrue(AppRun.link("goods_id=105") instanceof LoginActivity);
    }

    @Test
    public void loggedInCoverTapOpensMainWithBannerAndSkipOpensMain() throws Exception {
        // A signed-in user is needed for the cover tap to act.
        AppRun.login(AppRun.newMobile());
        Activity splash = launchWithCover();
        AppRun.click(splash.findViewById(R.id.iv_banner));
        assertTrue(splash.isFinishing());
        Intent main = AppRun.started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The tapped banner reaches MainActivity as a serializable extra; target_id 12 with
        // detail_type 1 leads to store 12.
        BannerData banner = (BannerData) main.getSerializableExtra("bannerData");
        assertEquals("12", banner.getTarget_id());
        assertEquals("1", banner.getDetail_type());
        // Starting the main screen with that intent makes it open the banner's target.
        AppRun.start(main);
        Intent store = AppRun.started();
        assertEquals("the main screen opens the cover's store", GoodsListActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("12", store.getStringExtra("store_id"));
        // Seven seconds pass the countdown's end, so anything started now would come from a
        // countdown still running.
        AppRun.idle(7000);
        assertNull("the countdown stopped with the tap", AppRun.started());

        splash = launchWithCover();
        AppRun.click(splash.findViewById(R.id.tv_next));
        assertTrue(splash.isFinishing());
        main = AppRun.started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A skip carries no banner.
        assertFalse(main.hasExtra("bannerData"));
        AppRun.idle(7000);
        assertNull("the countdown stopped with the skip", AppRun.started());
    }
}
