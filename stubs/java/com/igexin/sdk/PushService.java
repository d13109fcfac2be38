/*
 * Stand-in for the Getui push SDK's PushService: the service that would hold the push connection.
 * No push server exists for this stand-in, so it does nothing. Written from this app's callers.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
