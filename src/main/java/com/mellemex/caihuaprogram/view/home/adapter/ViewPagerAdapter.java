/*
 * Serves ViewPager2 pages from a list of fragments kept by reference, so the list's size is the
 * page count.
 */
package com.mellemex.caihuaprogram.view.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages built from a fixed list of fragments; page i is the i-th fragment.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public ViewPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        // A Fragment host uses its child fragment manager and lifecycle, for a pager nested inside
        // a fragment.
        super(fragment);
        this.fragments = fragments;
    }

    public ViewPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        // An activity host uses the activity's own fragment manager.
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
