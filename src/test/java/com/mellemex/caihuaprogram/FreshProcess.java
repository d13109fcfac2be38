package com.mellemex.caihuaprogram;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this as each test's setup begins, before it makes the test's application
 * (registered in META-INF/services): each test starts as a new process (AppRun.freshProcess).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            AppRun.freshProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
