package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EquipmentSelectionShareViewModelFactory(private val exerciseId: Long) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EquipmentSelectionShareViewModel::class.java)) {
            return EquipmentSelectionShareViewModel(exerciseId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
