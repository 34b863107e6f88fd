/*
 * Handles taps on timeline workouts, with kind choosing how target and data are cast. Kind 0
 * expects a TimelineListWorkoutItemBinding and a TimelineWorkout, and any other kind expects a
 * TimelineViewFragment and a TimelineListItem.Workout; a wrong pairing throws ClassCastException
 * on click. Kind 0 opens the workout summary, and the other kinds ask for delete confirmation.
 */
package com.evvenix.sweatwithkayla.planner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.TimelineListWorkoutItemBinding
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.planner.WorkoutSummaryActivity

import org.parceler.Parcels

class TimelineItemClickListener(val kind: Int, val target: Any, val data: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = target as TimelineListWorkoutItemBinding
                val workout = data as TimelineWorkout
                val context: Context = binding.root.context

                val plannerEventId: Long = workout.eventId
                val isExternalWorkout: Boolean = workout.isExternalWorkout
                // The summary screen receives the planner event id, and whether the workout is
                // external, as intent extras.
                val intent = Intent(context,
                    WorkoutSummaryActivity::class.java)
                    .putExtra("extra_planner_event_id", plannerEventId)
                    .putExtra(
                        "extra_is_external_workout", isExternalWorkout)
                context.startActivity(intent)
            }
            else -> {
                val fragment = target as TimelineViewFragment
                val workout = data as TimelineViewFragment.TimelineListItem.Workout
                // The dialog goes on the fragment's child manager, and the workout is wrapped with
                // Parceler so it fits in the dialog's argument Bundle under its key.
                DialogModal.show(fragment.childFragmentManager,
                    message = fragment.getString(R.string.planner_delete_popup_copy),
                    primaryButton = fragment.getString(R.string.yes),
                    secondaryButton = fragment.getString(R.string.no),
                    tag = "delete_workout_dialog", args = Bundle().apply {
                        putParcelable("timeline_workout_to_delete", Parcels.wrap(workout))
                    })
            }
        }
    }
}
