package com.evvenix.sweatwithkayla.workout.running

import com.evvenix.sweatwithkayla.workout.running.models.ExerciseSession
import kotlinx.coroutines.flow.Flow

/**
 * Told by the running service what the run is doing, so the screen can follow it.
 */
interface RunningWorkoutListener {
    fun onTimelineLoaded(sessions: ArrayList<ExerciseSession>)

    /**
     * countDown emits the seconds left of the exercise, down to 0.
     */
    fun onExerciseStarted(index: Int, session: ExerciseSession, countDown: Flow<Int>)

    fun onWorkoutPaused()

    fun onWorkoutCompleted()
}
