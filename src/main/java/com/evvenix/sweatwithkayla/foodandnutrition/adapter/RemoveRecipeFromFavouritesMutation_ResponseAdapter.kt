/*
 * Converts the JSON result of the remove-recipe-from-favourites mutation into
 * RemoveRecipeFromFavouritesMutation model objects and back. Three adapters nest: Data reads an
 * optional removeRecipeFromFavourites object, that adapter reads an optional favouriteRecipe
 * object, and FavouriteRecipe reads two required strings, recipeId and userId. Each fromJson
 * stores fields in locals while selectName keeps matching names from RESPONSE_NAMES, and builds
 * the model after the loop, so the order of keys in the JSON does not matter. Each toJson writes
 * the fields in the same order as RESPONSE_NAMES.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.RemoveRecipeFromFavouritesMutation

object RemoveRecipeFromFavouritesMutation_ResponseAdapter {
  object Data : Adapter<RemoveRecipeFromFavouritesMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromFavouritesMutation.Data  {
      var _removeRecipeFromFavourites: RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent removeRecipeFromFavourites leaves the local null, which Data accepts
          // because its field is nullable.
          0 -> _removeRecipeFromFavourites = RemoveRecipeFromFavourites.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveRecipeFromFavouritesMutation.Data(
        removeRecipeFromFavourites = _removeRecipeFromFavourites
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromFavouritesMutation.Data) {
      writer.name("removeRecipeFromFavourites")
      RemoveRecipeFromFavourites.obj().nullable().toJson(writer, customScalarAdapters, value.removeRecipeFromFavourites)
    }

    val RESPONSE_NAMES: List<String> = listOf("removeRecipeFromFavourites")
  }

  object RemoveRecipeFromFavourites : Adapter<RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites  {
      var _favouriteRecipe: RemoveRecipeFromFavouritesMutation.FavouriteRecipe? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // favouriteRecipe may also be null, so a result that carries no recipe object still
          // parses.
          0 -> _favouriteRecipe = FavouriteRecipe.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites(
        favouriteRecipe = _favouriteRecipe
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites) {
      writer.name("favouriteRecipe")
      FavouriteRecipe.obj().nullable().toJson(writer, customScalarAdapters, value.favouriteRecipe)
    }

    val RESPONSE_NAMES: List<String> = listOf("favouriteRecipe")
  }

  object FavouriteRecipe : Adapter<RemoveRecipeFromFavouritesMutation.FavouriteRecipe> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromFavouritesMutation.FavouriteRecipe  {
      var _recipeId: String? = null
      var _userId: String? = null
      while (true) {
        // Index 0 maps to recipeId and index 1 maps to userId, matching their positions in
        // RESPONSE_NAMES below. Reordering that list without also changing these branches would
        // swap the two values.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recipeId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both ids are required, so if either is absent the !! throws a NullPointerException and the
      // whole response fails to parse.
      return RemoveRecipeFromFavouritesMutation.FavouriteRecipe(
        recipeId = _recipeId!!,
        userId = _userId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromFavouritesMutation.FavouriteRecipe) {
      writer.name("recipeId")
      StringAdapter.toJson(writer, customScalarAdapters, value.recipeId)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }

    /**
     * The position of each name in this list is the index that the when branches in fromJson test
     * against.
     */
    val RESPONSE_NAMES: List<String> = listOf("recipeId", "userId")
  }
}
