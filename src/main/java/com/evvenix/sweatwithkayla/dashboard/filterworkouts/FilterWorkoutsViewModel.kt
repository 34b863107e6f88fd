package com.evvenix.sweatwithkayla.dashboard.filterworkouts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTFilterResult
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilter
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutTag
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The state of the workout filter: its groups, the options being picked, and the options the
 * results were last shown for.
 */
class FilterWorkoutsViewModel(private val repository: FilterWorkoutsRepositoryImpl) : ViewModel() {

    private val filter = MutableLiveData<SWTWorkoutFilter>()
    private val subTagsData = MutableLiveData<List<SWTWorkoutFilterSubTag>>(emptyList())
    private val selectedSubTags = MutableLiveData<List<SWTWorkoutFilterSubTag>>(emptyList())
    private val appliedSubTags = MutableLiveData<List<SWTWorkoutFilterSubTag>>(emptyList())
    private var pendingPreselected: List<String>? = null

    val workoutFilter: LiveData<SWTWorkoutFilter>
        get() = filter

    /**
     * Fetches the filter; every option of it becomes available to pick.
     */
    fun fetchWorkoutTags(): LiveData<SweatResult<SWTWorkoutFilter>> =
        repository.fetchWorkoutFilter().map { result ->
            if (result is SweatResult.Success) {
                filter.value = result.data
                subTagsData.value = result.data.tags.flatMap { it.subTags }
                pendingPreselected?.let { applyPreselected(it) }
            }
            result
        }

    fun getSubTagsData(): MutableLiveData<List<SWTWorkoutFilterSubTag>> = subTagsData

    fun getCurrentSubTags(): List<SWTWorkoutFilterSubTag> = subTagsData.value ?: emptyList()

    /**
     * The options picked on the filter screen, not yet applied.
     */
    fun getSelectedSubTags(): LiveData<List<SWTWorkoutFilterSubTag>> = selectedSubTags

    /**
     * The options the results are shown for.
     */
    fun getAppliedSubTags(): LiveData<List<SWTWorkoutFilterSubTag>> = appliedSubTags

    fun setSubTagSelected(subTag: SWTWorkoutFilterSubTag, selected: Boolean) {
        val current = selectedSubTags.value ?: emptyList()
        selectedSubTags.value = if (selected) (current.filter { it.codeName != subTag.codeName } + subTag)
        else current.filter { it.codeName != subTag.codeName }
    }

    fun isSelected(subTag: SWTWorkoutFilterSubTag): Boolean = selectedSubTags.value?.any { it.codeName == subTag.codeName } == true

    fun applySelection() {
        appliedSubTags.value = selectedSubTags.value ?: emptyList()
    }

    fun clearSelection() {
        selectedSubTags.value = emptyList()
    }

    /**
     * Picks and applies the options with these code names, once the filter has loaded.
     */
    fun setSelectedTagsFromPreselected(codeNames: List<String>) {
        if (getCurrentSubTags().isEmpty()) {
            pendingPreselected = codeNames
        } else {
            applyPreselected(codeNames)
        }
    }

    private fun applyPreselected(codeNames: List<String>) {
        pendingPreselected = null
        selectedSubTags.value = getCurrentSubTags().filter { codeNames.contains(it.codeName) }
        applySelection()
    }

    /**
     * Restores a saved choice of options.
     */
    fun setSelectedTags(tags: List<WorkoutTag>?) {
        val restored = (tags ?: emptyList()).map { SWTWorkoutFilterSubTag(it.id, it.name ?: "", it.codeName ?: "") }
        selectedSubTags.value = restored
        appliedSubTags.value = restored
    }

    /**
     * The picked options as workout tags, so they can be saved with the screen.
     */
    fun getSelectedTags(): List<WorkoutTag> = (selectedSubTags.value ?: emptyList()).map { subTag ->
        Gson().fromJson(JsonObject().apply {
            addProperty("id", subTag.id)
            addProperty("name", subTag.name)
            addProperty("code_name", subTag.codeName)
        }, WorkoutTag::class.java)
    }

    fun getResults(page: Int): LiveData<SweatResult<SWTFilterResult>> =
        repository.getWorkoutsByTags((appliedSubTags.value ?: emptyList()).map { it.codeName }, page)
}
