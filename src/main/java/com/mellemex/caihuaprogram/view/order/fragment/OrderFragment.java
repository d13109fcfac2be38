/*
 * Hosts six order-list pages in a ViewPager2 with a DslTabLayout above them and keeps the two in
 * step in both directions. Each page is an OrderListFragment built with its own type string.
 * Without arguments the fragment runs in main mode: the title bar shows and the pager opens on
 * page 0. Built through newInstance, it hides the title bar and preselects the given tab.
 */
package com.mellemex.caihuaprogram.view.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.fragment.BaseFragment;
import com.mellemex.caihuaprogram.view.home.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tabLayout)
    DslTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Index of the page to show first. It stays 0 unless an arguments bundle supplies it.
     */
    private int tabIndex = 0;
    /**
     * True only while no arguments bundle exists. It decides whether the title bar is shown.
     */
    private boolean isMain = true;

    public static OrderFragment newInstance(int tabIndex) {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Any arguments bundle switches off main mode, even one without "tabIndex". Bundle.getInt
        // then returns 0, so page 0 opens.
        if (getArguments() != null) {
            isMain = false;
            tabIndex = getArguments().getInt("tabIndex");
        }
        rlTitle.setVisibility(isMain ? View.VISIBLE : View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        // List order fixes the page positions, so tab i maps to page i. Each type string is passed
        // unchanged as the last argument of that page's getOrders calls.
        fragments.add(OrderListFragment.newInstance("-1"));
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("10"));
        fragments.add(OrderListFragment.newInstance("3"));
        fragments.add(OrderListFragment.newInstance("4"));
        fragments.add(OrderListFragment.newInstance("8"));

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, fragments);
        viewPager.setAdapter(adapter);

        tabLayout.setupViewPager(new ViewPagerDelegate() {
            @Override
            public int onGetCurrentItem() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void onSetCurrentItem(int fromIndex, int toIndex) {
                // A tab tap scrolls smoothly only to a neighbouring page. For example, 1 to 2
                // gives a difference of 1 and animates, while 0 to 4 gives 4 and jumps straight
                // there.
                viewPager.setCurrentItem(toIndex, Math.abs(toIndex - fromIndex) <= 1);
            }
        });

        // Pager scroll and selection events are forwarded to the tab layout, so the indicator
        // follows swipes as well as taps.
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
        // The tab is selected directly and the pager is moved afterwards. The callback registered
        // above is already in place, so both start on tabIndex.
        tabLayout.onPageSelected(tabIndex);
        viewPager.setCurrentItem(tabIndex);
        // With six pages, a limit of 6 on each side covers every page. All list fragments are
        // therefore created and kept, and none is rebuilt when tabs change.
        viewPager.setOffscreenPageLimit(6);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Nothing is fetched here; each OrderListFragment page loads its own orders in its loadData.
     */
    @Override
    protected void loadData() {

    }
}
