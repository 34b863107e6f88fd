/*
 * Handles ToolBarsActivity clicks: id 0 calls the activity's navigateBack, and any other id shows
 * a short "Click!" toast with the activity as context.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.view.View;
import android.widget.Toast;

public final class ToolBarsClickListener implements View.OnClickListener {
    // Selects which of the activity's click handlers this listener runs.
    public final int id;
    public final ToolBarsActivity toolBarsActivity;

    public ToolBarsClickListener(ToolBarsActivity toolBarsActivity, int id) {
        this.id = id;
        this.toolBarsActivity = toolBarsActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        ToolBarsActivity toolBarsActivity = this.toolBarsActivity;
        // Only id 0 navigates. An id of 1 or -1 falls to the toast branch, and the clicked view
        // plays no part.
        switch (id) {
            case 0: {
                toolBarsActivity.navigateBack();
                return;
            }
            default: {
                Toast.makeText(toolBarsActivity, "Click!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
