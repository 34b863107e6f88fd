package com.evvenix.sweatwithkayla.ui.widget;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a TabLayout in step with a ViewPager2: the indicator follows the scroll and the page that
 * settles gets its tab selected.
 */
public class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    private final TabLayout tabLayout;
    private int scrollState = ViewPager2.SCROLL_STATE_IDLE;
    private int previousScrollState = ViewPager2.SCROLL_STATE_IDLE;

    public TabLayoutOnPageChangeCallback(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        previousScrollState = scrollState;
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A settling scroll started by a tab tap leaves the indicator to the tab selection.
        if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING
                || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                        && previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING)) {
            tabLayout.setScrollPosition(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < tabLayout.getTabCount() && tabLayout.getSelectedTabPosition() != position) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }
}
