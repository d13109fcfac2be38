package com.mellemex.caihuaprogram.application;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Robolectric creates this in place of MyApplication for each test (it looks for "Test" + the
 * manifest's application class). A real start is a fresh process, but the tests share Glide's
 * static tag flag, which a previous test's image load leaves set; MyApplication.onCreate's
 * ViewTarget.setTagId would then throw. So the flag is cleared first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field f = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            f.setAccessible(true);
            f.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
