/*
 * Defines a GraphQL query with no variables that fetches one fixed set of recipe filter options:
 * meal types, diets, cuisines, and prep, cook and total time ranges. The Apollo runtime takes the
 * operation text, name and id from this class, then reads the JSON response through the response
 * adapter into the nested Data classes. The meal type, diet and cuisine lists share one shape, but
 * each has its own item and sys classes. Each time item pairs its __typename with a parsed
 * TimeFilterSummary fragment.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetRecipeFilterTagsQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary

class GetRecipeFilterTagsQuery : Query<GetRecipeFilterTagsQuery.Data> {

    companion object {
        /**
         * id() returns this value, so it stays paired with the document text below.
         */
        const val OPERATION_ID: String = "02f4f38b2e257234838507f8d2b8afade01c2cc5c191032d7741db0140e07d73"
        const val OPERATION_NAME: String = "GetRecipeFilterTags"

        /**
         * Each alias in the text (filters, mealTypes, diet, cuisines, prepTime, cookTime,
         * totalTime) becomes a property name in Data and Filters. The preferences entry is chosen
         * by a literal id, which is why the query needs no variables.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetRecipeFilterTags { filters: nutritionFilterPreferences(id: \"1MWs37Zz2o52ip2etuasHx\") { mealTypes: mealTypesCollection { items { name code sys { id } } } diet: dietaryPreferencesCollection { items { name code sys { id } } } cuisines: cuisinesCollection { items { name code sys { id } } } prepTime: prepTimeCollection { items { __typename ...TimeFilterSummary } } cookTime: cookTimeCollection { items { __typename ...TimeFilterSummary } } totalTime: totalTimeCollection { items { __typename ...TimeFilterSummary } } } }  fragment TimeFilterSummary on TimeFilter { sys { id } label max min }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    // The query has no variables, so nothing is written.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    /**
     * Parses the response's data object into Data through the matching response adapter.
     */
    override fun adapter(): Adapter<Data> = GetRecipeFilterTagsQuery_ResponseAdapter.Data.obj(false)

    /**
     * Describes the selection tree from the root Query type, using the selections object that
     * mirrors the document.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetRecipeFilterTagsQuerySelections.__root)
    .build()

    /**
     * With no variables, every instance asks for the same thing, so any two instances are equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetRecipeFilterTagsQuery::class

    /**
     * Uses the class's hash so equal instances always hash alike.
     */
    override fun hashCode(): Int = GetRecipeFilterTagsQuery::class.hashCode()

    /**
     * filters is nullable, so callers must handle a response with no preferences entry.
     */
    data class Data(
        val filters: Filters?
    ) : Query.Data

    data class Filters(
        val mealTypes: MealTypes?,
        val diet: Diet?,
        val cuisines: Cuisines?,
        val prepTime: PrepTime?,
        val cookTime: CookTime?,
        val totalTime: TotalTime?
    )

    data class MealTypes(
        val items: List<Item?>
    )

    /**
     * Name and code may be null, but sys and its id are required.
     */
    data class Item(
        val name: String?,
        val code: String?,
        val sys: Sys
    )

    data class Sys(
        val id: String
    )

    data class Diet(
        val items: List<Item1?>
    )

    data class Item1(
        val name: String?,
        val code: String?,
        val sys: Sys1
    )

    data class Sys1(
        val id: String
    )

    data class Cuisines(
        val items: List<Item2?>
    )

    data class Item2(
        val name: String?,
        val code: String?,
        val sys: Sys2
    )

    data class Sys2(
        val id: String
    )

    /**
     * PrepTime, CookTime and TotalTime differ only in their item class, and every item class holds
     * the same fragment.
     */
    data class PrepTime(
        val items: List<Item3?>
    )

    data class CookTime(
        val items: List<Item4?>
    )

    data class TotalTime(
        val items: List<Item5?>
    )

    data class Item3(
        val __typename: String,
        val timeFilterSummary: TimeFilterSummary
    )

    data class Item4(
        val __typename: String,
        val timeFilterSummary: TimeFilterSummary
    )

    /**
     * __typename is kept next to the fragment, since the document requests it for each time item.
     */
    data class Item5(
        val __typename: String,
        val timeFilterSummary: TimeFilterSummary
    )
}
