/*
 * Handles both buttons of the name-save screen. Kind 0 sets RESULT_CANCELED and finishes, and any
 * other kind runs the static save handler.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.view.View;

public final class NameSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final NameSaveActivity activity;

    public NameSaveClickListener(NameSaveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The default label is written before case 0, which does not change matching: only 0
            // cancels.
            default: NameSaveActivity.onSaveClicked(activity); return;
            case 0: {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }
    }
}
