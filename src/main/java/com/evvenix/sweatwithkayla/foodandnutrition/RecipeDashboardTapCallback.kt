package com.evvenix.sweatwithkayla.foodandnutrition

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDashboardQuery

/**
 * The dashboard's answer to a tap on one of its recipe collections: ClickDispatcher (kind 1) opens
 * the collection, from the owner's context.
 */
class RecipeDashboardTapCallback(
    val owner: RecipeDashboardFragment,
    val collection: GetRecipeDashboardQuery.RecipeGroup
) : RecipeCollectionCarousel.TapCallback
