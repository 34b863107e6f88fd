package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutRepository

class RecommendationsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RecommendationsViewModel::class.java)) {
            return RecommendationsViewModel(WorkoutRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
