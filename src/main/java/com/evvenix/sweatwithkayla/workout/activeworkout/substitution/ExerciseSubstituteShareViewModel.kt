package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared, per activity, by the screens of an exercise substitution: the popup, its
 * recommendations and the confirmation prompts publish here how far the substitution got and
 * which occurrences of the exercise it replaces.
 */
class ExerciseSubstituteShareViewModel : ViewModel() {

    enum class ExerciseSubstituteState {
        /** A substitute was picked and waits for confirmation. */
        SELECTED,
        /** The user confirmed the substitute. */
        CONFIRMED,
        /** The substitute replaced the exercise in the session. */
        COMPLETED,
        CANCELLED
    }

    /**
     * Whether the substitute replaces every occurrence of the exercise in the workout, or only
     * the one the user is on.
     */
    enum class ReplaceOption {
        REPLACE_ALL,
        REPLACE_ONE
    }

    enum class ReplaceOptionSelectionState {
        SELECTED,
        CANCELLED
    }

    data class ReplaceOptionSelection(
        val state: ReplaceOptionSelectionState,
        val replaceOption: ReplaceOption
    )

    val substituteState = MutableLiveData<ExerciseSubstituteState>()

    val replaceOptionSelection = MutableLiveData<ReplaceOptionSelection>()

    /**
     * The same selection as replaceOptionSelection.
     */
    val replaceState: MutableLiveData<ReplaceOptionSelection>
        get() = replaceOptionSelection
}
