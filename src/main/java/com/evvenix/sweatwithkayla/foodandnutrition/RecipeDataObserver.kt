package com.evvenix.sweatwithkayla.foodandnutrition

import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * Hands a food API result to the screen that asked for it. kind sets what target is cast to: 0 a
 * FavouriteRecipesFragment, 1 a RecipeDashboardFragment, any other value a
 * RecipeCollectionActivity. A mismatched pair throws ClassCastException when a result arrives.
 */
class RecipeDataObserver(private val target: Any, private val kind: Int) : (SweatResult<*>) -> Unit {

    override fun invoke(result: SweatResult<*>) {
        when (kind) {
            0 -> (target as FavouriteRecipesFragment).onFavouritesResult(result)
            1 -> (target as RecipeDashboardFragment).onDashboardResult(result)
            else -> (target as RecipeCollectionActivity).onCollectionResult(result)
        }
    }
}
