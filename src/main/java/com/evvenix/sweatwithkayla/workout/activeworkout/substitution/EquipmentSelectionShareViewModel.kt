package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The equipment step of an exercise substitution: which pieces of equipment the user has at hand.
 * The pieces offered are those the substitutes of the exercise may need.
 */
class EquipmentSelectionShareViewModel(private val exerciseId: Long) : ViewModel() {

    enum class EquipmentSelectionState {
        LOADING,
        READY,
        /** The user confirmed the selection. */
        SELECTED,
        ERROR
    }

    val equipmentSelectionState = MutableLiveData<EquipmentSelectionState>()
    val equipment = MutableLiveData<List<Equipment>>()
    private val initiallySelected = HashSet<Long>()
    val selectedEquipment = HashSet<Long>()

    suspend fun load() {
        equipmentSelectionState.value = EquipmentSelectionState.LOADING
        val result = withContext(Dispatchers.IO) {
            try {
                val response = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram::class.java)
                    .getSubstituteEquipment(exerciseId).execute()
                if (response.isSuccessful) response.body() else null
            } catch (e: Exception) {
                null
            }
        }
        if (result == null) {
            equipmentSelectionState.value = EquipmentSelectionState.ERROR
            return
        }
        // Every piece starts ticked; the user unticks what is not at hand.
        initiallySelected.clear()
        result.forEach { initiallySelected.add(it.id) }
        selectedEquipment.clear()
        selectedEquipment.addAll(initiallySelected)
        equipment.value = result
        equipmentSelectionState.value = EquipmentSelectionState.READY
    }

    fun toggle(equipmentId: Long, selected: Boolean) {
        if (selected) selectedEquipment.add(equipmentId) else selectedEquipment.remove(equipmentId)
    }

    /**
     * The pieces whose tick the user changed.
     */
    fun changedEquipment(): Set<Long> =
        (selectedEquipment - initiallySelected) + (initiallySelected - selectedEquipment)

    /**
     * Confirms the selection; the recommendations follow.
     */
    fun proceed() {
        equipmentSelectionState.value = EquipmentSelectionState.SELECTED
    }

    fun availableEquipment(): LongArray = selectedEquipment.toLongArray()
}
