/*
 * Handles clicks for NavigationBarActivity: id 0 shows a short "Click!" toast with the activity as
 * context, and every other id calls the activity's navigateBack.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.view.View;
import android.widget.Toast;

public final class NavigationBarClickListener implements View.OnClickListener {
    // Selects which of the activity's click handlers this listener runs.
    public final int id;
    public final NavigationBarActivity navigationBarActivity;

    public NavigationBarClickListener(NavigationBarActivity navigationBarActivity, int id) {
        this.id = id;
        this.navigationBarActivity = navigationBarActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        NavigationBarActivity navigationBarActivity = this.navigationBarActivity;
        // The default branch catches every id except 0, so an id of 1, 2 or -1 navigates back. The
        // clicked view is not consulted.
        switch (id) {
            case 0: {
                Toast.makeText(navigationBarActivity, "Click!", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                navigationBarActivity.navigateBack();
                return;
            }
        }
    }
}
