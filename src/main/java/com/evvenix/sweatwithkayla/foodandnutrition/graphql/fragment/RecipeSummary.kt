/*
 * Immutable Apollo fragment data for a recipe; sys and its id are the only required top-level
 * values, and every other field may be null.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment

import com.apollographql.apollo.api.Fragment

data class RecipeSummary(
  val sys: Sys,
  val code: String?,
  val name: String?,
  val mealType: MealType?,
  val totalTime: Int?,
  val yield: Int?,
  val imagesCollection: ImagesCollection?
) : Fragment.Data {
  data class Sys(
    val id: String
  )

  data class MealType(
    val code: String?,
    val name: String?
  )

  /**
   * The items list itself is non-null, but each entry in it may be null.
   */
  data class ImagesCollection(
    val items: List<Item?>
  )

  data class Item(
    val url: String?
  )
}
