/*
 * A memberless singleton object; it has no fields and no behavior.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

object GetRecipeCollectionDetailQuery_VariablesAdapter {
}
