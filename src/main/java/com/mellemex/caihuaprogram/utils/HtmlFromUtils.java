package com.mellemex.caihuaprogram.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows an html text (a goods detail) in a TextView, with its images.
 */
public class HtmlFromUtils {

    /**
     * The images are fetched on a background thread, each scaled to the width of the TextView;
     * the text is shown once they are in. An image that can't be fetched is left out (an empty
     * drawable takes its place).
     */
    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        Context context = activity.getApplicationContext();
        new Thread(() -> {
            Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> getImage(context, textView, source), null);
            activity.runOnUiThread(() -> textView.setText(spanned));
        }).start();
    }

    private static Drawable getImage(Context context, TextView textView, String source) {
        try {
            Drawable drawable = Glide.with(context).load(source).submit().get();
            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (width <= 0) {
                width = CommonUtil.getScreenWidth(context);
            }
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            int height = imageWidth > 0 ? width * imageHeight / imageWidth : imageHeight;
            drawable.setBounds(0, 0, width, Math.max(height, 0));
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }
}
