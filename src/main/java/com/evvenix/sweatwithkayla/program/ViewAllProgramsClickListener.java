/*
 * Handles the two buttons of the all-programs screen by action code: 0 opens the filter view, and
 * any other value turns the filter flag off and then reloads the program list.
 */
package com.evvenix.sweatwithkayla.program;

import android.view.View;

public final class ViewAllProgramsClickListener implements View.OnClickListener {
    public final int action;
    public final ViewAllProgramsActivity activity;

    public ViewAllProgramsClickListener(ViewAllProgramsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.showFilters();
                return;
            default:
                activity.setFilterApplied(false);
                activity.loadPrograms();
                return;
        }
    }
}
