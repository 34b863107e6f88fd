/*
 * Runs one of three click actions on the series screen, chosen by kind. Kind 0 clears loading and
 * observes the series data, kind 1 closes the screen, and any other kind refreshes an adapter. The
 * target's type must match the kind (ViewAllSeriesActivity for 0 and 1,
 * ViewAllSeriesActivity.SeriesAdapter otherwise), or the cast throws ClassCastException.
 */
package com.evvenix.sweatwithkayla.dashboard.series;

import android.view.View;

import com.evvenix.sweatwithkayla.SweatActivity;

public final class ViewAllSeriesClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers this instance runs.
    public final int kind;
    public final Object target;

    public ViewAllSeriesClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ViewAllSeriesActivity viewAllSeriesActivity = (ViewAllSeriesActivity) this.target;
                ViewAllSeriesActivity.Companion companion = ViewAllSeriesActivity.Companion;
                // Loading is cleared before the observer is attached through i, which gets the
                // activity as its first argument and SeriesActivityCallback kind 1 wrapped as the
                // Observer.
                viewAllSeriesActivity.setLoading(false);
                viewAllSeriesActivity.getViewModel().getSeriesLiveData().i(viewAllSeriesActivity, new ViewAllSeriesActivity$sam$androidx_lifecycle_Observer$0(new SeriesActivityCallback(viewAllSeriesActivity, 1)));
                return;
            }
            case 1: {
                SweatActivity sweatActivity = (ViewAllSeriesActivity) this.target;
                ViewAllSeriesActivity.Companion companion = ViewAllSeriesActivity.Companion;
                sweatActivity.closeScreen();
                return;
            }
            default:
                ViewAllSeriesActivity.SeriesAdapter.refresh((ViewAllSeriesActivity.SeriesAdapter) this.target);
                return;
        }
    }
}
