/*
 * Stand-in for the Alipay SDK's PayTask. The Alipay app and service can't be rebuilt here, so it
 * never pays: payV2 answers as when Alipay is not installed, resultStatus "6001" (cancelled) with
 * memo "支付宝未安装". Written from the app's pay helper, which calls it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付宝未安装");
        result.put("result", "");
        return result;
    }
}
