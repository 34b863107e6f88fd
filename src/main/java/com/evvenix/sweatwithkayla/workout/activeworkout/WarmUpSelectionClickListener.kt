/*
 * Handles the warm-up selection screen. The start action reads the checked item and either skips
 * the warm-up or records the chosen warm-up type on the global session. Any other action closes
 * the screen. Running workouts and other workouts take separate paths.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.content.Intent
import android.view.View

import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.workout.running.RunningActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WarmUpDetailActivity
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WarmUpSelectionActivity

class WarmUpSelectionClickListener(
        private val actionId: Int,
        private val activity: WarmUpSelectionActivity
) : View.OnClickListener {

    companion object {
        const val ACTION_START = 0
    }

    override fun onClick(v: View) {
        when  {
            actionId == ACTION_START
            -> {
                val session = GlobalWorkout.getNewActiveWorkoutSession()
                // A checked item of type NoWarmUpItem means the warm-up is skipped.
                // checkedItemIndex must lie within items.
                val notRequired = activity.items[activity.checkedItemIndex] is WarmUpSelectionActivity.NoWarmUpItem
                if (activity.isRunningWorkout) {
                    // Only the running path stores the warm-up flag and saves the session before
                    // navigating. The other path sets the warm-up type without saving here.
                    session.isWarmUpEnabled = notRequired.not()
                    GlobalWorkout.save(session)
                    if (notRequired) {
                        // Skipping the warm-up goes straight to the running workout screen.
                        activity.startActivity(Intent(activity, RunningActiveWorkoutActivity::class.java))
                        ActiveWorkoutHelper.navigateToWorkout(activity)
                    }
                    else {
                        // Otherwise the checked item must be a WorkoutPhase. Its warm-up type is
                        // derived, and the detail screen opens with the selection screen's color.
                        val phase = activity.items[activity.checkedItemIndex] as WorkoutPhase
                        session.setWarmUp(WorkoutPhase.WarmUp.determineType(phase))

                        activity.startActivity(Intent(activity, WarmUpDetailActivity::class.java)
                                .putExtra("extra_color", activity.color))
                    }
                } else {
                    if (notRequired) {
                        session.setWarmUp(WorkoutPhase.WarmUp.Type.NO_WARM_UP)
                        // Skipping on a non-running workout opens the workout with the arguments
                        // 0, 0 and false, then tracks the workout start.
                        ActiveWorkoutActivity.showWorkout(activity, 0, 0, false)
                        ActiveWorkoutHelper.navigateToWorkout(activity)
                        SegmentEvents.trackWorkoutStarted(GlobalWorkout.getNewActiveWorkoutSession())
                    }
                    else {
                        val phase = activity.items[activity.checkedItemIndex] as WorkoutPhase
                        session.setWarmUp(WorkoutPhase.WarmUp.determineType(phase))

                        activity.startActivity(Intent(activity, WarmUpDetailActivity::class.java)
                                .putExtra("extra_color", activity.color))
                    }
                }
            }else -> activity.close()
        }
    }


}
