/*
 * Locates one exercise inside the workout session held by GlobalWorkout. findActivity builds on
 * findSection, so both give null when no session is active or when nothing matches. getVolumeTime
 * reads only the exercise's own volume and never consults the session.
 */
package com.evvenix.sweatwithkayla.workout.running.models

import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeTime
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession
import com.evvenix.sweatwithkayla.globals.GlobalWorkout

data class ExerciseSession(
    val exercise: Exercise,
    val isWarmup: Boolean,
    val isCooldown: Boolean,
    val phaseId: Long,
    val sectionId: Long,
    val indexInSection: Int,
    val totalInSection: Int,
    val firstInSection: Boolean = false,
    val lastInSection: Boolean = false
) {
    fun findSection(): WorkoutSectionSession? {
        val workoutSession = GlobalWorkout.getWorkoutSession() ?: return null

        // Warmup and cooldown use the first section of their own phase and ignore phaseId and
        // sectionId. A session without that phase gives null; a null section list throws.
        if (isWarmup) {
            return workoutSession.warmup?.let { it.getSections()!!.getOrNull(0) }
        } else if (isCooldown) {
            return workoutSession.cooldown?.let { it.getSections()!!.getOrNull(0) }
        }

        // Other exercises need both ids to match. A null phase list, an unknown phaseId or an
        // unknown sectionId gives null.
        return workoutSession.phases?.find { phase ->
            phase.id == phaseId
        }?.getSections()?.find { section ->
            section.section?.id == sectionId
        }
    }

    fun findActivity(): WorkoutActivitySession? {
        val workoutSection = findSection() ?: return null

        // Only exercise activities count, and the first one whose id equals the exercise's id
        // wins.
        return workoutSection.activitySessions?.find { activity ->
            activity.isExercise && activity.id == exercise.id
        }
    }

    fun getVolumeTime(): Int {
        val volumeModel = exercise.volume

        // Only time-based volume carries a duration; any other volume type, for example a
        // rep-based one, gives 0.
        if (volumeModel is ExerciseVolumeTime) {
            return volumeModel.duration
        }

        return 0
    }
}
