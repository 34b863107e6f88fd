package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.foodandnutrition.FoodAndNutritionRepository
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilters
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.launch

/**
 * Searches the recipes by text through the food GraphQL API. The last search can be run again
 * (after an error, or to refresh). The filters the server offers are shared by every search
 * screen once loaded.
 */
class RecipeSearchViewModel(private val repository: FoodAndNutritionRepository) : ViewModel() {

    private val uiStateData = MutableLiveData<RecipeSearchUiState>(RecipeSearchUiState.Idle)
    private var lastQuery: String? = null

    val uiState: LiveData<RecipeSearchUiState>
        get() = uiStateData

    fun search(query: String) {
        val trimmed = query.trim()
        lastQuery = trimmed
        if (trimmed.isEmpty()) {
            uiStateData.value = RecipeSearchUiState.Idle
            return
        }
        uiStateData.value = RecipeSearchUiState.Loading
        viewModelScope.launch {
            val result = repository.searchRecipes(trimmed, RecipeFilter())
            // A later search replaces this one's answer.
            if (trimmed != lastQuery) {
                return@launch
            }
            uiStateData.value = when (result) {
                is SweatResult.Success -> {
                    val recipes = result.data?.recipeCollection?.items?.mapNotNull { it?.recipeSummary }.orEmpty()
                    if (recipes.isEmpty()) RecipeSearchUiState.Empty(trimmed) else RecipeSearchUiState.SearchResult(trimmed, recipes)
                }
                is SweatResult.Error -> RecipeSearchUiState.Error(result.code, result.message)
                else -> RecipeSearchUiState.Empty(trimmed)
            }
        }
    }

    /**
     * Runs the last search again.
     */
    fun reload() {
        lastQuery?.let { search(it) }
    }

    companion object {
        private val availableFiltersData = MutableLiveData<RecipeFilters>()

        /**
         * The filters the server offers, once loaded.
         */
        @JvmStatic
        val availableFilters: LiveData<RecipeFilters>
            get() = availableFiltersData

        @JvmStatic
        fun setAvailableFilters(filters: RecipeFilters) {
            availableFiltersData.postValue(filters)
        }
    }
}
