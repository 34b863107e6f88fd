/*
 * Holds the form state for logging a past workout and turns it into a saved external event and,
 * when opened from a workout overview, an update of the global workout session. Every field lives
 * in the SavedStateHandle, so entries survive process recreation, and -1 marks distance and steps
 * the user left blank. The screen fills the fields, may call clampWorkoutDate, then calls
 * saveExternalWorkout and finishWorkoutSession. Both read workoutDateMillis as the workout's end
 * and derive the start by subtracting workoutDurationSecs.
 */
package com.evvenix.sweatwithkayla.planner

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.planner.LogPastWorkoutActivity.WorkoutCategoryOption
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.utils.TextUtils
import com.evvenix.sweatwithkayla.utils.UnitUtils
import java.util.Locale
import java.util.UUID

class LogPastWorkoutViewModel(
    private val plannerEventRepository: PlannerEventRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val RESISTANCE_RECOVERY_DAY_SPAN = 7
        private const val CARDIO_OTHER_DAY_SPAN = 28
    }

    val workoutCategory =
        savedStateHandle.getLiveData("workout_category", LogPastWorkoutActivity.WorkoutCategoryOption.CARDIO)

    val workoutDateMillis =
        savedStateHandle.getLiveData("workout_date_millis", System.currentTimeMillis())

    /**
     * Display text only; setWorkoutDistanceMeters keeps it in step with the meters value.
     */
    val workoutDistanceString = savedStateHandle.getLiveData("workout_distance_string", "")
    /**
     * -1 means no steps entered; saving turns any negative value into 0.
     */
    val workoutSteps = savedStateHandle.getLiveData("workout_steps", -1)

    val workoutDurationSecs = savedStateHandle.getLiveData("workout_duration_secs", 0L)

    var workoutDistanceMeters: Int = -1
        get() = savedStateHandle["workout_distance_meters"] ?: -1
        private set

    /**
     * Writes the meters into the handle and rebuilds the display string, so both stay in step; a
     * negative value clears the string.
     */
    fun setWorkoutDistanceMeters(context: Context, workoutDistanceMeters: Int) {
        this.workoutDistanceMeters = workoutDistanceMeters
        savedStateHandle["workout_distance_meters"] = workoutDistanceMeters
        workoutDistanceString.value =
            if (workoutDistanceMeters >= 0) UnitUtils.formatDistance(
                context,
                workoutDistanceMeters,
                true
            ).lowercase(Locale.ROOT) else ""
    }

    val workoutName = savedStateHandle.getLiveData("workout_name", "")
    val workoutNotes = savedStateHandle.getLiveData("workout_notes", "")

    val metric = GlobalUser.getUser().unitSystemId == 1

    private val workoutSession = GlobalWorkout.getWorkoutSession()

    /**
     * Compared with "workout_overview" to decide whether the global session is edited, and also
     * passed to the repository when posting.
     */
    var source = ""

    /**
     * Made once per ViewModel instance and not stored in the handle.
     */
    val uuid: String = UUID.randomUUID().toString()

    /**
     * A null category falls to the 28-day span, the same as cardio.
     */
    val daySpan: Int
        get() = when (workoutCategory.value) {
            WorkoutCategoryOption.RESISTANCE, WorkoutCategoryOption.RECOVERY ->
                RESISTANCE_RECOVERY_DAY_SPAN
            else -> CARDIO_OTHER_DAY_SPAN
        }

    /**
     * Null unless source matches, which keeps finishWorkoutSession from touching the global
     * session for other entry points.
     */
    val overviewSession: WorkoutSession?
        get() =
            if (source == "workout_overview" ||
                source == "workout_overview" ||
                source == "workout_overview"
            )
                workoutSession
            else null

    /**
     * A workout ending at 1,000,000 ms with a 60-second duration starts at 940,000 ms.
     */
    val workoutStartMillis: Long
        get() = (workoutDateMillis.value ?: 0) - (workoutDurationSecs.value ?: 0) * 1000

    /**
     * Adjusts the date on the Workout back to Today if it is outside the Day Span
     */
    fun clampWorkoutDate() {
        val curDate = workoutDateMillis.value ?: 0
        // With the 7-day span the offset is -6 days, so today and the six days before it stay
        // valid; anything earlier resets to now.
        val dateCutof = DateHelper.addDays(-(daySpan - 1), System.currentTimeMillis())
        if (curDate < dateCutof) {
            workoutDateMillis.value = System.currentTimeMillis()
        }
    }

    fun saveExternalWorkout(context: Context): LiveData<*> {
        val ev = PlannerExternalEvent()
        ev.eventType = "external_workout"
        ev.workoutType =
            workoutCategory.value?.code ?: LogPastWorkoutActivity.WorkoutCategoryOption.CARDIO.code
        // The event stores seconds, while the LiveData holds milliseconds.
        ev.completedDate = (workoutDateMillis.value ?: 0) / 1000
        ev.completedYear = DateHelper.getYear(workoutDateMillis.value ?: 0)
        ev.completedMonth = DateHelper.getMonth(workoutDateMillis.value ?: 0)
        ev.completedDay = DateHelper.getDay(workoutDateMillis.value ?: 0)
        ev.duration = workoutDurationSecs.value ?: 0
        // Only cardio carries distance and steps; the -1 "not entered" value is sent as 0.
        ev.distance = when (workoutCategory.value) {
            LogPastWorkoutActivity.WorkoutCategoryOption.CARDIO -> {
                val distance = workoutDistanceMeters
                if (distance < 0) 0 else distance
            }
            else -> 0
        }
        ev.steps = when (workoutCategory.value) {
            LogPastWorkoutActivity.WorkoutCategoryOption.CARDIO -> {
                val steps = workoutSteps.value ?: 0
                if (steps < 0) 0 else steps
            }
            else -> 0
        }
        // A blank name falls back to the localized "workout" string, as does a null result from
        // formatDisplayName.
        ev.name = when {
            !workoutName.value.isNullOrEmpty() -> TextUtils.formatDisplayName(workoutName.value!!)
            else -> null
        } ?: context.getString(R.string.workout)
        ev.notes = workoutNotes.value ?: ""

        // The returned LiveData comes straight from the repository, which the caller observes for
        // the post's outcome.
        return plannerEventRepository.postExternalEvent(ev, source)
    }

    /**
     * What the trophy screen is given about the logging itself: the moment the workout ended, in
     * milliseconds.
     */
    fun trophyData(): Bundle = Bundle().apply {
        putLong("time", workoutDateMillis.value ?: System.currentTimeMillis())
    }

    fun finishWorkoutSession() {
        // Seconds, to match the session's startDate and endDate.
        val workoutEnd = (workoutDateMillis.value ?: 0) / 1000

        overviewSession?.also { session ->
            session.markLoggedWorkout()
            session.notes = workoutNotes.value

            // A missing configuration is created and attached before the cardio steps and distance
            // are written into it.
            if (workoutCategory.value == LogPastWorkoutActivity.WorkoutCategoryOption.CARDIO) {
                (session.configuration ?: WorkoutSession.Configuration().also { session.configuration = it })
                    .apply {
                        steps = (
                            when {
                                workoutSteps.value != null && workoutSteps.value!! >= 0
                                -> workoutSteps.value!!
                                else -> 0
                            }
                        )
                        distance = (
                            when {
                                workoutDistanceMeters >= 0 -> workoutDistanceMeters
                                else -> 0
                            }
                        )
                    }
            }

            // An end of 5,000 s with a 600 s duration gives a start of 4,400 s.
            session.startDate = workoutEnd - (workoutDurationSecs.value ?: 0)
            session.endDate = workoutEnd
        }

        // Runs even when overviewSession is null, in which case null is passed.
        GlobalWorkout.setWorkoutSession(overviewSession)
    }
}

/**
 * The session's workout as the trophy screen shows it: its name, program, trainer, category and
 * program week, under the trophy screen's keys.
 */
fun WorkoutSession.workoutData(): Bundle = Bundle().apply {
    putString("name", workoutName)
    putString("program", program?.name)
    putString("trainer", program?.trainer?.name)
    putString("category", category?.name)
    putInt("week", week)
}
