/*
 * One callback type serving two screens: onResult completes an image save, and onComplete leaves
 * the splash screen for a workout. Each method casts the activity and data fields differently. An
 * instance therefore needs an ImageSaveActivity and a DialogModal for onResult, or a
 * SweatSplashActivity and a WorkoutSession for onComplete.
 */
package com.evvenix.sweatwithkayla;

import com.evvenix.sweatwithkayla.entities.SweatImage;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalImage;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;
import com.evvenix.sweatwithkayla.utils.SweatTaskRunner;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;
import com.evvenix.sweatwithkayla.workout.activeworkout.longform.LongFormActiveWorkoutActivity;
import com.reactiveandroid.Model;

public final class SweatActivityCallback implements SweatTaskRunner.Callback, SweatSplashActivity.MoveOnCallback {
    public final SweatActivity activity;
    public final Object data;

    public SweatActivityCallback(SweatActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onResult(Object result) {
        ImageSaveActivity activity = (ImageSaveActivity) this.activity;
        DialogModal dialog = (DialogModal) this.data;
        Long sweatImageId = (Long) result;
        // With sync on, the SweatImage is loaded by the id returned from the background save and
        // uploaded, and the dialog goes to the sync callback. Otherwise the dialog closes and the
        // activity finishes with result code 1.
        if (GlobalImage.isImageSyncEnabled()) {
            SweatImage.syncImageToServer(activity, Model.load(SweatImage.class, sweatImageId), new ImageSaveActivity.ImageSaveActivityCallback(activity, dialog));
        } else {
            dialog.dismissModal();
            activity.setResult(1);
            activity.finish();
        }
    }

    @Override
    public void onComplete() {
        SweatSplashActivity activity = (SweatSplashActivity) this.activity;
        WorkoutSession workoutSession = (WorkoutSession) this.data;
        // Long-form and follow-along sessions open the long-form player. Both paths resume at the
        // phase and section indexes held in WorkoutConstants.
        if (workoutSession.isLongForm() || workoutSession.isFollowAlong()) {
            LongFormActiveWorkoutActivity.launch(activity, WorkoutConstants.getCurrentPhaseIndex(), WorkoutConstants.getCurrentSectionIndex());
        } else {
            ActiveWorkoutActivity.launch(activity, WorkoutConstants.getCurrentPhaseIndex(), WorkoutConstants.getCurrentSectionIndex(), false);
        }
        // Passing 0, 0 removes the transition animation before the splash screen finishes.
        activity.overridePendingTransition(0, 0);
        activity.finishSplash();
    }
}
