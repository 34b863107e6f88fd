/*
 * Forwards a click on one of the overview header's buttons to the matching static handler on
 * OverviewAdapter.OverviewHeaderHolder, passing the holder captured at construction.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter;

public final class OverviewHeaderClickListener implements View.OnClickListener {
    // Selects which header button this listener is attached to.
    public final int type;
    public final OverviewAdapter.OverviewHeaderHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OverviewAdapter.OverviewHeaderHolder.onFirstButtonClicked(this.holder);
                return;
            case 1:
                OverviewAdapter.OverviewHeaderHolder.onSecondButtonClicked(this.holder);
                return;
            // Any type other than 0 or 1 reaches the third handler, so a value such as 7 behaves
            // like 2.
            default:
                OverviewAdapter.OverviewHeaderHolder.onThirdButtonClicked(this.holder);
                return;
        }
    }

    /**
     * One listener is built per button, and the type given here must match the button it is
     * attached to.
     */
    public OverviewHeaderClickListener(OverviewAdapter.OverviewHeaderHolder overviewHeaderHolder, int i) {
        this.type = i;
        this.holder = overviewHeaderHolder;
    }
}
