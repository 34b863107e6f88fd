/*
 * Describes one GraphQL query with no variables that fetches the recipe filter options: meal
 * types, diets, cuisines, and prep, cook and total time ranges. Apollo reads the query through
 * document(), name() and id(), then parses the JSON response with adapter() into the nested Data
 * classes. Meal types, diets and cuisines carry a name, code and id. Each time option is wrapped
 * in the shared TimeFilterSummary fragment.
 */
package com.evvenix.sweatwithkayla.foodandnutrition

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.adapter.GetRecipeFilterTagsQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetRecipeFilterTagsQuerySelections

class GetRecipeFilterTagsQuery : Query<GetRecipeFilterTagsQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun adapter(): Adapter<Data> = GetRecipeFilterTagsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response as a field named data of the schema's Query type, using the generated
   * selection tree instead of parsing the query text.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
  ).selections(selections = GetRecipeFilterTagsQuerySelections.__root).build()

  /**
   * The query text hardcodes its only argument, so there are no variables to write and the writer
   * is left untouched.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * The query holds no state, so any two instances are equal, and hashCode agrees by hashing the
   * class alone.
   */
  public override fun equals(other: Any?): Boolean = (other is GetRecipeFilterTagsQuery)

  public override fun hashCode(): Int = this::class.hashCode()

  /**
   * filters is null when the server returns no filter preferences entry.
   */
  public data class Data(
    val filters: Filters?,
  ) : Query.Data

  public data class Filters(
    public val mealTypes: MealTypes?,
    public val diet: Diet?,
    public val cuisines: Cuisines?,
    public val prepTime: PrepTime?,
    public val cookTime: CookTime?,
    public val totalTime: TotalTime?,
  )

  public data class MealTypes(
    val items: List<Item>,
  )

  /**
   * name and code may each be null, but sys.id is always present.
   */
  public data class Item(
    val name: String?,
    val code: String?,
    public val sys: Sys,
  )

  public data class Sys(
    public val id: String,
  )

  public data class Diet(
    val items: List<Item1>,
  )

  public data class Item1(
    val name: String?,
    val code: String?,
    public val sys: Sys1,
  )

  public data class Sys1(
    public val id: String,
  )

  public data class Cuisines(
    val items: List<Item2>,
  )

  public data class Item2(
    val name: String?,
    val code: String?,
    public val sys: Sys2,
  )

  public data class Sys2(
    public val id: String,
  )

  public data class PrepTime(
    val items: List<Item3>,
  )

  /**
   * __typename is kept next to the fragment data; TimeFilterSummary holds the sys id, label, max
   * and min selected by the fragment.
   */
  public data class Item3(
    public val __typename: String,
    public val timeFilterSummary: TimeFilterSummary,
  )

  public data class CookTime(
    val items: List<Item4>,
  )

  public data class Item4(
    public val __typename: String,
    public val timeFilterSummary: TimeFilterSummary,
  )

  public data class TotalTime(
    val items: List<Item5>,
  )

  public data class Item5(
    public val __typename: String,
    public val timeFilterSummary: TimeFilterSummary,
  )

  public companion object {
    public const val OPERATION_ID: String = "02f4f38b2e257234838507f8d2b8afade01c2cc5c191032d7741db0140e07d73"

    /**
     * The text aliases each server collection to a shorter field, for example mealTypesCollection
     * to mealTypes, and appends the fragment definition after the query.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetRecipeFilterTags { filters: nutritionFilterPreferences(id: \"1MWs37Zz2o52ip2etuasHx\") { mealTypes: mealTypesCollection { items { name code sys { id } } } diet: dietaryPreferencesCollection { items { name code sys { id } } } cuisines: cuisinesCollection { items { name code sys { id } } } prepTime: prepTimeCollection { items { __typename ...TimeFilterSummary } } cookTime: cookTimeCollection { items { __typename ...TimeFilterSummary } } totalTime: totalTimeCollection { items { __typename ...TimeFilterSummary } } } }  fragment TimeFilterSummary on TimeFilter { sys { id } label max min }"

    public const val OPERATION_NAME: String = "GetRecipeFilterTags"
  }
}
