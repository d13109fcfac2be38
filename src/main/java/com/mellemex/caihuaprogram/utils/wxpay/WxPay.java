/*
 * Builds a WeChat payment request from the order data the server returned and hands it to the
 * installed WeChat client. It first checks that the client is installed and registers the app id.
 * It then copies the prepay id, nonce, timestamp and signature from the order into a PayReq and
 * sends it.
 */
package com.mellemex.caihuaprogram.utils.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPay {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    public static final String WX_APPSecret = "";


    /**
     * 官方支付
     */
    public static void wspay(Context context, OrderResult data) {

        // When the client is missing, a toast is shown and nothing is registered or sent.
        if (!CommonUtil.isWeixinAvilible(context)) {
            Toast.makeText(context, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // The same APP_ID constant is used for the API instance, the registration and the request,
        // so the three always agree.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, APP_ID);

        // 将该app注册到微信
        msgApi.registerApp(APP_ID);

        PayReq request = new PayReq();

        request.appId = APP_ID;

        request.partnerId = PARTNER_ID;

        request.prepayId = data.getPrepayid();

        request.nonceStr = data.getNoncestr();

        request.timeStamp = data.getTimestamp();

        // Only the fixed fields are set on the client; the signature comes unchanged from the
        // order, so the signed values must match what is sent here.
        request.packageValue = "Sign=WXPay";

        request.sign = data.getSign();

        request.extData = "app data";

        // sendReq only hands the request to the client; its return value is ignored, and this
        // method reports no payment outcome.
        msgApi.sendReq(request);

    }


}
