package com.mellemex.caihuaprogram.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellemex.caihuaprogram.application.MyApplication;

/**
 * The app's settings (login state, user, history lists...), kept in one SharedPreferences file.
 */
public class SPUtil {

    private static final String FILE_NAME = "app_data";

    private static SharedPreferences getSp() {
        return MyApplication.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** "" when nothing was saved under the key. */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /** false when nothing was saved under the key. */
    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void saveboolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
