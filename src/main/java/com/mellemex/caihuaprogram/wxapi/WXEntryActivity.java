/*
 * Activity that works with the WeChat SDK in both directions. To share, it checks that the WeChat
 * package is installed and fetches an image on a worker thread while the caller waits. It then
 * wraps the image and a compressed thumbnail in a send request for the chat or timeline scene.
 * Results come back to onResp through handleIntent in initView and onNewIntent: an auth result
 * saves the code to the WX_SP preferences and broadcasts authlogin, and a share result shows a
 * toast and posts ShareEvent on success; either kind closes the activity. initView must run first,
 * since it creates iwxapi.
 */
package com.mellemex.caihuaprogram.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.view.View;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.event.ShareEvent;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信分享
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Byte limit for the thumbnail, 10 * 1024 = 10240 bytes, which bmpToByteArray compresses
     * toward.
     */
    private static final int IMAGE_SIZE = 10 * 1024;

    /**
     * Request code; only a result for it that carries RESULT_OK is passed back to the caller in
     * onActivityResult.
     */
    private static final int SHARE_FRIEND = 101;

    /**
     * 分享分类
     */
    enum SHARE_TYPE {
        Type_WXSceneSession, Type_WXSceneTimeline
    }

    private IWXAPI iwxapi;// 微信openApi接口

    /**
     * Written by the download thread in returnBitMap and read after join, which orders the write
     * before the read.
     */
    Bitmap bitmap;
    MediaScannerConnection mediaScanner;// 媒体扫描器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        // The activity itself is passed as the handler to handleIntent, so when it is opened by
        // WeChat with a result, onResp runs during startup.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // 将该app注册到微信
        iwxapi.handleIntent(getIntent(), this);
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 微信好友
     */
    public void shareWXSceneSession() {
        share(SHARE_TYPE.Type_WXSceneSession);
    }

    /**
     * 微信朋友圈
     */
    public void shareWXSceneTimeline() {
        share(SHARE_TYPE.Type_WXSceneTimeline);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }

    /**
     * 微信分享
     */
    private void share(SHARE_TYPE type) {
        // 判断是否安装微信
        if (!CommonUtil.isAvilible(this, "com.tencent.mm")) {
            showToast("\u672a\u5b89\u88c5\u5fae\u4fe1");
            return;
        }
        Bitmap bmp = returnBitMap("");
        // No image was had, so there is nothing to share.
        if (bmp == null) {
            return;
        }

        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 315, 472, true);
        // The thumbnail was scaled from bmp before bmp is recycled here; bmpToByteArray then
        // recycles the thumbnail because needRecycle is true.
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);// 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // The enum has only two constants, so one of the two scenes is always set.
        switch (type) {
            case Type_WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                break;
        }
        iwxapi.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent, and handleIntent passes that
        // intent's result to onResp.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }


    /**
     * 微信处理完第三方应用的请求后，会回调到该方法
     * <p>
     * 这里处理微信传回的数据，用于判断是否成功并获取授权码
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 1) { // 表示接口调用为授权登陆请求时的回调
            // Only responses with getType() == 1 reach this branch, which is what lets the success
            // path read them as SendAuth.Resp.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) { // 授权成功
                // 微信返回的授权码
                String authCode = ((SendAuth.Resp) baseResp).code;

                // 本地存储授权码
                SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("WX_SP",
                        MODE_PRIVATE).edit();
                edit.putString("code", authCode);
                edit.apply();

                // 发送广播，通知授权成功
                Intent intent = new Intent();
                intent.setAction("authlogin");
                sendBroadcast(intent);

            } else {
                showToast("\u53d6\u6d88");

            }
            finishActivity();
        } else if (baseResp.getType() == 2) { // 分享的时候回调
            String result;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "\u5206\u4eab\u6210\u529f";
                    // Only a successful share posts ShareEvent; the other codes just choose the
                    // toast text.
                    EventBus.getDefault().post(new ShareEvent());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "\u53d6\u6d88\u5206\u4eab";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "\u5206\u4eab\u88ab\u62d2\u7edd";
                    break;
                default:
                    result = "\u53d1\u9001\u8fd4\u56de";
                    break;
            }
            showToast(result);
            finishActivity();
        }
    }

    /**
     * 在子线程中下载网络图片，等它结束后返回 bitmap（下载失败时为 null）
     */
    public Bitmap returnBitMap(final String url) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL ur;
                try {
                    ur = new URL(url);

                } catch (MalformedURLException e) {
                    ur = null;
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) ur.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    try (InputStream is = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Reset before the download starts, so a failed download returns null instead of an
        // earlier bitmap.
        bitmap = null;
        thread.start();
        try {
            // join blocks the calling thread, the UI thread when reached from a click, until the
            // download finishes or fails.
            thread.join();
        } catch (InterruptedException e) {
            // On interruption the flag is restored, and whatever bitmap holds at that moment,
            // possibly null, is returned.
            Thread.currentThread().interrupt();
        }
        return bitmap;
    }

    private static String buildTransaction(final String type) {
        // A null type gives only the milliseconds as the id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The first attempt is lossless PNG; only if it exceeds IMAGE_SIZE does the loop switch to
        // JPEG.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        int mQuality = 100;
        // Tries JPEG at quality 100, 95 and so on down to 15, then stops when mQuality reaches 10.
        // That is at most 18 JPEG encodings, and the result can still exceed 10240 bytes.
        while (output.toByteArray().length > IMAGE_SIZE) {
            if (mQuality == 10) // 如果 低于 10% 则不再压缩
                break;
            output.reset(); // 清空 output
            bmp.compress(Bitmap.CompressFormat.JPEG, mQuality, output);// 按 mQuality% 压缩，把压缩后的数据存放到 output 中
            mQuality -= 5;// 每次质量降低 5
        }

        // When needRecycle is true the caller must not use bmp after this call.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 关闭当前activity
     */
    private void finishActivity() {
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {



        // Any other request code or result is only forwarded to super.
        if (requestCode == SHARE_FRIEND && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Takes a View so the method can serve as an android:onClick handler in a layout.
     */
    public void enterShareWechat(View view) {
        shareWXSceneSession();
    }

    public void enterShareTimeLine(View view) {
        shareWXSceneTimeline();
    }

    public void closeShare(View view) {
        finishActivity();
    }
}
