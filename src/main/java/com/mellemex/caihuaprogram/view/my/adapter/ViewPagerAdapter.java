package com.mellemex.caihuaprogram.view.my.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Pages of a ViewPager2 hosted by an activity: page i is the i-th fragment of the list.
 */
public class ViewPagerAdapter extends com.mellemex.caihuaprogram.view.home.adapter.ViewPagerAdapter {

    public ViewPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity, fragments);
    }
}
