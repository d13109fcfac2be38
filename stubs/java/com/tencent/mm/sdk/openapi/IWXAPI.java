/*
 * Stand-in for the old WeChat SDK's IWXAPI: the app's handle on WeChat for sign-in, share and pay.
 * Written from this app's callers; see WXAPIFactory for what this stand-in does.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);
}
