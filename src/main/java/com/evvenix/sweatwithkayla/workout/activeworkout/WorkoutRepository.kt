package com.evvenix.sweatwithkayla.workout.activeworkout

import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseRecommendations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The workout calls of the active workout screens.
 */
class WorkoutRepository {

    private val api: Apis.UserWorkoutProgram
        get() = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram::class.java)

    /**
     * Substitutes for exerciseId in activityId, fitting the available equipment and the reason
     * the user gave.
     */
    suspend fun getSubstituteExercises(activityId: Long, exerciseId: Long, equipment: LongArray?, surveyResult: String?): SweatResult<ExerciseRecommendations> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getSubstituteExercises(activityId, exerciseId, equipment ?: LongArray(0), surveyResult).execute()
                val body = response.body()
                when {
                    response.isSuccessful && body != null -> SweatResult.success(body, response.code())
                    response.isSuccessful -> SweatResult.empty(response.code())
                    else -> SweatResult.error(response.code(), response.message())
                }
            } catch (e: Exception) {
                SweatResult.error(e.message)
            }
        }
}
