/*
 * Loads an image from a url into an ImageView through Glide, either plainly or with one drawable
 * resource shown while loading and on failure.
 */
package com.mellemex.caihuaprogram.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void showImage(ImageView imageView, String url) {
        // Glide ties the request to the view's context, so it is paused and cleared along with
        // that screen.
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /** The placeholder shows while loading and stays when the image can't be loaded. */
    public static void showImage(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes))
                .into(imageView);
    }
}
