package com.evvenix.sweatwithkayla.foodandnutrition

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetFavouriteRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.RemoveRecipeFromFavouritesMutation
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * The user's favourite recipes from the food API: loading them, and taking one off the list.
 */
class FavouriteRecipesViewModel : ViewModel() {

    private val repository = FoodAndNutritionRepository(NetworkUtils.getFANApolloClient())

    /**
     * Loading first, then the favourites or the error.
     */
    fun load(): LiveData<SweatResult<GetFavouriteRecipesQuery.Data>> = liveData {
        emit(SweatResult.loading())
        emit(repository.getFavouriteRecipes())
    }

    fun remove(recipeId: String): LiveData<SweatResult<RemoveRecipeFromFavouritesMutation.Data>> = liveData {
        emit(SweatResult.loading())
        emit(repository.removeRecipeFromFavourites(recipeId))
    }
}
