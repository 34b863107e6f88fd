/*
 * Declares a singleton object with no members, so it holds no state.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

object AddRecipeToFavouritesMutation_VariablesAdapter {
}
