package com.evvenix.sweatwithkayla.workout.activeworkout;

import com.evvenix.sweatwithkayla.R;

import kotlin.jvm.functions.Function0;

import com.google.android.material.snackbar.Snackbar;

/**
 * Both branches act on the outer activity of the given WorkoutOverviewActivity$7. Type 0 shows the
 * SMS third-party alert, and any other type shows the copied-link message.
 */
public final class WorkoutOverviewDialogCallback implements Function0 {
    // Selects which callback this instance performs.
    public final int type;
    public final WorkoutOverviewActivity$7 callbacks;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        WorkoutOverviewActivity$7 workoutOverviewActivity$7 = this.callbacks;
        switch (i) {
            case 0:
                WorkoutOverviewActivity.showThirdPartyAlert(workoutOverviewActivity$7.outer, R.string.rce_third_party_alert_title_sms, R.string.rce_third_party_alert_description_sms);
                return null;
            default:
                Snackbar.make(WorkoutOverviewActivity.getBinding(workoutOverviewActivity$7.outer).getRoot(), workoutOverviewActivity$7.outer.getString(R.string.snackbar_copy_link), -1).show();
                return null;
        }
    }

    public WorkoutOverviewDialogCallback(WorkoutOverviewActivity$7 workoutOverviewActivity$7, int i) {
        this.type = i;
        this.callbacks = workoutOverviewActivity$7;
    }
}
