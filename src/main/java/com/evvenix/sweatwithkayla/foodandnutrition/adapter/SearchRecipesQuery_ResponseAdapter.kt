/*
 * Converts the JSON response of the recipe search query into SearchRecipesQuery model objects and
 * back. Data reads an optional recipeCollection, and RecipeCollection reads a required items
 * array. Each Item combines its own __typename with a RecipeSummary fragment that
 * RecipeSummaryImpl_ResponseAdapter parses from the same JSON object. Reading an Item takes two
 * passes over one object, which works only because RecipeCollection wraps Item in the buffering
 * obj(true).
 */
package com.evvenix.sweatwithkayla.foodandnutrition.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.SearchRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummaryImpl_ResponseAdapter

object SearchRecipesQuery_ResponseAdapter {
  object Data : Adapter<SearchRecipesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipesQuery.Data  {
      var _recipeCollection: SearchRecipesQuery.RecipeCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recipeCollection = RecipeCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchRecipesQuery.Data(
        recipeCollection = _recipeCollection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipesQuery.Data) {
      writer.name("recipeCollection")
      RecipeCollection.obj().nullable().toJson(writer, customScalarAdapters, value.recipeCollection)
    }

    val RESPONSE_NAMES: List<String> = listOf("recipeCollection")
  }

  object RecipeCollection : Adapter<SearchRecipesQuery.RecipeCollection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipesQuery.RecipeCollection  {
      var _items: List<SearchRecipesQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Items are buffered so the fragment adapter can rewind over them
          0 -> _items = Item.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchRecipesQuery.RecipeCollection(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipesQuery.RecipeCollection) {
      writer.name("items")
      Item.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  object Item : Adapter<SearchRecipesQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipesQuery.Item  {
      var __typename: String? = null
      while (true) {
        // This first pass keeps only __typename. selectName passes over every other key of the
        // item, leaving it for the second pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding moves the buffered reader back to the start of the item object, so the fragment
      // adapter sees every field again, including those this loop skipped. Without obj(true) in
      // RecipeCollection there would be nothing to rewind to.
      reader.rewind()
      // For an item holding __typename plus recipe fields, the first pass yields the type name and
      // this call builds the RecipeSummary from the same object, so both end up in one Item.
      val recipeSummary = RecipeSummaryImpl_ResponseAdapter.RecipeSummary.fromJson(reader, customScalarAdapters)
      return SearchRecipesQuery.Item(
        __typename = __typename!!,
        recipeSummary = recipeSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipesQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object straight after __typename,
      // with no nested object, giving the flat shape that fromJson reads.
      RecipeSummaryImpl_ResponseAdapter.RecipeSummary.toJson(writer, customScalarAdapters, value.recipeSummary)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
