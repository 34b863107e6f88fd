package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.evvenix.sweatwithkayla.foodandnutrition.FoodAndNutritionRepository
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfCuisineNestedFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfDietaryPreferenceNestedFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfMealTypeNestedFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilterTag
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilters
import com.evvenix.sweatwithkayla.foodandnutrition.models.TagGroupType
import com.evvenix.sweatwithkayla.utils.DataKeeper
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.launch
import java.util.function.Predicate

/**
 * Searches the recipes by text through the food GraphQL API, narrowed by the filters chosen. The
 * last search can be run again (after an error, or to refresh). The filters the server offers are
 * shared by every search screen once loaded. Searches made are kept as recent searches, the most
 * recent first, next to the trending searches of the API.
 */
class RecipeSearchViewModel(private val repository: FoodAndNutritionRepository) : ViewModel() {

    private val uiStateData = MutableLiveData<RecipeSearchUiState>(RecipeSearchUiState.Idle)
    private val selectedFiltersData = MutableLiveData<List<RecipeFilterTag>>(emptyList())
    private val recentSearchesData = MutableLiveData<List<String>>(
        FoodAndNutritionRepository.getStringList(FoodAndNutritionRepository.KEY_RECENT_SEARCHES)
    )
    private val trendingSearchesData = MutableLiveData<List<String>>(emptyList())
    private var lastQuery: String? = null

    val uiState: LiveData<RecipeSearchUiState>
        get() = uiStateData

    /**
     * The filters the searches are narrowed by.
     */
    val selectedFilters: LiveData<List<RecipeFilterTag>>
        get() = selectedFiltersData

    val recentSearches: LiveData<List<String>>
        get() = recentSearchesData

    val trendingSearches: LiveData<List<String>>
        get() = trendingSearchesData

    /**
     * A search with no text and no filters shows nothing.
     */
    fun search(query: String) {
        val trimmed = query.trim()
        lastQuery = trimmed
        val filters = selectedFiltersData.value.orEmpty()
        if (trimmed.isEmpty() && filters.isEmpty()) {
            uiStateData.value = RecipeSearchUiState.Idle
            return
        }
        if (trimmed.isNotEmpty()) {
            addRecentSearch(trimmed)
        }
        uiStateData.value = RecipeSearchUiState.Loading
        viewModelScope.launch {
            val result = repository.searchRecipes(trimmed, toRecipeFilter(filters))
            // A later search replaces this one's answer.
            if (trimmed != lastQuery || filters != selectedFiltersData.value) {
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

    /**
     * Narrows the searches by these filters, and runs the last search again with them.
     */
    fun setFilters(filters: List<RecipeFilterTag>) {
        selectedFiltersData.value = ArrayList(filters)
        search(lastQuery.orEmpty())
    }

    /**
     * Loads the filters the server offers, into availableFilters.
     */
    fun loadFilters() {
        viewModelScope.launch {
            repository.getRecipeFilterTags()
        }
    }

    fun loadTrendingSearches() {
        viewModelScope.launch {
            trendingSearchesData.value = repository.getTrendingSearches()
        }
    }

    /**
     * Puts the search first among the recent ones, once, and keeps the last ten.
     */
    @Suppress("UNCHECKED_CAST")
    private fun addRecentSearch(query: String) {
        val recent = ArrayList(recentSearchesData.value.orEmpty())
        recent.removeIf(FunctionPredicate(RecipeSearchPredicateFunction(query, 4)) as Predicate<String>)
        recent.add(0, query)
        val kept = recent.take(MAX_RECENT_SEARCHES)
        recentSearchesData.value = kept
        DataKeeper.saveObject(FoodAndNutritionRepository.KEY_RECENT_SEARCHES, ArrayList(kept), true)
    }

    /**
     * The chosen filters as the API's filter: within a kind any chosen value matches, and every
     * kind chosen must match. A time range is between the lowest and the highest minutes chosen.
     */
    private fun toRecipeFilter(filters: List<RecipeFilterTag>): RecipeFilter {
        fun codes(type: TagGroupType): List<String?>? = filters
            .filterIsInstance<RecipeFilterTag.PreferenceFilterTag>()
            .filter { it.tagGroupType == type }
            .map { it.code }
            .ifEmpty { null }

        fun range(type: TagGroupType): Pair<Int, Int>? = filters
            .filterIsInstance<RecipeFilterTag.TimeFilterTag>()
            .filter { it.tagGroupType == type }
            .ifEmpty { null }
            ?.let { tags -> Pair(tags.minOf { it.min }, tags.maxOf { it.max }) }

        val prep = range(TagGroupType.PREP_TIME)
        val cook = range(TagGroupType.COOK_TIME)
        val total = range(TagGroupType.TOTAL_TIME)
        return RecipeFilter(
            mealType = Optional.presentIfNotNull(codes(TagGroupType.MEAL_TYPE)?.let { CfMealTypeNestedFilter(code_in = Optional.Present(it)) }),
            dietaryPreferences = Optional.presentIfNotNull(codes(TagGroupType.DIETARY_PREFERENCE)?.let { CfDietaryPreferenceNestedFilter(code_in = Optional.Present(it)) }),
            cuisines = Optional.presentIfNotNull(codes(TagGroupType.CUISINES)?.let { CfCuisineNestedFilter(code_in = Optional.Present(it)) }),
            prepTime_gte = Optional.presentIfNotNull(prep?.first),
            prepTime_lte = Optional.presentIfNotNull(prep?.second),
            cookTime_gte = Optional.presentIfNotNull(cook?.first),
            cookTime_lte = Optional.presentIfNotNull(cook?.second),
            totalTime_gte = Optional.presentIfNotNull(total?.first),
            totalTime_lte = Optional.presentIfNotNull(total?.second)
        )
    }

    companion object {
        private const val MAX_RECENT_SEARCHES = 10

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
