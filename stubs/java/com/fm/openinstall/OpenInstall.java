/*
 * Stand-in for the OpenInstall SDK (wake-up links). There is no OpenInstall server, so the link
 * itself is the data: getWakeUp reads the query parameters of the intent's data Uri; "channel" is
 * the channel and the others become the JSON object of AppData.getData().
 * Written from this app's callers.
 */
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.JsonObject;

public final class OpenInstall {

    private static final String CHANNEL = "channel";

    private OpenInstall() {
    }

    /**
     * True in the app's main process (named like its package), false in e.g. ":pushservice".
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return context.getApplicationInfo().processName.equals(process.processName);
                }
            }
        }
        return true; // process list unavailable: taken as the main process
    }

    /**
     * Nothing to set up: the stand-in reports no installs and needs no app key.
     */
    public static void init(Context context) {
    }

    /**
     * Calls the adapter when the intent carries a data Uri; without one it is not called.
     */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null) {
            return;
        }
        String channel = null;
        JsonObject data = new JsonObject();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (CHANNEL.equals(name)) {
                    channel = uri.getQueryParameter(name);
                } else {
                    data.addProperty(name, uri.getQueryParameter(name));
                }
            }
        }
        adapter.onWakeUp(new AppData(channel, data.toString()));
    }
}
