/*
 * Stores strings in its own SharedPreferences file and keeps the last location fix there as Gson
 * JSON. The fix is cached in memory after the first read or write. One instance is shared, built
 * from the application context of whichever caller comes first.
 */
package com.mellemex.caihuaprogram.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.bean.LocationEvent;

/**
 * Keeps the push client id and the last location fix.
 */
public class SpManager {

    private static final String FILE_NAME = "sp_manager";
    private static final String KEY_LOCATION = "locationEvent";

    private static SpManager instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();
    private LocationEvent locationEvent;

    private SpManager(Context context) {
        // The application context is kept so the shared instance holds on to no screen.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpManager(context);
        }
        return instance;
    }

    /**
     * MyApplication.applicationContext must be set before this is first called.
     */
    public static SpManager getInstance() {
        return getInstance(MyApplication.applicationContext);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /** The last location fix, or null before the first one. */
    public LocationEvent getLocationEvent() {
        // While nothing is stored the cache stays null, so each call reads the file again until a
        // fix is saved.
        if (locationEvent == null) {
            String json = sp.getString(KEY_LOCATION, null);
            locationEvent = TextUtils.isEmpty(json) ? null : gson.fromJson(json, LocationEvent.class);
        }
        return locationEvent;
    }

    public void setLocationEvent(LocationEvent locationEvent) {
        // The cache is set right away while apply writes the file in the background. Writing
        // KEY_LOCATION through put instead skips the cache, which then keeps the older fix once it
        // has been loaded.
        put(KEY_LOCATION, gson.toJson(locationEvent));
        this.locationEvent = locationEvent;
    }

    /** {lng, lat} of the last location fix, or {"0", "0"} before the first one. */
    public String[] getLngLat() {
        LocationEvent location = getLocationEvent();
        // Longitude comes first, e.g. a fix at longitude 116.4, latitude 39.9 gives {"116.4",
        // "39.9"}.
        if (location == null) return new String[]{"0", "0"};
        return new String[]{String.valueOf(location.getLng()), String.valueOf(location.getLat())};
    }
}
