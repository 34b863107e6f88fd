package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.evvenix.sweatwithkayla.entities.EquipmentCategory
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's equipment profile: the equipment catalogue by category, and which pieces the user
 * has. The selection is sent to the server when saved, and kept on the device as well.
 */
class EquipmentProfileViewModel : ViewModel() {

    private var categories: List<EquipmentCategory> = emptyList()
    private val selected = HashSet<Long>()
    private val saved = HashSet<Long>()

    init {
        GlobalApp.getSharedPreferences().getString(PREFS_SELECTED, null)
            ?.split(',')?.mapNotNull { it.toLongOrNull() }?.let {
                selected.addAll(it)
                saved.addAll(it)
            }
    }

    /**
     * Loads the catalogue; the list items are ready once the result is a success.
     */
    fun getEquipmentProfile(): LiveData<SweatResult<List<EquipmentCategory>>> = liveData {
        emit(SweatResult.loading())
        val result = withContext(Dispatchers.IO) {
            try {
                val response = NetworkUtils.getRetrofit().create(Apis.Users::class.java).getEquipmentProfile().execute()
                if (response.isSuccessful && response.body() != null) SweatResult.success(response.body()!!)
                else SweatResult.error(response.code(), response.message())
            } catch (e: Exception) {
                SweatResult.error(e.message)
            }
        }
        if (result is SweatResult.Success) {
            categories = result.data
        }
        emit(result)
    }

    /**
     * One header per category, followed by its equipment.
     */
    fun getEquipmentItems(): List<EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem> {
        val items = ArrayList<EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem>()
        categories.forEach { category ->
            val equipment = category.equipment.orEmpty()
            items.add(
                EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem.HeaderItem(
                    category.id, category.name.orEmpty(), equipment.isNotEmpty() && equipment.all { it.id in selected }
                )
            )
            equipment.forEach { items.add(EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem.EquipmentItem(it, it.id in selected)) }
        }
        return items
    }

    fun setHeaderSelected(headerId: Long, isSelected: Boolean) {
        categories.find { it.id == headerId }?.equipment?.forEach {
            if (isSelected) selected.add(it.id) else selected.remove(it.id)
        }
    }

    fun setEquipmentSelected(equipment: Equipment, isSelected: Boolean) {
        if (isSelected) selected.add(equipment.id) else selected.remove(equipment.id)
    }

    fun hasChanges(): Boolean = selected != saved

    /**
     * Sends the changed pieces to the server; true once saved.
     */
    fun save(): LiveData<Boolean> = liveData {
        val updates = ((selected - saved) + (saved - selected)).map { EquipmentUpdate(it, it in selected) }
        val ok = withContext(Dispatchers.IO) {
            try {
                NetworkUtils.getRetrofit().create(Apis.Users::class.java)
                    .updateEquipmentProfile(mapOf("equipment" to updates)).execute().isSuccessful
            } catch (e: Exception) {
                false
            }
        }
        if (ok) {
            saved.clear()
            saved.addAll(selected)
            GlobalApp.getSharedPreferences().edit().putString(PREFS_SELECTED, selected.joinToString(",")).apply()
        }
        emit(ok)
    }

    companion object {
        private const val PREFS_SELECTED = "equipment_profile_selected"
    }
}
