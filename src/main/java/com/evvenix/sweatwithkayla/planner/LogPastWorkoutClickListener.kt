/*
 * Handles clicks on the log-past-workout screen, with workoutPosition fixed at construction
 * choosing the action each click runs. Every branch reads or writes state through
 * activity.viewModel, which it shares with the activity. Position 0 logs the workout, 1 asks the
 * activity to refresh, 2 to 4 open the type, date and duration pickers, 5 opens distance input,
 * and any other value, negatives included, opens steps input.
 */
package com.evvenix.sweatwithkayla.planner

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.appsflyer.AppsFlyerLib
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DurationPickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer

import java.util.Calendar

class LogPastWorkoutClickListener(private val activity: LogPastWorkoutActivity, private val workoutPosition: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (workoutPosition) {
            0 -> {
                // With a session already present, the workout is finished locally and the trophy
                // screen opens at once. Without one, it is saved as an external workout and the
                // screen waits for the save.
                activity.viewModel.overviewSession?.let {
                    activity.viewModel.finishWorkoutSession()
                    CompleteTrophyActivity.start(activity, it.workoutData(), activity.viewModel.trophyData())
                    AppsFlyerLib.getInstance().logEvent(activity, "af_re_engage_workout_started", AppsFlyerHelper.eventValues())
                    // The sound plays only when the session's LISS type code name is exactly
                    // running; a null type skips it.
                    if ("running" == it.lissWorkoutType?.codeName) {
                        SoundEffectsPlayer.play(5)
                    }
                    activity.onLogged("logged")
                } ?: run {
                    // Loading is shown before the save starts. WorkoutLogResultHandler with kind 1
                    // receives the LiveData result, and observing with the activity as owner ties
                    // the observation to its lifecycle.
                    activity.setLoading(true)
                    val resultHandler = WorkoutLogResultHandler(activity, 1)
                    activity.viewModel.saveExternalWorkout(activity).observe(activity, Observer(resultHandler))
                }
            }
            1 -> {
                activity.refresh()
            }
            2 -> {
                ListViewRadioBoxBottomSheet.show(
                    activity.supportFragmentManager,
                    activity.getString(R.string.lpw_workout_type),
                    null,
                    activity.getString(R.string.save),
                    activity.categoryAdapter(),
                    activity.workoutTypeListener(),
                    null,
                    "workout_type_tag")
            }
            3 -> {
                // The picker's start is daySpan - 1 days before now. With a daySpan of 7 the
                // calendar moves back 6 days, a daySpan of 1 leaves it at today, and 0 moves it
                // one day ahead.
                val daysAgo = activity.viewModel.daySpan
                val calendar = java.util.Calendar.getInstance()
                calendar.add(java.util.Calendar.DATE, -(daysAgo-1))

                DayTimePickerBottomSheet.show(activity.supportFragmentManager,
                    activity.getString(R.string.workout_summary_date_cell),
                    "Done", calendar.timeInMillis, activity.viewModel.workoutDateMillis.value, daysAgo)
            }
            4 -> {
                val fragmentManager = activity.supportFragmentManager
                val title = activity.getString(R.string.duration)
                val selectedDuration = activity.viewModel.workoutDurationSecs.value
                // Showing a fragment after the manager has saved its state throws, so the click is
                // ignored in that window.
                if (!fragmentManager.isStateSaved) {
                    val sheet = DurationPickerBottomSheet()
                    sheet.arguments = Bundle().apply {
                        putString("arg_bottom_sheet_title", title)
                        putString("arg_bottom_sheet_subtitle", null)
                        putString("arg_bottom_sheet_primary_button_text", "Done")
                        putString("arg_bottom_sheet_text_link_text", null)
                        // The key is left out rather than set when no duration has been chosen
                        // yet.
                        if (selectedDuration != null) {
                            putLong("selected_duration", selectedDuration)
                        }
                    }
                    sheet.show(fragmentManager, "duration_tag")
                }
            }
            5 -> {
                // Distance is kept in metres and passed in kilometres, so 2500 m is passed as 2.5;
                // a missing duration or date is passed as 0.
                StepsDistanceInputBottomSheet.show(activity, activity.supportFragmentManager,
                    StepsDistanceInputBottomSheet.InputDataType.DISTANCE,
                    activity.viewModel.workoutDistanceMeters/1000f,
                    activity.viewModel.workoutDurationSecs.value?:0L, activity.viewModel.workoutDateMillis.value?:0L)
            }
            else -> {
                StepsDistanceInputBottomSheet.show(activity, activity.supportFragmentManager,
                    StepsDistanceInputBottomSheet.InputDataType.STEPS,
                    activity.viewModel.workoutSteps.value?.toFloat()?:0f,
                    activity.viewModel.workoutDurationSecs.value?:0L, activity.viewModel.workoutDateMillis.value?:0L)
            }
        }
    }
}
