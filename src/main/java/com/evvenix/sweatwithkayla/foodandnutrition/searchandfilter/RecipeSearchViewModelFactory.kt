package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.evvenix.sweatwithkayla.foodandnutrition.FoodAndNutritionRepository
import com.evvenix.sweatwithkayla.utils.NetworkUtils

/**
 * Builds the recipe search view model on the food API's client, for owner (the search screen or
 * its filter popup).
 */
class RecipeSearchViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return RecipeSearchViewModel(FoodAndNutritionRepository(NetworkUtils.getFANApolloClient())) as T
    }
}
