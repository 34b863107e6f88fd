/*
 * Holds the result fragment for a ResultItemTapListener. It declares no methods of its own, so any
 * behaviour comes from the interface itself.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters.ResultItemTapListener;

public final class FilterWorkoutsResultTapListener implements ResultItemTapListener {

    public final FilterWorkoutsResultFragment fragment;

    public FilterWorkoutsResultTapListener(FilterWorkoutsResultFragment filterWorkoutsResultFragment) {
        this.fragment = filterWorkoutsResultFragment;
    }
}
