/*
 * Routes splash-screen callbacks back into SweatSplashActivity. One object serves as the move-on
 * callback, the API error callback and the A/B test completion listener, and the int mode picks
 * the branch where a callback has more than one. A/B completion hands control back to the
 * activity. Starting a workout opens the intra-workout screen without a transition animation and
 * then finishes the splash. An API error closes the activity.
 */
package com.evvenix.sweatwithkayla;

import com.evvenix.sweatwithkayla.abtest.ABTestCallCompleteListener;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;

public final class SplashCallbackHandler implements
        SweatSplashActivity.MoveOnCallback, ApiLogicHandler.ApiErrorCallback, ABTestCallCompleteListener {

    /**
     * Selects the branch: startWorkout treats 0 specially, and onComplete names modes 3 and 4, but
     * every mode ends in the same call.
     */
    public final int mode;
    public final SweatSplashActivity activity;

    public SplashCallbackHandler(SweatSplashActivity sweatSplashActivity, int mode) {
        this.mode = mode;
        this.activity = sweatSplashActivity;
    }

    @Override
    public void onComplete() {
        SweatSplashActivity sweatSplashActivity = this.activity;
        switch (this.mode) {
            case 3:
                sweatSplashActivity.onAbTestsLoaded();
                return;
            case 4:
                sweatSplashActivity.onAbTestsLoaded();
                return;
            default:
                sweatSplashActivity.onAbTestsLoaded();
        }
    }

    @Override
    public void startWorkout() {
        SweatSplashActivity sweatSplashActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Mode 0 resumes from the launching intent, reading phase index, section index and
                // rest time, each defaulting to 0 when the extra is missing.
                IntraWorkoutActivity.showIntraWorkout(sweatSplashActivity, sweatSplashActivity.getIntent().getIntExtra("workout_phase_index", 0), sweatSplashActivity.getIntent().getIntExtra("workout_section_index", 0), sweatSplashActivity.getIntent().getIntExtra("intra_rest", 0));
                // Passing 0 for both animations makes the workout screen replace the splash with
                // no visible transition.
                sweatSplashActivity.overridePendingTransition(0, 0);
                sweatSplashActivity.finishSplash();
                return;
            default:
                // Every other mode takes its phase, section and rest values from WorkoutConstants
                // instead of the intent.
                IntraWorkoutActivity.showIntraWorkout(sweatSplashActivity, WorkoutConstants.getNextPhaseIndex(), WorkoutConstants.getNextSectionIndex(), WorkoutConstants.getSectionRestTime());
                sweatSplashActivity.overridePendingTransition(0, 0);
                sweatSplashActivity.finishSplash();
        }
    }

    @Override
    public void onError() {
        // Any API error reported through this handler closes the splash activity.
        this.activity.finish();
    }
}
