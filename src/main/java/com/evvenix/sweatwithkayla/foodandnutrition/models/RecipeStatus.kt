package com.evvenix.sweatwithkayla.foodandnutrition.models

/**
 * The outcome of loading one recipe by its id: the recipe's name, id and code, and whether it
 * loaded.
 */
data class RecipeStatus(
    val name: String,
    val id: String,
    val recipeCode: String,
    val code: RecipeStatusCode
)
