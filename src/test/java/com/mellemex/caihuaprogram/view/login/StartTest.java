/*
 * Launches the app under Robolectric with its requests aimed at a local address where no server
 * answers, and checks the privacy-consent gate on the loading screen. Each test launches through
 * launch(), which starts the package's launcher intent via AppRun. The dialog, the clicks and the
 * next started screen are then read back through AppRun. The second test needs consent given by an
 * earlier launch in the same test to be remembered, so its three launches must run in the order
 * written.
 */
package com.mellemex.caihuaprogram.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.view.login.activity.LoadingActivity;
import com.mellemex.caihuaprogram.view.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Without a server: the first start asks for privacy consent, then goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Aims every request at port 9 on the local host, so the splash's network calls fail
        // instead of reaching a backend.
        AppRun.pointAt("http://127.0.0.1:9/");
    }

    private Activity launch() {
        // Resolves the launcher intent from the package manager instead of naming LoadingActivity,
        // so the assertions also prove that the loading screen is the declared entry point.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        return AppRun.start(intent);
    }

    @Test
    public void firstStartAsksConsentThenReachesLogin() {
        Activity splash = launch();
        assertTrue(splash instanceof LoadingActivity);
        Dialog consent = AppRun.dialog();
        assertNotNull("privacy dialog on a first start", consent);
        // The text is gathered from the dialog's own decor view, because a dialog window is not
        // part of the activity's view tree.
        assertTrue(AppRun.texts(consent.getWindow().getDecorView()).contains("《隐私政策》"));
        // Nothing moves on before consent.
        AppRun.idle(7000);
        // Seven idle seconds with nothing started show that the splash waits on the dialog and
        // does not move on by itself.
        assertNull(AppRun.started());

        AppRun.click(consent.findViewById(R.id.tv_confirm));
        // The ad cover request fails without a server, so the splash leaves at once.
        AppRun.until("the login screen", () -> splash.isFinishing());
        Activity login = AppRun.next();
        assertTrue(login instanceof LoginActivity);
        assertTrue(AppRun.texts(login).contains("登录注册"));
    }

    @Test
    public void laterStartSkipsConsentAndRefusalLeaves() {
        Activity splash = launch();
        // Cancel on the first launch's dialog must finish the splash at once, with no waiting.
        AppRun.click(AppRun.dialog().findViewById(R.id.tv_cancel));
        assertTrue("refusing consent leaves the app", splash.isFinishing());

        // A second launch still shows the dialog, because refusing recorded no consent.
        splash = launch();
        AppRun.click(AppRun.dialog().findViewById(R.id.tv_confirm));
        AppRun.until("the login screen", splash::isFinishing);
        // Moves on to the login screen from the second launch, so the final started() check
        // reflects only the third launch.
        AppRun.next();
        Activity again = launch();
        assertNull("no dialog once consent was given", AppRun.dialog());
        AppRun.until("the login screen", again::isFinishing);
        // With consent remembered, the third launch goes straight to LoginActivity.
        assertEquals(LoginActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }
}
