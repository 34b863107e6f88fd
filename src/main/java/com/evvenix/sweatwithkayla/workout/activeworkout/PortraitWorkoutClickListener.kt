/*
 * Handles the control buttons of the portrait workout view by action id: 0 pauses, 1 starts and
 * any other value ends the workout. Each action first checks the activity's state. It then
 * vibrates, plays the press-scale animation and calls into the activity or the view.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.view.View

import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.analytics.SegmentHelper
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession
import com.evvenix.sweatwithkayla.utils.ImageUtils
import com.evvenix.sweatwithkayla.utils.Vibrator

class PortraitWorkoutClickListener(actionId: Int, workoutView: ActiveWorkoutActivity.PortraitWorkoutView) : android.view.View.OnClickListener {
    /**
     * Both fields are set in init from the constructor. The nullable view is asserted non-null on
     * every use.
     */
    private var actionId = 0
    private var workoutView: ActiveWorkoutActivity.PortraitWorkoutView? = null

    init {
        this.actionId = actionId
        this.workoutView = workoutView
    }

    override fun onClick(v: View) {
        when (actionId) {
        0 -> {
            // Pausing is ignored while the list scrolls or a popup is showing
            if (!workoutView!!.activity.listScrolling) {
                val selectedPopup = ActiveWorkoutActivity.getSelectedPopup(workoutView!!.activity)
                // Pausing goes ahead when no popup is selected, or when the selected popup is not
                // showing.
                if (selectedPopup == null || !selectedPopup!!.isShowing() ) {
                    Vibrator.vibrate(workoutView!!.activity)
                    ImageUtils.animatePressScale(v)
                    workoutView!!.activity.pauseWorkout()

                    // The Workout Paused event is sent only for sessions that are not yet tracked.
                    val session:WorkoutSession = ActiveWorkoutActivity.getWorkoutSession(workoutView!!.activity)
                    if(!session.isTracked()){
                        SegmentHelper.track("Workout Paused", SegmentEvents.workoutSessionProperties(session))
                    }
                }
            }
        }

        // Starting and ending need a ready activity and, unlike pausing, a selected popup, whether
        // or not that popup is showing.
        1 -> {
            if (workoutView!!.activity.isReady()) {
                var selectedPopup = ActiveWorkoutActivity.getSelectedPopup(workoutView!!.activity)
                if (selectedPopup != null ) {
                    Vibrator.vibrate(workoutView!!.activity)
                    ImageUtils.animatePressScale(v)
                    workoutView!!.startWorkout()
                }
            }
        }
        else -> {
            // Any id other than 0 or 1 ends the workout.
            if (workoutView!!.activity.isReady()) {
                var selectedPopup = ActiveWorkoutActivity.getSelectedPopup(workoutView!!.activity)
                if (selectedPopup != null ) {
                    Vibrator.vibrate(workoutView!!.activity)
                    ImageUtils.animatePressScale(v)
                    workoutView!!.activity.endWorkout()
                }
            }
        }
        }
    }
}
