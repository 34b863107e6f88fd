/*
 * Handles close clicks for two different filter fragments, with the action choosing which type the
 * stored fragment is cast to.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FilterFragmentClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment fragment;

    public FilterFragmentClickListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // Action 0 expects a FilterWorkoutsPopup and any other action a
        // FilterWorkoutsResultFragment. A mismatched fragment passes the constructor but throws
        // ClassCastException when the click happens.
        switch (this.action) {
            case 0:
                FilterWorkoutsPopup.onCloseClick((FilterWorkoutsPopup) fragment);
                return;
            default:
                FilterWorkoutsResultFragment resultFragment = (FilterWorkoutsResultFragment) fragment;
                resultFragment.onCloseClick();
                return;
        }
    }
}
