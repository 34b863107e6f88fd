/*
 * Dispatches four unrelated overview and settings clicks by type code, and the type fixes the
 * target's class. Type 0 opens the in-app paywall from the workout overview, and type 1 shows the
 * RPE information dialog. Type 2 forwards to ActiveWorkoutActivity's close handling, and any other
 * type sends the settings activity back.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.subscription.InAppPaywallPopup;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.RpeInformationDialog;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsActivity;

public final class OverviewClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int type;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WorkoutOverviewTrialMessageHandler workoutOverviewTrialMessageHandler = (WorkoutOverviewTrialMessageHandler) this.target;
                // A null handler makes the click do nothing. Otherwise the handler is cast to
                // WorkoutOverviewTrialCallback to reach its activity.
                if (workoutOverviewTrialMessageHandler != null) {
                    WorkoutOverviewActivity workoutOverviewActivity = ((WorkoutOverviewTrialCallback) workoutOverviewTrialMessageHandler).activity;
                    // The paywall is shown only when isScreenActive() is true; otherwise the click
                    // is dropped without effect.
                    if (workoutOverviewActivity.isScreenActive()) {
                        InAppPaywallPopup.show(workoutOverviewActivity, workoutOverviewActivity.getSupportFragmentManager(), "workout_overview");
                    }
                    return;
                }
                return;
            case 1:
                // The presenter is taken to be an OverviewAdapterCallbacks, whose activity
                // supplies the fragment manager, and the dialog is shown with a null tag.
                FragmentManager supportFragmentManager = ((OverviewAdapterCallbacks) ((OverviewAdapter.RpeExplanationPresenter) this.target)).activity.getSupportFragmentManager();
                new RpeInformationDialog().show(supportFragmentManager, null);
                return;
            case 2:
                ActiveWorkoutActivity.onCloseClicked((ActiveWorkoutActivity) this.target);
                return;
            default:
                ((WorkoutSettingsActivity) this.target).goBack();
                return;
        }
    }

    public OverviewClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
