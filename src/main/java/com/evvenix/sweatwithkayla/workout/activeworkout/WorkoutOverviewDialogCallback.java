package com.evvenix.sweatwithkayla.workout.activeworkout;

import com.evvenix.sweatwithkayla.R;

import kotlin.jvm.functions.Function0;

import com.google.android.material.snackbar.Snackbar;

/**
 * Both branches act on the outer activity of the given WorkoutOverviewShareAction. Type 0 shows the
 * SMS third-party alert, and any other type shows the copied-link message.
 */
public final class WorkoutOverviewDialogCallback implements Function0 {
    // Selects which callback this instance performs.
    public final int type;
    public final WorkoutOverviewShareAction callbacks;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WorkoutOverviewShareAction shareAction = this.callbacks;
        switch (this.type) {
            case 0:
                WorkoutOverviewActivity.showThirdPartyAlert(shareAction.outer, R.string.rce_third_party_alert_title_sms, R.string.rce_third_party_alert_description_sms);
                return null;
            default:
                Snackbar.make(WorkoutOverviewActivity.getBinding(shareAction.outer).getRoot(), shareAction.outer.getString(R.string.snackbar_copy_link), Snackbar.LENGTH_SHORT).show();
                return null;
        }
    }

    public WorkoutOverviewDialogCallback(WorkoutOverviewShareAction shareAction, int type) {
        this.type = type;
        this.callbacks = shareAction;
    }
}
