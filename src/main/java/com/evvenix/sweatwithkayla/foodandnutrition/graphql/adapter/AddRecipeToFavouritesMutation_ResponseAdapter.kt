/*
 * Converts the JSON response of AddRecipeToFavouritesMutation to and from its nested data classes,
 * with one adapter object per level. Data holds an optional addRecipeToFavourites, which holds an
 * optional favouriteRecipe carrying recipe and user ids. Each fromJson loops on reader.selectName
 * over its RESPONSE_NAMES, stores each matched value, and builds the object once selectName
 * returns anything outside that list. Each toJson writes the same names in list order and
 * delegates nested values to the child adapter.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.AddRecipeToFavouritesMutation

@Suppress("RemoveRedundantQualifierName", "PrivatePropertyName", "unused")
object AddRecipeToFavouritesMutation_ResponseAdapter {
  // Data
  object Data : Adapter<AddRecipeToFavouritesMutation.Data> {
    /**
     * selectName returns positions in this list, so its order must match the indices in the when
     * branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "addRecipeToFavourites"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddRecipeToFavouritesMutation.Data {
      // Stays null if the key never appears, which is accepted because this field is nullable.
      var _addRecipeToFavourites: AddRecipeToFavouritesMutation.AddRecipeToFavourites? = null

      // The loop has no other exit, so every non-matching selectName result must reach the else
      // branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets the child adapter read only the fields inside the nested object, and
          // nullable() turns a JSON null into a Kotlin null.
          0 -> _addRecipeToFavourites =
              AddRecipeToFavourites.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AddRecipeToFavouritesMutation.Data(
        addRecipeToFavourites = _addRecipeToFavourites
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddRecipeToFavouritesMutation.Data,
    ) {
      writer.name("addRecipeToFavourites")
      // A null value is written as an explicit JSON null under the key rather than being omitted.
      AddRecipeToFavourites.obj().nullable().toJson(writer,
          customScalarAdapters, value.addRecipeToFavourites)
    }
  }

  // AddRecipeToFavourites
  object AddRecipeToFavourites : Adapter<AddRecipeToFavouritesMutation.AddRecipeToFavourites> {
    val RESPONSE_NAMES: List<String> = listOf(
      "favouriteRecipe"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddRecipeToFavouritesMutation.AddRecipeToFavourites {
      var _favouriteRecipe: AddRecipeToFavouritesMutation.FavouriteRecipe? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favouriteRecipe =
              FavouriteRecipe.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AddRecipeToFavouritesMutation.AddRecipeToFavourites(
        favouriteRecipe = _favouriteRecipe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddRecipeToFavouritesMutation.AddRecipeToFavourites,
    ) {
      writer.name("favouriteRecipe")
      FavouriteRecipe.obj().nullable().toJson(writer, customScalarAdapters,
          value.favouriteRecipe)
    }
  }

  // FavouriteRecipe
  object FavouriteRecipe : Adapter<AddRecipeToFavouritesMutation.FavouriteRecipe> {
    val RESPONSE_NAMES: List<String> = listOf(
      "recipeId",
      "userId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddRecipeToFavouritesMutation.FavouriteRecipe {
      var _recipeId: String? = null
      var _userId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is "recipeId" and index 1 is "userId", matching their positions in
          // RESPONSE_NAMES.
          0 -> _recipeId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both ids are required, so missingField raises an error naming the key if the loop ended
      // without seeing it.
      return AddRecipeToFavouritesMutation.FavouriteRecipe(
        recipeId = _recipeId ?: missingField(reader, "recipeId"),
        userId = _userId ?: missingField(reader, "userId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddRecipeToFavouritesMutation.FavouriteRecipe,
    ) {
      // Only names and values are written here, because obj() in the parent adapter opens and
      // closes the surrounding object.
      writer.name("recipeId")
      StringAdapter.toJson(writer, customScalarAdapters, value.recipeId)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
  }
}
