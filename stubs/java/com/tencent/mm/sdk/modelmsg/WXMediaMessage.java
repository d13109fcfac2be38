/*
 * Stand-in for the old WeChat SDK's WXMediaMessage: a shared message with its content object,
 * title, description and thumbnail bytes. Written from this app's callers.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public interface IMediaObject {
    }
}
