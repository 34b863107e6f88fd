package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the tabbed screens (food, community, survey): its swiping can be turned off and its
 * page changes slowed down.
 */
public class ControllableViewPager extends SlowViewPager {

    public ControllableViewPager(Context context) {
        super(context);
    }

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
