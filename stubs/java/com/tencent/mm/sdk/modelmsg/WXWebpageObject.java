/*
 * Stand-in for the old WeChat SDK's WXWebpageObject: a web page link as share content.
 * Written from this app's callers.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
