/*
 * Handles the two intra-workout buttons that leave this screen for the active workout; both resume
 * at the activity's starting phase and section. Type 0 relaunches without the skip flag. Any other
 * type first marks the starting phase session skipped and saves the session, then relaunches with
 * the flag set. Both paths finish the activity and cancel its countdown and rest-complete
 * callbacks on its handler.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;

public final class IntraWorkoutClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int type;
    public final IntraWorkoutActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        IntraWorkoutActivity intraWorkoutActivity = this.activity;
        switch (i) {
            case 0:
                ActiveWorkoutActivity.launch(intraWorkoutActivity, intraWorkoutActivity.startingPhaseIndex, intraWorkoutActivity.startingSectionIndex, false);
                intraWorkoutActivity.finish();
                // Removing these pending runnables keeps them from running after finish() has been
                // called on this screen.
                intraWorkoutActivity.handler.removeCallbacks(intraWorkoutActivity.playCountdown);
                intraWorkoutActivity.handler.removeCallbacks(intraWorkoutActivity.playRestComplete);
                return;
            default:
                ((WorkoutPhaseSession) intraWorkoutActivity.workoutSession.getPhaseSessions().get(intraWorkoutActivity.startingPhaseIndex)).markSkipped();
                // The skip mark is saved through GlobalWorkout before the launch call, so the
                // stored session already holds it when the next screen is started.
                GlobalWorkout.saveSession(intraWorkoutActivity.workoutSession);
                ActiveWorkoutActivity.launch(intraWorkoutActivity, intraWorkoutActivity.startingPhaseIndex, intraWorkoutActivity.startingSectionIndex, true);
                intraWorkoutActivity.finish();
                intraWorkoutActivity.handler.removeCallbacks(intraWorkoutActivity.playCountdown);
                intraWorkoutActivity.handler.removeCallbacks(intraWorkoutActivity.playRestComplete);
                return;
        }
    }

    public IntraWorkoutClickListener(IntraWorkoutActivity intraWorkoutActivity, int i) {
        this.type = i;
        this.activity = intraWorkoutActivity;
    }
}
