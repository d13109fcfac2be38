/*
 * Receives callbacks from the push SDK's intent service. Most callbacks only write a log line. The
 * exception is the client-id callback, which also saves the id through SpManager under the key
 * "cid". onReceiveServicePid does nothing at all.
 */
package com.mellemex.caihuaprogram.service;

import android.content.Context;
import android.util.Log;

import com.mellemex.caihuaprogram.utils.SpManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> msg = " + msg);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // Each id the SDK reports is saved under the same "cid" key, so later reads through
        // SpManager go through that key.
        SpManager.getInstance().put("cid",clientid);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // The explicit toString() calls here and in the two notification callbacks throw if the
        // message is null. String concatenation, as in onReceiveMessageData, would print "null"
        // instead.
        Log.e("GTIntentService", "onReceiveCommandResult -> cmdMessage = "
                + cmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageArrived -> GTNotificationMessage = "
                + msg.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageClicked -> GTNotificationMessage = "
                + msg.toString());
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }
}
