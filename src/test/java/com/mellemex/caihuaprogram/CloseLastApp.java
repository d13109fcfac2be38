package com.mellemex.caihuaprogram;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this as each test's setup begins, while the last test's application is still
 * there (registered in META-INF/services): the last test's app is ended first (AppRun.closeApp).
 */
public class CloseLastApp implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AppRun.closeApp();
    }
}
