package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import com.evvenix.sweatwithkayla.workout.activeworkout.VerticalMarginItemDecoration;

/**
 * Vertical spacing between the items of a list only, in pixels: none above the first item or
 * below the last.
 */
public class VerticalMarginBetweenItemDecoration extends VerticalMarginItemDecoration {

    public VerticalMarginBetweenItemDecoration(int betweenItems) {
        super(0, betweenItems, 0);
    }
}
