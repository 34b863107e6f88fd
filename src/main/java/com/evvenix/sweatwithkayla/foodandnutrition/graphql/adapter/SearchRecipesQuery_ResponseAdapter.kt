/*
 * Parses the recipe search query's JSON into SearchRecipesQuery models and serialises them back.
 * Data reads recipeCollection, and RecipeCollection reads its required items array. Item reads
 * each element's __typename, then hands the same object to the RecipeSummary fragment adapter from
 * RecipeSummaryImpl_ResponseAdapter. Because the fragment reads the object again from its start,
 * items are read through a buffered object adapter, and Item must finish its own pass before
 * rewinding.
 */
@file:Suppress(
  "RemoveRedundantQualifierName",
  "UnnecessaryQualifiedReference",
  "unused",
)

package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.SearchRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummaryImpl_ResponseAdapter

object SearchRecipesQuery_ResponseAdapter {
  object Data : Adapter<SearchRecipesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("recipeCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipesQuery.Data {
      var _recipeCollection: SearchRecipesQuery.RecipeCollection? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recipeCollection = RecipeCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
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
  }

  object RecipeCollection : Adapter<SearchRecipesQuery.RecipeCollection> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipesQuery.RecipeCollection {
      var _items: List<SearchRecipesQuery.Item?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument asks obj for a buffered object, which the rewind in Item.fromJson
          // depends on. Each element may be null, but a missing items key throws below.
          0 -> _items = Item.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SearchRecipesQuery.RecipeCollection(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipesQuery.RecipeCollection) {
      writer.name("items")
      // Writing uses the same wrapper, so each non-null item is emitted as one JSON object.
      Item.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<SearchRecipesQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipesQuery.Item {
      // This first pass keeps only __typename. The fragment pass reads the other keys after the
      // rewind.
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The fragment reads the same object again from the start
      reader.rewind()
      // recipeSummary is parsed from the whole item object, so its fields come from the same JSON
      // as __typename.
      val recipeSummary = RecipeSummaryImpl_ResponseAdapter.RecipeSummary.fromJson(reader, customScalarAdapters)

      // Because the check sits in this constructor call, a missing __typename throws only after
      // the fragment has already been parsed.
      return SearchRecipesQuery.Item(
        __typename = _typename ?: missingField(reader, "__typename"),
        recipeSummary = recipeSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipesQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name call comes before this, so the fragment adapter writes into the same item object,
      // after __typename.
      RecipeSummaryImpl_ResponseAdapter.RecipeSummary.toJson(writer, customScalarAdapters, value.recipeSummary)
    }
  }
}
