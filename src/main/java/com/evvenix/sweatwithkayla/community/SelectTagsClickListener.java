/*
 * Handles the tag picker's buttons. Variant 1 finishes the selection through onDoneClicked, while
 * variant 0 and any other value both just navigate back.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

public final class SelectTagsClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int variant;
    public final SelectTagsActivity activity;

    public SelectTagsClickListener(SelectTagsActivity selectTagsActivity, int variant) {
        this.variant = variant;
        this.activity = selectTagsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                String extra = SelectTagsActivity.EXTRA_SELECTED_TAGS;
                this.activity.navigateBack();
                return;
            }
            case 1:
                SelectTagsActivity.onDoneClicked(this.activity);
                return;
            // Same action as variant 0, so every value other than 1 leaves without calling
            // onDoneClicked.
            default: {
                String extra = SelectTagsActivity.EXTRA_SELECTED_TAGS;
                this.activity.navigateBack();
                return;
            }
        }
    }
}
