package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EquipmentProfileViewModelFactory(@Suppress("unused") private val activity: EquipmentProfileActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EquipmentProfileViewModel::class.java)) {
            return EquipmentProfileViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
