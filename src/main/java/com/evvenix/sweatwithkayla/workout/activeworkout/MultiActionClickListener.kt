/*
 * Dispatches a tap to one of four actions chosen by the action id. Target and payload are held as
 * Any and cast separately for each action. Each cast succeeds only for the types its action
 * expects, so whoever builds the listener must pair the id with matching objects. The actions show
 * the muscle-groups popup, launch a workout overview, forward a cell tap to the quit screen, or
 * toggle a favourite icon.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.os.Bundle
import android.view.View

import com.evvenix.sweatwithkayla.entities.activeworkout.musclegroups.SWTExerciseMuscleGroup
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter
import com.evvenix.sweatwithkayla.workout.newactiveworkout.QuitWorkoutActivity

class MultiActionClickListener(
        private val actionId: Int,
        private val target: Any,
        private val payload: Any) : View.OnClickListener {

    companion object {
        const val ACTION_SHOW_MUSCLE_GROUPS_OVERVIEW_POPUP = 0
        const val ACTION_OPEN_WORKOUT = 1
        const val ACTION_SELECT_TABLE_CELL = 2
        const val ACTION_TOGGLE_FAVORITE = 3
    }

    override fun onClick(v: View) {
        when (actionId) {
            ACTION_SHOW_MUSCLE_GROUPS_OVERVIEW_POPUP -> {
                val holder = target as OverviewAdapter.OverviewMuscleGroupItemHolder
                val item = payload as OverviewAdapter.OverviewMuscleGroupsItem
                val muscleGroupClickListener = holder.muscleGroupClickListener
                val swtExerciseMuscleGroup: SWTExerciseMuscleGroup = item.swtExerciseMuscleGroup
                // The fragment manager comes from the activity of the holder's muscle group click
                // listener, which must be an OverviewMuscleGroupClickListener.
                val supportFragmentManager = (muscleGroupClickListener as OverviewMuscleGroupClickListener).activity.supportFragmentManager
                val popup = MuscleGroupsOverviewPopup()
                val bundle = Bundle()
                // The selected muscle group is passed as a Parcelable argument under the key
                // muscle_group_data.
                bundle.putParcelable("muscle_group_data", swtExerciseMuscleGroup)
                popup.arguments = bundle
                popup.show(supportFragmentManager, "MuscleGroupsOverviewPopup")
            }
            ACTION_OPEN_WORKOUT -> {
                val activity = target as TestWorkoutCategoryActivity
                val workout = payload as TestWorkoutCategoryActivity.Workout
                // Builds a minimal summary holding only the id, the name and a fixed resistance
                // sub-category. The overview opens with resistance and my_program as its context
                // and attribution.
                val summary = WorkoutSummary()
                summary.id = workout.id
                summary.name = workout.name
                summary.subCategoryType = "resistance"
                WorkoutOverviewActivity.launch(activity, summary, "resistance", "my_program",
                        DashboardWorkoutAttribution("my_program", "resistance"))
            }
            ACTION_SELECT_TABLE_CELL -> {
                QuitWorkoutActivity.handleCellTap(target as QuitWorkoutActivity, payload as TableCell)
            }
            else -> {
                // Any id other than 0, 1 or 2 lands here, not only ACTION_TOGGLE_FAVORITE.
                WorkoutOverviewActivity.toggleFavorite(target as WorkoutOverviewActivity, payload as SparklyToggleIcon)
            }
        }
    }

}
