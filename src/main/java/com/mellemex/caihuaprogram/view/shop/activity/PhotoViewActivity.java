/*
 * A full-screen viewer whose single image view doubles as the close control. initData hands the
 * "url" extra to GlideUtils for ivPhoto, and the click bound to that same view finishes the
 * activity.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.GlideUtils;

/**
 * Shows the image of the "url" extra full screen; a tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    /**
     * Nothing to prepare, because the only view is bound by annotation.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        GlideUtils.showImage(ivPhoto, getIntent().getStringExtra("url"));
    }

    @Override
    protected void onClick() {

    }

    @OnClick(R.id.iv_photo)
    public void onViewClicked(View view) {
        finish();
    }
}
