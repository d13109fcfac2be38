package com.mellemex.caihuaprogram.view.my;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

/** Where the tests of the "my" area start: a new user signed in, on the "my" tab, one of its entries tapped. */
final class MyTab {

    private MyTab() {
    }

    /** The "my" page of the main screen once it has loaded. */
    static View open(Activity main) {
        AppRun.tab(main, R.id.tab_my);
        View my = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("my").getView();
        AppRun.until("the my page", () -> AppRun.texts(my).contains("积分等级"));
        return my;
    }

    /** Signs a new user in, taps the entry of the "my" page and returns the screen it opens. */
    static <T extends Activity> T enter(int entryId) throws Exception {
        return enter(AppRun.login(AppRun.newMobile()), entryId);
    }

    /** Opens the "my" tab of the main screen, taps the entry and returns the screen it opens. */
    static <T extends Activity> T enter(Activity main, int entryId) {
        AppRun.click(open(main).findViewById(entryId));
        return AppRun.next();
    }
}
