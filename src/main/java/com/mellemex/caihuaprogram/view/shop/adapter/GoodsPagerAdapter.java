package com.mellemex.caihuaprogram.view.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.view.shop.activity.PhotoViewActivity;

import java.util.List;

/**
 * Supplies ViewPager pages that each show a caption from mData and an image from picData at the
 * same index. Tapping the image opens PhotoViewActivity with that image's URL under "url". Each
 * page view is created in instantiateItem, added to the container and returned as the page key.
 * destroyItem removes it again, and isViewFromObject matches pages by identity.
 */
public class GoodsPagerAdapter extends PagerAdapter {
    private Context mContext;
    private String[] picData;
    private List<String> mData;

    public GoodsPagerAdapter(Context context, List<String> data, String[] picData) {
        mContext = context;
        mData = data;
        this.picData = picData;
    }

    @Override
    public int getCount() {
        // The page count comes from mData alone, so picData must hold at least as many entries or
        // picData[position] throws.
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without a parent, then added to the container by hand as the
        // PagerAdapter contract requires.
        View view = View.inflate(mContext, R.layout.activity_goods_detail_item, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(mData.get(position));
        ImageView iv_pic = view.findViewById(R.id.iv_pic);
        GlideUtils.showImage(iv_pic, picData[position]);

        container.addView(view);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                        .putExtra("url", picData[position]));
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
