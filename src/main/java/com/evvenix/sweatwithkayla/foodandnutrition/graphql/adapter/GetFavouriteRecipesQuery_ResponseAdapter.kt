/*
 * Converts the JSON response of GetFavouriteRecipesQuery into its Kotlin classes and back, nesting
 * Data, RecipeCollection and Item. Each Item reads only __typename itself and hands the rest of
 * its fields to the RecipeSummary fragment adapter, which reads the same JSON object a second
 * time. For that second pass, the item object is wrapped with obj(true), so it is buffered and can
 * be rewound. On writing, __typename and the fragment's fields go into one shared JSON object per
 * item.
 */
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
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetFavouriteRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummaryImpl_ResponseAdapter

object GetFavouriteRecipesQuery_ResponseAdapter {
  object Data : Adapter<GetFavouriteRecipesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("recipeCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFavouriteRecipesQuery.Data {
      var _recipeCollection: GetFavouriteRecipesQuery.RecipeCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null recipeCollection leaves Data.recipeCollection null instead of
          // failing.
          0 -> _recipeCollection = RecipeCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetFavouriteRecipesQuery.Data(
        recipeCollection = _recipeCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFavouriteRecipesQuery.Data,
    ) {
      writer.name("recipeCollection")
      RecipeCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.recipeCollection)
    }
  }

  object RecipeCollection : Adapter<GetFavouriteRecipesQuery.RecipeCollection> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFavouriteRecipesQuery.RecipeCollection {
      var _items: List<GetFavouriteRecipesQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Item.fromJson calls rewind on the reader, which needs the buffered item object that
          // obj(true) supplies.
          0 -> _items = Item.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFavouriteRecipesQuery.RecipeCollection(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFavouriteRecipesQuery.RecipeCollection,
    ) {
      writer.name("items")
      Item.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<GetFavouriteRecipesQuery.Item> {
    /**
     * __typename is the only field this adapter keeps itself; every other field of the item is
     * left to the fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFavouriteRecipesQuery.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment adapter gets the reader at the start of this item again, picks out its own
      // field names, and its result becomes the recipeSummary property.
      val recipeSummary = RecipeSummaryImpl_ResponseAdapter.RecipeSummary.fromJson(reader,
          customScalarAdapters)
      // __typename is required: an item without it throws through missingField even if the
      // fragment part parsed.
      return GetFavouriteRecipesQuery.Item(
        __typename = __typename ?: missingField(reader, "__typename"),
        recipeSummary = recipeSummary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFavouriteRecipesQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, because
      // the obj() wrapper opened that object around this call and closes it afterwards.
      RecipeSummaryImpl_ResponseAdapter.RecipeSummary.toJson(writer, customScalarAdapters,
          value.recipeSummary)
    }
  }
}
