/*
 * Builds a tabbed list of group-buy orders. It has six GroupBargainOrderFragment pages in a
 * ViewPager2, and each page is created with its own status string. The DslTabLayout and the pager
 * are kept in step both ways. A tab selection moves the pager through the ViewPagerDelegate, and
 * pager scroll and selection callbacks are forwarded back to the tab layout. initView creates the
 * pages and adapter, and onClick connects the two widgets.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.my.adapter.ViewPagerAdapter;
import com.mellemex.caihuaprogram.view.my.fragment.GroupBargainOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupBargainOrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    DslTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Supplies the fragments in list order, so page index i is the i-th fragment added below.
     */
    private ViewPagerAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_bargain_order;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TitleBar bar=new TitleBar(this);
        bar.setTitle("拼团订单");
        // The order of these six pages must match the order of the tabs in the layout, or a tab
        // would open the wrong status. The strings are passed to the fragments unchanged.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(GroupBargainOrderFragment.newInstance("-1"));
        fragmentList.add(GroupBargainOrderFragment.newInstance("10"));
        fragmentList.add(GroupBargainOrderFragment.newInstance("1"));
        fragmentList.add(GroupBargainOrderFragment.newInstance("11"));
        fragmentList.add(GroupBargainOrderFragment.newInstance("4"));
        fragmentList.add(GroupBargainOrderFragment.newInstance("8"));
        adapter = new ViewPagerAdapter(this, fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 6 on each side is more than the six pages need, so every page stays created
        // and keeps its state while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
    }

    @Override
    protected void onClick() {
        // Lets the tab layout read and set the pager's position when a tab is chosen.
        tabLayout.setupViewPager(new ViewPagerDelegate() {
            @Override
            public int onGetCurrentItem() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void onSetCurrentItem(int oldItem, int newItem) {
                //Math.abs() - 绝对值
                viewPager.setCurrentItem(newItem, Math.abs(newItem - oldItem) <= 1);
            }
        });

        // Forwards swipe progress and selection so the tab indicator follows the pager.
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
}
