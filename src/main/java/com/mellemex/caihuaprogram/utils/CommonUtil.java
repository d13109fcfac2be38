/*
 * Static helpers grouped by topic: window and keyboard control, screen metrics, Glide image
 * loading, HTML and colored span text, input checks, MD5 hashing and DES encryption,
 * diamond-amount arithmetic, and time formatting. The only shared mutable state is the static
 * Toast, which showToast creates once and then reuses. encrypt and decrypt build their DES key the
 * same way from the shared constants, so Base64 output from encrypt is valid input for decrypt.
 * Most methods are independent and need no call order.
 */
package com.mellemex.caihuaprogram.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.Constants;
import com.mellemex.caihuaprogram.application.MyApplication;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CommonUtil {


    /**
     * Created lazily by the first showToast call and then reused. Each later message replaces the
     * text on screen instead of queuing another toast.
     */
    private static Toast toast = null;
    private static final String KEY_ALGORITHM = "DES";
    /**
     * ECB mode with PKCS5 padding: each 8-byte block is encrypted on its own, and the last block
     * is padded to a full 8 bytes.
     */
    private static final String CIPHER_ALGORITHM = "DES/ECB/PKCS5Padding";
    private static final String SECRET_KEY = "YOUR_DES_KEY";

    /**
     * In full-screen mode on API 22 (LOLLIPOP_MR1) and above, content is laid out under a
     * transparent status bar; on older versions this branch does nothing. Otherwise the default UI
     * flags are restored and the bar takes the actionBarColor resource from the application.
     */
    public static void hideStatusBar(Activity mContext, boolean mIsFullScreen) {
        View decorView = mContext.getWindow().getDecorView();
        if (mIsFullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
                mContext.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            mContext.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color
                    .actionBarColor));
        }
    }

    public static void showToast(Context context, String content) {
        if (toast == null) {
            // Uses the application context so the static field never holds on to an Activity.
            // After the first call, the context argument is ignored.
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    /**
     * 得到屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // A null context yields 0 rather than an exception. getForegroundDrawable divides by the
        // screen height, so a 0 there matters.
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;

    }

    /**
     * 得到屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 弹出键盘
     */
    public static void showKeyboard(EditText editText, Context context) {
        // A null EditText is skipped, but the context must be non-null.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so if the keyboard is already
            // showing, this call may hide it.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭键盘事件
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        //失去焦点
        mEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the field's window token. Unlike showKeyboard, there is
        // no null check, so mEditText must not be null.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * 关键字高亮显示
     *
     * @param target    需要高亮的关键字
     * @param text      需要显示的文字
     * @param tv        需要显示的tv 控件
     */
    public static void showStringColor(String target, String text, TextView tv) {
        // Every occurrence of target is wrapped in a font tag; for example, target "ab" in "xaby"
        // becomes "x<font color='#FFC66D'>ab</font>y". The text is not escaped, so any markup
        // already in it is also interpreted.
        text = text.replace(target,
                "<font color='#FFC66D'>" + target + "</font>");
        tv.setText(Html.fromHtml(text));
    }

    /** 获取状态栏高度:px */
    public static int getStatusHeightPx(Activity activity) {
        int result = 0;
        // Looks up the platform's "status_bar_height" dimension. If no such resource exists, the
        // id is 0 and the method returns 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height","dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //设置图片背景
    public static Drawable getForegroundDrawable(Bitmap bitmap) {
        /**得到屏幕的宽高比，以便按比例切割图片一部分*/
        final float widthHeightSize = (float) (getScreenWidth(MyApplication.getInstance()) * 1.0
                / getScreenHeight(MyApplication.getInstance()) * 1.0);
        // The crop keeps the screen's aspect ratio at the bitmap's full height. Example: a
        // 1080x1920 screen gives a ratio of 0.5625, so an 800-pixel-tall bitmap allows 450 pixels
        // of width; a 1000-pixel-wide bitmap is therefore cropped to 450.
        int cropBitmapWidth = Math.min(bitmap.getWidth(), (int) (widthHeightSize * (bitmap.getHeight())));
        // Centers the crop horizontally: (1000 - 450) / 2 = 275 pixels are skipped on the left.
        int cropBitmapWidthX = (int) ((bitmap.getWidth() - cropBitmapWidth) / 2.0);
        /**从图片中截取部分*/
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, cropBitmapWidthX, 0, cropBitmapWidth, bitmap.getHeight());
        /**缩小图片*/
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(cropBitmap, Math.max(1, bitmap.getWidth() / 50), Math.max(1, bitmap.getHeight() /
                50), false);
        /**模糊化*/
        final Bitmap blurBitmap = FastBlurUtil.doBlur(scaleBitmap, 3, true);

        // The shrink step divides the original bitmap's width and height by 50, not the crop's,
        // with a minimum of 1. In the example, the 450x800 crop becomes 20x16 before FastBlurUtil
        // blurs it.
        return new BitmapDrawable(blurBitmap);
    }

    //使用Glide异步加载图片
    public static Bitmap getImgBitmap(Context context, String img) {
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                ((BitmapDrawable) resource).getBitmap();
            }
        };

        Glide.with(context)
                .load(img)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_round))
                .apply(RequestOptions.errorOf(R.mipmap.ic_launcher_round))
                .into(simpleTarget);
        return null;
    }

    /**
     * Loads the image straight into the view, using the launcher icon both while loading and on
     * failure.
     */
    public static void setImgWithGlide(Context context, String img, ImageView imageView) {
        Glide.with(context)
                .load(img)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_round))
                .apply(RequestOptions.errorOf(R.mipmap.ic_launcher_round))
                .into(imageView);
    }

    public static void setImg(Context context, String img, ImageView imageView) {
        // Only the text before the first "/" is kept as the file name. For example, "abc/def"
        // loads PATH_DATA + "abc.jpg". An input with a leading "/" leaves an empty name, which
        // loads just ".jpg".
        if (img.contains("/")) {
            String[] split = img.split("/");
            img = split[0];
        }
        Glide.with(context)
                .load(Constants.PATH_DATA + img.trim() + ".jpg")
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_round))
                .apply(RequestOptions.errorOf(R.mipmap.ic_launcher_round))
                .into(imageView);
    }


    /**
     * 验证手机格式
     */
    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Matches exactly 11 digits starting with 1: "12345678901" passes, a 10-digit string
        // fails, and null or empty returns false before the regex runs.
        return mobile.matches("^(1)\\d{10}$");
    }


    /**
     * 检查是否安装指定应用
     */
    public static boolean isAvilible(Context context, String packageName) {

        final PackageManager packageManager = context.getPackageManager();
        // Gathers every installed package name into a list, then checks whether the given name is
        // in it.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }

        return packageNames.contains(packageName);
    }

    //跳转到系统设置界面
    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // Opens the general system settings screen, not this app's detail page. A non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start it.
        localIntent.setAction("android.settings.SETTINGS");
        context.startActivity(localIntent);

    }



    //根据版本号使用不同的API实现html转换
    @SuppressWarnings("deprecation")
    public static CharSequence htmlToCharSequence(String htmlContent) {
        // API 24 and above need the flags overload; FROM_HTML_MODE_LEGACY gives the same result as
        // the single-argument form used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlContent);
        }
    }


    //md5加密
    public static String md5(String string) {

        byte[] hash;
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();//字节

            // Signum 1 makes the digest a positive number, and %032x pads it with leading zeros to
            // 32 hex digits, so a digest starting with byte 0x0a prints as "0a...". Any exception,
            // including one from a null input, falls through and returns "".
            return String.format("%032x", new BigInteger(1, hash));//十六进制
        } catch (Exception e) {
            e.printStackTrace();
        }
        ;
        return "";
    }

    //des加密
    public static String encrypt(String data) {
        try {
            // DESKeySpec takes the first 8 bytes of the key string's bytes. Any exception,
            // including one from a null input, makes the method return null.
            DESKeySpec desKeySpec = new DESKeySpec(SECRET_KEY.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
            SecretKey secretKey = factory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(data.getBytes());

            // NO_WRAP produces a single line with no newlines, which is the form decrypt expects.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //des解密
    public static String decrypt(String data) {

        // Base64 decoding runs outside the try block, so malformed input throws to the caller
        // instead of returning null.
        byte[] rawKeyData = Base64.decode(data, Base64.NO_WRAP);
        try {
            DESKeySpec desKeySpec = new DESKeySpec(SECRET_KEY.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
            SecretKey secretKey = factory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(rawKeyData);
            // Uses the platform default charset, matching the getBytes() call in encrypt.
            return new String(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Twelve diamonds equal one unit, rounded half-up to 2 decimals: "100" gives "8.33" and "150"
     * gives "12.50". Non-numeric input throws NumberFormatException.
     */
    public static String changeDiamondToMoney(String diamond) {
        BigDecimal oldPrice = new BigDecimal(diamond);
        BigDecimal cost = new BigDecimal("12");
        //保留两位小数，四舍五入
        return oldPrice.divide(cost, 2, BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * 按12比1换算，向下取整
     * @param diamond 数量
     * @return 换算后的整数
     */
    public static String getDiamondToMoney(String diamond) {
        BigDecimal oldPrice = new BigDecimal(diamond);
        BigDecimal cost = new BigDecimal("12");
        // Scale 0 with ROUND_DOWN truncates toward zero: "100" gives "8" and "-13" gives "-1".
        return oldPrice.divide(cost, 0, BigDecimal.ROUND_DOWN).toString();
    }

    /**送礼数量不能为小数
     * @param number 数量
     * @return 去掉小数后的数量
     */
    public static String getDiamondInteger(String number) {
        BigDecimal bigDecimal = new BigDecimal(number);
        // Drops the fraction toward zero: "3.9" gives "3" and "-3.9" gives "-3".
        return bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).toString();
    }

    public static int getCharmLevel(int charmValue) {
        // Integer division: 250 gives 2 and 99 gives 0.
        return charmValue / 100;
    }

    // 把dp转换为px
    public static int dp2px(Context context, int value) {
        // The cast truncates the result: 3 dp at a density of 2.625 is 7.875, which becomes 7
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources()
                .getDisplayMetrics());
    }


    //    获取APP版本号
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            //  得到APP的包名
            String packageName = context.getPackageName();
            //  得到包的信息类
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            //  得到版本名称
            versionName = pi.versionName;
            // A null or empty version name returns "". Lookup failures are logged, and "" is
            // returned.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    private static ForegroundColorSpan getGraySpan() {
        return new ForegroundColorSpan(Color.parseColor("#66FFFFFF"));
    }

    private static ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(Color.parseColor("#E633DDFF"));
    }

    /**
     * Colors three adjacent ranges: gray [firstStart, firstEnd), blue [firstEnd, secondStart),
     * gray [secondStart, secondEnd). For example, in "Tom to Ann" the ranges 0-3, 3-7 and 7-10
     * color "Tom", " to " and "Ann". The indices must be ordered and inside content, or setSpan
     * throws.
     */
    public static SpannableStringBuilder getCommentBuilder(String content, int firstStart, int firstEnd, int
            secondStart, int secondEnd) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        final ForegroundColorSpan blueSpan = getBlueSpan();
        final ForegroundColorSpan graySpan = getGraySpan();

        spannableStringBuilder.setSpan(graySpan, firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(blueSpan, firstEnd, secondStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 同一个 span 对象只能挂在一个区间上，这里需要新建
        spannableStringBuilder.setSpan(getGraySpan(), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * color is an ARGB int, applied to the single range [firstStart, firstEnd).
     */
    public static SpannableStringBuilder getInteractBuilder(String content, int firstStart, int firstEnd, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        final ForegroundColorSpan blueSpan = new ForegroundColorSpan(color);

        spannableStringBuilder.setSpan(blueSpan, firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    //根据视频的持续时间得到时分
    public static String getVideoTimeByDuration(String duration) {
        // duration is in seconds and its fraction is truncated: "125.7" gives "02:05". Minutes
        // never roll over into hours, so 3725 seconds gives "62:05".
        int value = (int) Float.parseFloat(duration);
        int minutes = value / 60;
        int second = value % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (minutes < 10) {
            stringBuilder.append("0" + minutes + ":");
        } else {
            stringBuilder.append(String.valueOf(minutes) + ":");
        }
        if (second < 10) {
            stringBuilder.append("0" + second);
        } else {
            stringBuilder.append(String.valueOf(second));
        }
        return stringBuilder.toString();
    }

    //根据结束时间获取当前剩余的时间
    public static String getRemainTimeUntilEndTime(long endTime) {
        long currentTime = new Date().getTime();
        // Both times are cut to whole seconds before subtracting. For example, 90061 seconds left
        // gives "1天01时01分01秒"; the day count is never zero-padded.
        long secondRemain = endTime / 1000 - currentTime / 1000;
        if (secondRemain <= 0) {//已经结束
            return "";
        }
        long second = secondRemain % 60;
        long allMinutes = secondRemain / 60;
        long minutes = allMinutes % 60;
        long allHours = allMinutes / 60;
        long hours = allHours % 24;
        long days = allHours / 24;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(days).append("天");
        if (hours < 10) {
            stringBuilder.append("0" + hours + "时");
        } else {
            stringBuilder.append(String.valueOf(hours) + "时");
        }
        if (minutes < 10) {
            stringBuilder.append("0" + minutes + "分");
        } else {
            stringBuilder.append(String.valueOf(minutes) + "分");
        }
        if (second < 10) {
            stringBuilder.append("0" + second + "秒");
        } else {
            stringBuilder.append(String.valueOf(second) + "秒");
        }

        return stringBuilder.toString();
    }

    /*
     * 判断是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {

        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Returns as soon as one installed package name equals the fixed package string,
                // without building a list as isAvilible does.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Maps level to a fixed amount: 0 or below gives 0, 1 gives 1, 2-10 gives 1000, 11-20 gives
     * 2000, 21-30 gives 3000, and 31 or more gives 5000.
     */
    public static int MoneyOfVip(int level) {

        if (level == 0 || level < 0) {
            return 0;
        } else if (level == 1) {
            return 1;
        } else if (level < 11) {
            return 1000;
        } else if (level < 21) {
            return 2000;
        } else if (level < 31) {
            return 3000;
        } else {
            return 5000;
        }

    }
}
