/*
 * Contract between the active-workout logic and its screen, exposing text and timer updates for
 * sections, activities and up-next, the countdown-to-workout transition, pause and back handling,
 * and access to the current activity holder in both list mode and floor mode.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.view.MotionEvent;

import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutUiActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;

import java.util.ArrayList;

interface ActiveWorkoutView {

    void initialize();

    void onBackPressed();

    void updateMusic();

    void transitionCountdownToActiveWorkout(boolean animate);

    void updateSectionInfo(String text);

    void enableControlButton(ShadowCardView button, boolean enable);

    void updateActivityInfo(String text);

    void updateExercisePosition(int exerciseTotal, int selectedExerciseIndex);

    void updateSectionTimer(String time);

    void initActivityList(Context context, WorkoutSectionSession workoutSectionSession, ArrayList<WorkoutUiActivity> mWorkoutUiActivities);

    NewWorkoutListAdapter.ActivityHolder getActivityHolder(int selectedExerciseIndex);

    ActivityListInFloorMode.ViewHolder getViewHolderInFloorMode();

    boolean isFloorMode();

    void setUiToActiveWorkout();

    void moveToActivityAtIndex(int selectedExerciseIndex);

    void enableUpNext();

    void updateUpNext(String time);

    /**
     * Matches Object.finalize's signature, so implementations must make it public and also
     * override finalization.
     */
    void finalize();

    /**
     * Has the same signature as View.onTouchEvent, so a View implementing this interface satisfies
     * it through that override.
     */
    boolean onTouchEvent(MotionEvent event);

    int getSelectedActivityIndex();

    void updateUiWhenSectionReady();

    void setUiToPauseMenu();

    String getCurrentSectionInfo();
}
