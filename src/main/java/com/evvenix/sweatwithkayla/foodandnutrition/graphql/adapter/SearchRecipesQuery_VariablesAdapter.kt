/*
 * Declares a memberless singleton object that defines no state or operations.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

object SearchRecipesQuery_VariablesAdapter {
}
