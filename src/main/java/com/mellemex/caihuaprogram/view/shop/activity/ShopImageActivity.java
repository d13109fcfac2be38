/*
 * Shows a store's photos and then its certificate images as a wrapping grid of image views.
 * initData reads the StoreBean under the "storeBean" extra and splits both fields on ";". Each
 * piece goes through addImageView, which inflates one item view, loads the URL into it with Glide
 * and appends it to the FlexboxLayout. Photos are added before certificates, so they always come
 * first in the grid.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

public class ShopImageActivity extends BaseActivity {

    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexBoxLayout;


    @Override
    protected void initData() {
        new TitleBar(this).setTitle("亮证工程");
        // The extra key here is "storeBean", not the "store" key ShopCommentActivity reads; a
        // missing extra makes storeBean null and the next line throws.
        StoreBean storeBean = (StoreBean) getIntent().getSerializableExtra("storeBean");
        // For example "a.jpg;b.jpg" yields two images, and a trailing ";" adds no empty entry
        // because split drops trailing empty strings.
        String[] photos = storeBean.getStore_photo().split(";");
        for (String photo : photos) {
            addImageView(photo);
        }
        String[] certificates = storeBean.getStore_certificate().split(";");
        for (String certificate : certificates) {
            addImageView(certificate);
        }

    }

    private void addImageView(String imageUrl) {
        // An empty list (no certificates) splits into one empty entry, which shows nothing.
        if (TextUtils.isEmpty(imageUrl)) return;
        ImageView imageView = (ImageView) LayoutInflater.from(this)
                .inflate(R.layout.item_store_photo, flexBoxLayout, false);
        GlideUtils.showImage(imageView, imageUrl);
        flexBoxLayout.addView(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_image;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onClick() {

    }


}
