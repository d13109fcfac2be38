/*
 * Stand-in for the old WeChat SDK's WXImageObject: the image content of a share. Nothing reads the
 * image (no WeChat app receives it), so the bitmap is not kept. Written from this app's callers.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public WXImageObject(Bitmap bitmap) {
    }
}
