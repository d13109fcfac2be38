/*
 * Shows one store's comments and its details as two swipeable pages under a tab strip. initData
 * reads the StoreBean passed under the "store" extra and builds the two fragments from it. It
 * hands them to a ViewPager2 and links the DslTabLayout to the pager in both directions. Tab taps
 * move the pager through the delegate, and pager scroll and selection events are forwarded back to
 * the tabs so the indicator follows swipes. ButterKnife.bind runs in onCreate right after the
 * superclass call and fills the two view fields.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.ViewPagerAdapter;
import com.mellemex.caihuaprogram.view.shop.fragment.ShopCommentFragment;
import com.mellemex.caihuaprogram.view.shop.fragment.ShopDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    DslTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    private ViewPagerAdapter adapter;

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("菜话店铺");
        // The caller must put a StoreBean under "store"; if it is missing the cast yields null and
        // getStore_id on the next lines throws.
        StoreBean storeBean = (StoreBean) getIntent().getSerializableExtra("store");
        // List order is page order: index 0 is the comment list for the store id, index 1 the
        // detail page built from the whole bean.
        List<Fragment> data = new ArrayList<>();
        data.add(ShopCommentFragment.newInstance(storeBean.getStore_id()));
        data.add(ShopDetailFragment.newInstance(storeBean));
        adapter = new ViewPagerAdapter(this, data);
        viewPager.setAdapter(adapter);
        tabLayout.setupViewPager(new ViewPagerDelegate() {
            @Override
            public int onGetCurrentItem() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void onSetCurrentItem(int fromIndex, int toIndex) {
                // Smooth scrolling is used only between neighbouring pages, and larger jumps
                // switch instantly; going from page 0 to page 1 gives dif 1, so it animates, and
                // with only two pages every change here animates.
                int dif = Math.abs(toIndex - fromIndex);
                viewPager.setCurrentItem(toIndex, dif <= 1);
            }
        });

        // Without forwarding these callbacks the tab indicator would not move when the user swipes
        // the pager directly.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabLayout.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.onPageSelected(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_comment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onClick() {

    }


}
