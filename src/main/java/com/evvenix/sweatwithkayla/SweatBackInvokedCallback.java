/*
 * Bridges the platform OnBackInvokedCallback to the activity, so a back gesture delivered through
 * the back dispatcher runs handleBackPressed.
 */
package com.evvenix.sweatwithkayla;

import android.window.OnBackInvokedCallback;

public final class SweatBackInvokedCallback implements OnBackInvokedCallback {

    public final SweatActivity activity;

    public SweatBackInvokedCallback(SweatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackInvoked() {
        activity.handleBackPressed();
    }
}
