/*
 * Stand-in for the old WeChat SDK's BaseReq: base of the requests the app hands to
 * IWXAPI.sendReq. Written from this app's callers.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
