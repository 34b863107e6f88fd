/*
 * Each click toggles one display flag on the example activity's NavigationBar and then asks the
 * bar to refresh. Id 0 flips the always-visible title flag, and any other id flips the
 * always-visible divider flag.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.view.View;

import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;

public final class NavigationBarToggleListener implements View.OnClickListener {
    // Selects which navigation bar flag this listener toggles.
    public final int id;
    public final NavigationBarExampleActivity navigationBarExampleActivity;

    public NavigationBarToggleListener(NavigationBarExampleActivity navigationBarExampleActivity, int id) {
        this.id = id;
        this.navigationBarExampleActivity = navigationBarExampleActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        NavigationBarExampleActivity navigationBarExampleActivity = this.navigationBarExampleActivity;
        switch (id) {
            case 0: {
                // The bar is fetched again on every click and may be null, in which case the click
                // does nothing.
                NavigationBar bar = navigationBarExampleActivity.getNavigationBar();
                if (bar != null) {
                    // The flag is changed first and updateAppearance runs after it. Two clicks
                    // return the flag to its starting value, for example false to true and back to
                    // false.
                    bar.setTitleAlwaysVisible(!bar.getTitleAlwaysVisible());
                    bar.updateAppearance(0);
                    return;
                }
                return;
            }
            default: {
                NavigationBar bar = navigationBarExampleActivity.getNavigationBar();
                if (bar != null) {
                    bar.setDividerAlwaysVisible(!bar.getDividerAlwaysVisible());
                    bar.updateAppearance(0);
                    return;
                }
                return;
            }
        }
    }
}
