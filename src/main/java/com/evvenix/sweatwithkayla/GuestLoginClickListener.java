/*
 * Handles both buttons of the guest login screen. Kind 0 sets RESULT_CANCELED and finishes; any
 * other kind, including negatives, runs the static continue handler.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.view.View;

public final class GuestLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final GuestLoginActivity activity;

    public GuestLoginClickListener(GuestLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            default: GuestLoginActivity.onContinueClicked(activity);
        }
    }
}
