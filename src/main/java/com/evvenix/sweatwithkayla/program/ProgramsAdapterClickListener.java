/*
 * Dispatches clicks from a programs list row to the adapter's static handlers, passing the adapter
 * this listener was built with. The action code is fixed per listener: 0 runs the item handler,
 * and every other value runs the action handler.
 */
package com.evvenix.sweatwithkayla.program;

import android.view.View;

public final class ProgramsAdapterClickListener implements View.OnClickListener {
    public final int action;
    public final ViewAllProgramsActivity.ProgramsAdapter adapter;

    public ProgramsAdapterClickListener(ViewAllProgramsActivity.ProgramsAdapter programsAdapter, int action) {
        this.action = action;
        this.adapter = programsAdapter;
    }

    @Override
    public final void onClick(View view) {
        ViewAllProgramsActivity.ProgramsAdapter programsAdapter = adapter;
        switch (action) {
            case 0:
                ViewAllProgramsActivity.ProgramsAdapter.onItemClicked(programsAdapter);
                return;
            default:
                ViewAllProgramsActivity.ProgramsAdapter.onActionClicked(programsAdapter);
                return;
        }
    }
}
