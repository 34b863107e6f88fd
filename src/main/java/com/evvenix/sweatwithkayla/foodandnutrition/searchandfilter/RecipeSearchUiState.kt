package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary

/**
 * What the recipe search shows: nothing searched yet, a search running, its recipes, no match, or
 * an error.
 */
sealed class RecipeSearchUiState {
    object Idle : RecipeSearchUiState()
    object Loading : RecipeSearchUiState()
    data class SearchResult(val query: String, val recipes: List<RecipeSummary>) : RecipeSearchUiState()
    data class Empty(val query: String) : RecipeSearchUiState()
    data class Error(val errorCode: Int, val errorMessage: String?) : RecipeSearchUiState()
}
