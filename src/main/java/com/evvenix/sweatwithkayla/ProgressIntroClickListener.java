/*
 * Handles clicks on the progress intro screen by kind. Kind 0 closes the screen, kinds 1 and 2
 * open the height and weight pickers, and any other kind marks the intro as seen and finishes with
 * RESULT_OK.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.view.View;

import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper;

public final class ProgressIntroClickListener implements View.OnClickListener {
    public final int kind;
    public final ProgressIntroActivity activity;

    public ProgressIntroClickListener(ProgressIntroActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.closeScreen();
                return;
            }
            case 1: {
                ProfileSettingsHelper.showHeightPicker(activity, 1);
                return;
            }
            case 2: {
                ProfileSettingsHelper.showWeightPicker(activity);
                return;
            }
            default: {
                // The seen flag is stored before finish, so it is already set by the time the
                // RESULT_OK result is delivered.
                GlobalUser.setProgressIntroSeen();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
        }
    }
}
