/*
 * Moves the ViewPager2 to the index of each selected tab, smoothly or at once as set in the
 * constructor; unselect and reselect events are ignored.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns a tab selection into a page change of the ViewPager2.
 */
public class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final ViewPager2 viewPager;
    private final boolean smoothScroll;

    public ViewPagerOnTabSelectedListener(ViewPager2 viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used as the page index, so tabs and pages must stay in the same order.
        viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
