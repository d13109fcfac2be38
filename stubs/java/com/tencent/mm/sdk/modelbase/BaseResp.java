/*
 * Stand-in for the old WeChat SDK's BaseResp: base of the answers WeChat would return through
 * IWXAPIEventHandler.onResp. getType() is 1 for sign-in (SendAuth) and 2 for a share.
 * Written from this app's callers.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
