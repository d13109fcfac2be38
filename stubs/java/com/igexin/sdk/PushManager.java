/*
 * Stand-in for the Getui push SDK's PushManager. No push server exists for it, so no message ever
 * arrives; initialize gives the app a client id (random, made once and kept in the SharedPreferences
 * "getui_stand_in") by starting the app's GTIntentService subclass declared in its manifest.
 * Written from this app's callers.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    static final String EXTRA_CLIENT_ID = "getui_client_id";
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";

    private static PushManager instance;

    private IUserLoggerInterface logger;
    /**
     * Lines logged before a logger was set; handed over by setDebugLogger.
     */
    private final List<String> pendingLog = new ArrayList<>();

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences preferences = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = preferences.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        Class<?> service = findIntentService(app);
        if (service == null) {
            log("initialize: no GTIntentService declared in the manifest");
            return;
        }
        Intent intent = new Intent(app, service);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        try {
            app.startService(intent);
            log("initialize: clientid = " + clientId);
        } catch (IllegalStateException e) { // app in the background (Android 8+)
            log("initialize: can't start " + service.getName() + ": " + e.getMessage());
        }
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
        for (String line : pendingLog) {
            logger.log(line);
        }
        pendingLog.clear();
    }

    /**
     * Throws when the manifest declares no service extending GTIntentService.
     */
    public void checkManifest(Context context) {
        if (findIntentService(context) == null) {
            throw new IllegalStateException("AndroidManifest.xml declares no service extending "
                    + GTIntentService.class.getName());
        }
    }

    private void log(String line) {
        if (logger != null) {
            logger.log(line);
        } else {
            pendingLog.add(line);
        }
    }

    private static Class<?> findIntentService(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.services == null) {
            return null;
        }
        for (ServiceInfo service : info.services) {
            try {
                Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(type)) {
                    return type;
                }
            } catch (ClassNotFoundException e) {
                // declared but not in this build: not ours
            }
        }
        return null;
    }
}
