/*
 * Describes a GraphQL query that fetches one recipe by its id. `serializeVariables` writes the
 * single `id` variable, `document` holds the query text, and `adapter` parses the response into
 * the nested `Data` classes below. `rootField` gives the same selection set in compiled form.
 * Every property except `sys`, `id` and the ingredient `type` fields is nullable, so callers must
 * handle missing values.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetRecipeDetailQuery_ResponseAdapter

data class GetRecipeDetailQuery(
  val id: String
) : Query<GetRecipeDetailQuery.Data> {
  data class Data(
    val recipe: Recipe?
  ) : Query.Data

  data class Recipe(
    val sys: Sys,
    val code: String?,
    val name: String?,
    val imagesCollection: ImagesCollection?,
    val mealType: MealType?,
    val prepTime: Int?,
    val cookTime: Int?,
    val totalTime: Int?,
    val yield: Int?,
    val ingredientsCollection: IngredientsCollection?,
    val method: Method?,
    val storageAndReheating: StorageAndReheating?,
    val nutritionalSummary: Any?
  )

  data class Sys(
    val id: String
  )

  data class ImagesCollection(
    val images: List<Image?>
  )

  data class Image(
    val url: String?
  )

  data class MealType(
    val code: String?,
    val name: String?
  )

  data class IngredientsCollection(
    val ingredients: List<Ingredient?>
  )

  /**
   * Each list item is either an ingredient or a heading. `__typename` tells which one, and only
   * the matching `on…` property is expected to be non-null.
   */
  data class Ingredient(
    val __typename: String,
    val onIngredient: OnIngredient?,
    val onIngredientHeading: OnIngredientHeading?
  )

  data class OnIngredient(
    val type: String,
    val measurement: String?,
    val metricMeasurement: Double?,
    val notes: String?,
    val food: Food?
  )

  data class Food(
    val code: String?,
    val name: String?,
    val singleServeMeasure: String?
  )

  data class OnIngredientHeading(
    val type: String,
    val heading: String?
  )

  /**
   * `json` holds the parsed rich-text value as an untyped `Any`, so readers must inspect its
   * runtime shape themselves.
   */
  data class Method(
    val json: Any
  )

  data class StorageAndReheating(
    val json: Any
  )

  override fun adapter(): Adapter<Data> = GetRecipeDetailQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
  )
  .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetRecipeDetailQuerySelections.__root)
  .build()

  override fun id(): String = OPERATION_ID

  /**
   * Aliases map response keys onto property names: `items` becomes `images` or `ingredients`, and
   * `__typename` becomes `type` in both fragments. `limit: 1` means `images` holds at most one
   * entry, and its URL is requested at width 1080.
   */
  override fun document(): String =
      "query GetRecipeDetail(${'$'}id: String!) { recipe(id: ${'$'}id) { sys { id } code name imagesCollection(limit: 1) { images: items { url(transform: { width: 1080 } ) } } mealType { code name } prepTime cookTime totalTime yield ingredientsCollection { ingredients: items { __typename ... on Ingredient { type: __typename measurement metricMeasurement notes food { code name singleServeMeasure } } ... on IngredientHeading { type: __typename heading } } } method { json } storageAndReheating { json } nutritionalSummary } }"

  override fun serializeVariables(
    `writer`: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The key has to be written before its value. `id` is a required `String!`, so it is written
    // whatever `withDefaultValues` says.
    `writer`.name("id")
    StringAdapter.toJson(`writer`, customScalarAdapters, id)
  }

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * Returned by `id()`, and `OPERATION_NAME` is returned by `name()`.
     */
    const val OPERATION_ID: String =
        "f509fa36e327043fd1611a63b1017d8be5372881daa55d3002a7001582606458"

    const val OPERATION_NAME: String = "GetRecipeDetail"
  }
}
