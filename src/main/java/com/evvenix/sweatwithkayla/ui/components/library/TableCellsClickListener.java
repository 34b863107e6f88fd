/*
 * Handles clicks for TableCellsActivity: id 0 navigates back through the activity's own method,
 * and any other id shows a short "Item Tapped" toast with the activity as context.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.view.View;
import android.widget.Toast;

public final class TableCellsClickListener implements View.OnClickListener {
    // Selects which of the activity's click handlers this listener runs.
    public final int id;
    public final TableCellsActivity tableCellsActivity;

    public TableCellsClickListener(TableCellsActivity tableCellsActivity, int id) {
        this.id = id;
        this.tableCellsActivity = tableCellsActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        TableCellsActivity tableCellsActivity = this.tableCellsActivity;
        // The view argument is unused, so every cell given a non-zero id shows the same toast.
        switch (id) {
            case 0:
                tableCellsActivity.navigateBack();
                return;
            default:
                Toast.makeText(tableCellsActivity, "Item Tapped", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
