/*
 * Stand-in for DslTabLayout's ViewPagerDelegate: how DslTabLayout reads and moves the pager it
 * drives. Written from this app's callers.
 */
package com.angcyo.tablayout;

public interface ViewPagerDelegate {

    int onGetCurrentItem();

    void onSetCurrentItem(int fromIndex, int toIndex);
}
