/*
 * A singleton object with no members, holding no state at all.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

object RemoveRecipeFromFavouritesMutation_VariablesAdapter {
}
