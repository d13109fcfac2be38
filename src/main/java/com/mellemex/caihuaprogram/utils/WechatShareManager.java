/*
 * Sends a web page with a title, text and thumbnail to WeChat through the SDK's IWXAPI, which one
 * shared instance registers once under WxPay.APP_ID. shareByWebchat picks the thumbnail: a Glide
 * download of picUrl at 150 pixels, or the bundled picture resource when picUrl is empty or the
 * download fails. Either way, send builds the message, shrinks the thumbnail to a 150-pixel square
 * JPEG and passes the request to WeChat.
 */
package com.mellemex.caihuaprogram.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mellemex.caihuaprogram.utils.wxpay.WxPay;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page to WeChat. Callers check first that WeChat is installed.
 */
public class WechatShareManager {

    /** Side of the square thumbnail, in pixels. */
    private static final int THUMB_SIZE = 150;

    private static WechatShareManager instance;
    private final Context context;
    private final IWXAPI wxApi;

    private WechatShareManager(Context context) {
        // Keeping the application context means the singleton holds on to no activity.
        this.context = context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this.context, WxPay.APP_ID, true);
        // Registering once here lets every later sendReq go out under that app id.
        wxApi.registerApp(WxPay.APP_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        // Only the first call's context is used; later calls get the same instance.
        if (instance == null) {
            instance = new WechatShareManager(context);
        }
        return instance;
    }

    /** A web page to share: its title, text, address and thumbnail (picUrl, or the icon without one). */
    public static class ShareContentWebpage {
        private final String title;
        private final String content;
        private final String url;
        private final int pictureResource;
        private final String picUrl;

        /**
         * The constructor is package-private, so callers outside this package build one through
         * getShareContentWebpag.
         */
        ShareContentWebpage(String title, String content, String url, int pictureResource, String picUrl) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
            this.picUrl = picUrl;
        }
    }

    public ShareContentWebpage getShareContentWebpag(String title, String content, String url, int pictureResource, String picUrl) {
        return new ShareContentWebpage(title, content, url, pictureResource, picUrl);
    }

    /**
     * Shares the page to a chat (scene 0, SendMessageToWX.Req.WXSceneSession) or to Moments (1).
     * The thumbnail picture is fetched first; the icon stands in when it can't be.
     */
    public void shareByWebchat(ShareContentWebpage shareContent, int scene) {
        if (TextUtils.isEmpty(shareContent.picUrl)) {
            // With no picUrl, the resource is decoded at once on the calling thread.
            send(shareContent, BitmapFactory.decodeResource(context.getResources(), shareContent.pictureResource), scene);
            return;
        }
        // Glide delivers the bitmap, or the failure, on the main thread. The bitmap goes straight
        // into send, so onLoadCleared has nothing to let go of.
        Glide.with(context).asBitmap().load(shareContent.picUrl).into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                send(shareContent, resource, scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                send(shareContent, BitmapFactory.decodeResource(context.getResources(), shareContent.pictureResource), scene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void send(ShareContentWebpage shareContent, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = shareContent.title;
        msg.description = shareContent.content;
        if (thumb != null) {
            // The scaled copy is always exactly 150 by 150, so a non-square picture is stretched.
            // A decode that returned null just sends no thumbnail.
            msg.thumbData = toJpeg(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds keeps each request's transaction distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 0 goes to a chat; any other scene, not just 1, goes to Moments.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
