/*
 * Handles clicks in ButtonsActivity: id 0 calls its navigateBack method, while any other id
 * finishes the activity outright.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.view.View;

public final class ButtonsActivityClickListener implements View.OnClickListener {
    // Selects which of the activity's click handlers this listener runs.
    public final int id;
    public final ButtonsActivity buttonsActivity;

    public ButtonsActivityClickListener(ButtonsActivity buttonsActivity, int id) {
        this.id = id;
        this.buttonsActivity = buttonsActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        ButtonsActivity buttonsActivity = this.buttonsActivity;
        // finish() is the Activity framework call that closes the screen, while navigateBack is
        // the activity's own method. Ids 1, 2 or -1 all take the finish branch.
        switch (id) {
            case 0: {
                buttonsActivity.navigateBack();
                return;
            }
            default: {
                buttonsActivity.finish();
                return;
            }
        }
    }
}
