/*
 * Declares an empty singleton object with no state or functions.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

object GetRecipeDetailQuery_VariablesAdapter {
}
