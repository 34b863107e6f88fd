/*
 * Turns substitute-exercise results from the workout repository into a flat list of display rows
 * for a recommendations screen, and logs an analytics event when either list comes back empty.
 * loadExerciseRecommendations starts a coroutine in viewModelScope and fills a new LiveData with
 * the output of toUiState. toUiState records which list was empty in missingItem, and the same
 * coroutine reads that field right after the call returns. The other LiveData fields hand UI
 * requests to the screen.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutRepository
import kotlinx.coroutines.launch

class RecommendationsViewModel constructor(private val workoutRepository: WorkoutRepository) : ViewModel() {
    val openExerciseDetail = MutableLiveData<ExerciseRecommendationItem.ExerciseItem>()
    val confirmExercise = MutableLiveData<ExerciseRecommendationItem.ExerciseItem>()

    /**
     * A bottom sheet the recommendations screen should show (replace options or a confirmation),
     * or null when none is pending.
     */
    val bottomSheetRequest = MutableLiveData<BottomSheetRequest?>()

    enum class BottomSheetRequest {
        REPLACE_OPTIONS,
        CONFIRM_SUBSTITUTION
    }
    /**
     * Stays empty when both lists had items; otherwise holds RECOMMENDED, SUGGESTED or BOTH, as
     * last set by toUiState.
     */
    private var missingItem = ""

    /**
     * Each call returns a fresh LiveData whose value is set once, after the repository call
     * completes, so observers see nothing before then.
     */
    fun loadExerciseRecommendations(activityId: Long, exerciseId: Long, equipment: LongArray?, surveyResult: String?) =
        MutableLiveData<SweatResult<List<ExerciseRecommendationItem>>>().apply {
            viewModelScope.launch {
                value = toUiState(workoutRepository.getSubstituteExercises(activityId, exerciseId, equipment, surveyResult))

                // Report when one or both recommendation lists came back empty
                if (missingItem.isNotBlank()) {
                    // The event is logged only while a current session exists; missing workout,
                    // program or trainer ids are sent as 0.
                    GlobalWorkout.currentSession()?.let {
                        EventLogger.log(AppEvent.Builder("SWKAppEventNameExerciseSubNoResults")
                                .addLong(it.workout?.id ?: 0L, "SWKAppEventParameterWorkoutId")
                                .addLong(it.workout?.program?.id ?: 0L, "SWKAppEventParameterProgramId")
                                .addLong(it.workout?.trainer?.id ?: 0L, "SWKAppEventParameterTrainerId")
                                .addLong(exerciseId, "SWKAppEventParameterExerciseOutId")
                                .addLong(it.sessionId, "SWKAppEventParameterWorkoutSessionId")
                                .addField("SWKAppEventParameterReasonCode", surveyResult)
                                .addField("SWKAppEventParameterEmptyItem", missingItem)
                                .addField("SWKAppEventParameterAvailableEquipment", equipment?.joinToString(", "))
                                .build())
                    }
                }
            }
        }

    private fun toUiState(result: SweatResult<ExerciseRecommendations>): SweatResult<List<ExerciseRecommendationItem>> {
        // Reset before branching, so an Error, Empty or Loading result carries no stale value from
        // an earlier call and triggers no event.
        missingItem = ""
        return when (result) {
            is SweatResult.Success -> {
                missingItem = ""

                val list = mutableListOf<ExerciseRecommendationItem>()
                val recommendations: ExerciseRecommendations? = result.data
                // When data is null, no rows are added and missingItem stays empty, so the result
                // is a lone NoResultsItem and no event is logged.
                recommendations?.let {
                    if (!recommendations.recommended.isNullOrEmpty()) {
                        list.add(ExerciseRecommendationItem.TitleItem(R.string.exercise_substitutions_suggestions))
                        for (exercise in recommendations.recommended) {
                            list.add(ExerciseRecommendationItem.ExerciseItem(ExerciseRecommendationItem.RECOMMENDED, exercise))
                        }
                    } else {
                        missingItem = ExerciseRecommendationItem.RECOMMENDED
                    }
                    if (!recommendations.suggested.isNullOrEmpty()) {
                        list.add(ExerciseRecommendationItem.TitleSmallItem(R.string.exercise_substitutions_other_suggestions))
                        for (exercise in recommendations.suggested) {
                            list.add(ExerciseRecommendationItem.ExerciseItem(ExerciseRecommendationItem.SUGGESTED, exercise))
                        }
                    } else {
                        // An empty recommended list first sets RECOMMENDED, and an empty suggested
                        // list then upgrades that to BOTH; if only the suggested list is empty,
                        // the value is SUGGESTED.
                        missingItem = if (missingItem.isNotBlank()) ExerciseRecommendationItem.BOTH else ExerciseRecommendationItem.SUGGESTED
                    }
                }
                // Ensures a Success always carries at least one row; for example, two empty lists
                // yield just [NoResultsItem].
                if (list.isEmpty()) {
                    list.add(ExerciseRecommendationItem.NoResultsItem())
                }
                SweatResult.success(list)
            }
            is SweatResult.Error -> {
                SweatResult.error(result.message)
            }
            is SweatResult.Empty -> {
                SweatResult.empty()
            }
            is SweatResult.Loading -> {
                SweatResult.loading()
            }
        }
    }

    /**
     * Rows in display order, each tagged by type with one of four kinds, so a consumer can branch
     * on the tag instead of on the subclass.
     */
    sealed class ExerciseRecommendationItem(val type: Type) {
        data class TitleItem(val title: Int) : ExerciseRecommendationItem(Type.TITLE)
        data class TitleSmallItem(val text: Int) : ExerciseRecommendationItem(Type.TITLE_SMALL)
        /**
         * location is RECOMMENDED or SUGGESTED and tells which of the two lists the exercise came
         * from.
         */
        data class ExerciseItem(val location: String, val exercise: Exercise) : ExerciseRecommendationItem(Type.EXERCISE)
        /**
         * A plain class, so two instances are never equal by value, unlike the data-class rows.
         */
        class NoResultsItem() : ExerciseRecommendationItem(Type.NO_RESULTS)

        enum class Type {
            TITLE,
            TITLE_SMALL,
            EXERCISE,
            NO_RESULTS
        }

        /**
         * These strings serve both as ExerciseItem locations and as the empty-item value sent with
         * the no-results event.
         */
        companion object {
            const val RECOMMENDED = "recommended"
            const val SUGGESTED = "suggested"
            const val BOTH = "both"
        }
    }
}
