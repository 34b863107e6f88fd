/*
 * Two counters are kept from activity lifecycle callbacks once this object is registered with the
 * Application. Every activity counts as started from onActivityStarted to onActivityStopped.
 * Activities whose class lies under the workout package count as open from onActivityCreated to
 * onActivityDestroyed. The two queries read these counters, and both counters are floored at zero
 * on the way down.
 */
package com.evvenix.sweatwithkayla.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: whether one of them is on screen, and whether the user is in a
 * workout (an activity of the workout screens is open).
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The trailing dot matches only classes inside that package or its subpackages, not a sibling
     * package such as "com.evvenix.sweatwithkayla.workouts".
     */
    private static final String WORKOUT_PACKAGE = "com.evvenix.sweatwithkayla.workout.";

    /**
     * This count can briefly be 2 while switching screens, because Android starts the next
     * activity before stopping the previous one, so the app never reads as backgrounded in
     * between.
     */
    private int startedActivities = 0;
    private int openWorkoutActivities = 0;

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    public boolean isDuringWorkout() {
        return openWorkoutActivities > 0;
    }

    /**
     * The runtime class's own name is checked, so a subclass declared outside the workout package
     * does not count even if its parent is inside it.
     */
    private static boolean isWorkoutActivity(Activity activity) {
        return activity.getClass().getName().startsWith(WORKOUT_PACKAGE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isWorkoutActivity(activity)) {
            openWorkoutActivities++;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor keeps a stop whose start was never counted from pushing the counter below
        // zero.
        startedActivities = Math.max(0, startedActivities - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isWorkoutActivity(activity)) {
            // Floored at zero for the same reason as the started counter.
            openWorkoutActivities = Math.max(0, openWorkoutActivities - 1);
        }
    }
}
