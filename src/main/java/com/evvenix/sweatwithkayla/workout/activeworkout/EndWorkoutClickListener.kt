/*
 * Handles taps on the end-of-workout screen, with the action chosen by the id given at
 * construction. Continue closes the screen. Feedback and exit open their screens for a result, so
 * their results come back to the activity tagged with request codes 1333 and 7848. Finishing
 * either returns RESULT_OK for cardio launches, or marks the shared global session completed,
 * stamps end times, saves it and opens the trophy screen.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.app.Activity
import android.content.Intent
import android.view.View

import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.analytics.SegmentHelper
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity

import java.util.Calendar
import com.evvenix.sweatwithkayla.workout.newactiveworkout.QuitWorkoutActivity
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutFeedbackActivity

class EndWorkoutClickListener(
        private val actionId: Int,
        private val activity: EndWorkoutActivity
) : View.OnClickListener {

    companion object {
        const val ACTION_CONTINUE = 0
        const val ACTION_FEEDBACK = 1
        const val ACTION_EXIT_WORKOUT = 2
        const val ACTION_FINISH_WORKOUT = 3
    }

    override fun onClick(v: View) {
        when (actionId) {
            ACTION_CONTINUE -> activity.close()
            ACTION_FEEDBACK -> {
                activity.startActivityForResult(Intent(activity, WorkoutFeedbackActivity::class.java), 1333)
            }
            ACTION_EXIT_WORKOUT -> activity.startActivityForResult(Intent(activity, QuitWorkoutActivity::class.java), 7848)
            else -> { //ACTION_FINISH_WORKOUT
                // Any id other than 0, 1 or 2 reaches this branch, not only ACTION_FINISH_WORKOUT.
                var currentActivity = activity
                // Cardio launches skip all session bookkeeping, and the caller only receives
                // RESULT_OK.
                if (currentActivity.intent.getBooleanExtra("is_cardio", false)) {
                    currentActivity.setResult(Activity.RESULT_OK)
                    currentActivity.finish()
                } else {

                    val session = GlobalWorkout.getNewActiveWorkoutSession()
                    // The completion event is sent only for sessions that are not already tracked.
                    if(!session.isTracked()){
                        SegmentHelper.track("Workout Marked As Completed", SegmentEvents.workoutSessionProperties(session))
                    }

                    val sessionHolder = GlobalWorkout.getNewActiveWorkoutSession()
                    sessionHolder.state = WorkoutSession.State.COMPLETED

                    // The end time is kept in whole seconds, so 12345678 ms becomes 12345. The
                    // same value goes to the session, the current section and the last activity so
                    // that they agree.
                    val endDate = System.currentTimeMillis() / 1000
                    sessionHolder.endDate = endDate
                    // Finds the current section through the phase and section indices held in
                    // WorkoutConstants. An index out of range throws here, before the session is
                    // saved.
                    val section = ((sessionHolder.getPhases()[WorkoutConstants.getCurrentPhaseIndex()]) as WorkoutPhaseSession).getSections()[WorkoutConstants.getCurrentSectionIndex()]
                    section.endDate = endDate
                    val workout = sessionHolder.getWorkout()!!
                    // Cardio and auto-finished sessions leave the current activity's end date
                    // unset.
                    if (!sessionHolder!!.isCardioSession && !sessionHolder!!.isAutoFinished) {
                        val lastActivitySession = section.getActivities()[WorkoutConstants.getCurrentActivityIndex()]
                        lastActivitySession.endDate = endDate
                    }
                    GlobalWorkout.save(sessionHolder)
                    // The workout and its program must be non-null, or the !! assertions throw
                    // before the trophy screen opens.
                    CompleteTrophyActivity.start(activity, workout.id, workout.program!!.codeName, workout.name, workout.category, Calendar.getInstance())
                }
            }
        }

    }
}
