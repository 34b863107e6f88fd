/*
 * Defines a GraphQL query with no variables that fetches recipes whose favourite flag is true.
 * Each recipe is read through the RecipeSummary fragment. The Apollo client gets the document text
 * or operation id from this object and writes no variables. The response adapter then decodes the
 * JSON into Data, then RecipeCollection, then a list of Item. rootField pairs the root Query type
 * with the generated selection set, so the cache knows which fields this query covers.
 */
package com.evvenix.sweatwithkayla.foodandnutrition

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetFavouriteRecipesQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetFavouriteRecipesQuerySelections

class GetFavouriteRecipesQuery() : Query<GetFavouriteRecipesQuery.Data> {
  /**
   * With no variables, every instance asks for the same data. Equality and hashCode therefore
   * depend only on the class, so any two instances count as the same operation wherever they are
   * compared or hashed.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == this::class
  }

  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  override fun name(): String = OPERATION_NAME

  override fun id(): String {
    return "30263519d1c0a9eec1ab83704a4d0a3f0f79320fa0a02e0a97540ecf16d18c9a"
  }

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The document declares no variables, so nothing is written to the JSON writer.
   */
  @Suppress("UNUSED_PARAMETER")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetFavouriteRecipesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
  ).selections(GetFavouriteRecipesQuerySelections.__root).build()

  /**
   * recipeCollection is nullable, so callers must handle a response where the server returns no
   * collection.
   */
  data class Data(
    val recipeCollection: RecipeCollection?
  ) : Query.Data

  data class RecipeCollection(
    val items: List<Item>
  )

  /**
   * __typename is kept with each item so the RecipeSummary fragment, declared on Recipe, can be
   * matched against the object's runtime type.
   */
  data class Item(
    val __typename: String,
    val recipeSummary: RecipeSummary
  )

  companion object {
    const val OPERATION_ID: String = "30263519d1c0a9eec1ab83704a4d0a3f0f79320fa0a02e0a97540ecf16d18c9a"

    const val OPERATION_NAME: String = "GetFavouriteRecipes"

    /**
     * The favourite filter is written inline in the query. Only the first image of each recipe is
     * asked for, at width 540.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetFavouriteRecipes { recipeCollection(where: { favourite: true } ) { items { __typename ...RecipeSummary } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"
  }
}
