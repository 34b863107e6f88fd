/*
 * Dialog dismiss listener that ignores which dialog closed and calls
 * SweatActivity.onPopupDismissed for the held activity.
 */
package com.evvenix.sweatwithkayla;

import android.content.DialogInterface;

public final class SweatDismissListener implements DialogInterface.OnDismissListener {

    public final SweatActivity activity;

    public SweatDismissListener(SweatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SweatActivity.onPopupDismissed(activity);
    }
}
