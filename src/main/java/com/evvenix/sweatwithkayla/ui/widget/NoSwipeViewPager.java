package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager whose swiping is turned off with setPagingEnabled(false), leaving page changes to
 * setCurrentItem; like any SlowViewPager its page changes can also be slowed down.
 */
public class NoSwipeViewPager extends SlowViewPager {

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
