/*
 * Defines a GraphQL query that takes one required id and loads a recipe group with that id. It
 * returns the group's code, name, description, hero image and a RecipeSummary fragment for each
 * recipe in it. As a data class, two instances are equal only when their id matches.
 * serializeVariables passes the instance to the generated variables adapter, which writes the $id
 * variable. The response adapter then decodes the JSON into Data, RecipeGroup and the nested types
 * below it.
 */
package com.evvenix.sweatwithkayla.foodandnutrition

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetRecipeCollectionDetailQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetRecipeCollectionDetailQuery_VariablesAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetRecipeCollectionDetailQuerySelections

data class GetRecipeCollectionDetailQuery(
  val id: String
) : Query<GetRecipeCollectionDetailQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun id(): String {
    return "aecba47f86c9e03625b67b113db218e09afa9e7ec389435688935ed3a181c142"
  }

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The adapter reads this instance, so the id property supplies the value sent as $id.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetRecipeCollectionDetailQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetRecipeCollectionDetailQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
  ).selections(GetRecipeCollectionDetailQuerySelections.__root).build()

  /**
   * recipeGroup is nullable, so callers must handle the server returning no group for the given
   * id.
   */
  data class Data(
    val recipeGroup: RecipeGroup?
  ) : Query.Data

  data class RecipeGroup(
    val sys: Sys,
    val code: String?,
    val name: String?,
    val description: String?,
    val heroImage: HeroImage?,
    val recipesCollection: RecipesCollection?
  )

  data class Sys(
    val id: String
  )

  data class HeroImage(
    val url: String?
  )

  /**
   * The document aliases the items field as recipeSummaries, so the JSON key matches this property
   * name rather than items.
   */
  data class RecipesCollection(
    val recipeSummaries: List<RecipeSummary>
  )

  /**
   * This nested class has the same simple name as the fragment class, so the fragment type is
   * written with its full package path.
   */
  data class RecipeSummary(
    val __typename: String,
    val recipeSummary: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary
  )

  companion object {
    const val OPERATION_ID: String = "aecba47f86c9e03625b67b113db218e09afa9e7ec389435688935ed3a181c142"

    const val OPERATION_NAME: String = "GetRecipeCollectionDetail"

    /**
     * The dollar signs are escaped so Kotlin keeps $id as literal text instead of treating it as a
     * template. The hero image is asked for at width 1080 and recipe images at width 540.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetRecipeCollectionDetail(\$id: String!) { recipeGroup(id: \$id) { sys { id } code name description heroImage { url(transform: { width: 1080 } ) } recipesCollection { recipeSummaries: items { __typename ...RecipeSummary } } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"
  }
}
