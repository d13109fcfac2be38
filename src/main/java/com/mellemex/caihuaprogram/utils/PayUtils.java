package com.mellemex.caihuaprogram.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.mellemex.caihuaprogram.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class PayUtils {

    /** Alipay's resultStatus for a paid order. */
    private static final String ALIPAY_PAID = "9000";

    /**
     * Pays the order string with Alipay on a background thread (payV2 blocks until it is done),
     * then posts PayEvent 21 (paid) or 22 (not paid) from the main thread.
     */
    public static void alipay(Activity activity, String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            boolean paid = result != null && ALIPAY_PAID.equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> EventBus.getDefault().post(new PayEvent(paid ? 21 : 22)));
        }).start();
    }
}
