/*
 * Holds a recipe summary as typed values: a required sys id plus nullable code, name, meal type,
 * total time, yield and image URLs, in nested data classes.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.fragment

import com.apollographql.apollo3.api.Fragment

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

  data class ImagesCollection(
    val items: List<Item?>
  )

  data class Item(
    val url: String?
  )
}
