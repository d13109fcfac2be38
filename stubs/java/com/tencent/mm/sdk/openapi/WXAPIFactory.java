/*
 * Stand-in for the old WeChat SDK's WXAPIFactory. The WeChat service can't be rebuilt here, so the
 * IWXAPI it makes behaves as when WeChat is not installed: registering fails, sendReq sends
 * nothing and returns false (no sign-in, share or payment ever happens), and handleIntent finds
 * no WeChat answer to hand on. Written from this app's callers.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi();
    }

    private static class NoWeChatApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
