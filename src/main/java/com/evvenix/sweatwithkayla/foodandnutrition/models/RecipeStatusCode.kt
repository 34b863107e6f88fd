package com.evvenix.sweatwithkayla.foodandnutrition.models

/**
 * Whether a recipe's details could be loaded.
 */
enum class RecipeStatusCode {
    VALID, ERROR
}
