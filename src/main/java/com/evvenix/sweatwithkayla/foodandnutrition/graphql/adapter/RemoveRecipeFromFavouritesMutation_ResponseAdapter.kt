/*
 * Maps the JSON result of the remove-recipe-from-favourites mutation to
 * RemoveRecipeFromFavouritesMutation models and back. Reading flows from Data through
 * RemoveRecipeFromFavourites to FavouriteRecipe. Each level is entered through obj().nullable(),
 * so both the mutation result and the favouriteRecipe inside it may be null without error. Only
 * the innermost level has required fields: recipeId and userId must both be present, or
 * missingField throws. toJson retraces the same nesting and writes every field name in a fixed
 * order, even when its value is null.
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
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.RemoveRecipeFromFavouritesMutation

object RemoveRecipeFromFavouritesMutation_ResponseAdapter {
  object Data : Adapter<RemoveRecipeFromFavouritesMutation.Data> {
    /**
     * A name's index in this list is the value matched in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("removeRecipeFromFavourites")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromFavouritesMutation.Data {
      var _removeRecipeFromFavourites: RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of the nested object, so RemoveRecipeFromFavourites.fromJson
          // only sees that object's field names.
          0 -> _removeRecipeFromFavourites = RemoveRecipeFromFavourites.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent key and an explicit JSON null both produce a null removeRecipeFromFavourites
      // here.
      return RemoveRecipeFromFavouritesMutation.Data(
        removeRecipeFromFavourites = _removeRecipeFromFavourites
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromFavouritesMutation.Data) {
      writer.name("removeRecipeFromFavourites")
      RemoveRecipeFromFavourites.obj().nullable().toJson(writer, customScalarAdapters, value.removeRecipeFromFavourites)
    }
  }

  object RemoveRecipeFromFavourites : Adapter<RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites> {
    val RESPONSE_NAMES: List<String> = listOf("favouriteRecipe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites {
      var _favouriteRecipe: RemoveRecipeFromFavouritesMutation.FavouriteRecipe? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favouriteRecipe = FavouriteRecipe.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // For example, the object {"favouriteRecipe":null} yields
      // RemoveRecipeFromFavourites(favouriteRecipe = null) rather than an error.
      return RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites(
        favouriteRecipe = _favouriteRecipe
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromFavouritesMutation.RemoveRecipeFromFavourites) {
      writer.name("favouriteRecipe")
      FavouriteRecipe.obj().nullable().toJson(writer, customScalarAdapters, value.favouriteRecipe)
    }
  }

  object FavouriteRecipe : Adapter<RemoveRecipeFromFavouritesMutation.FavouriteRecipe> {
    /**
     * recipeId maps to index 0 and userId to index 1 in the when below, so reordering this list
     * means reordering the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("recipeId", "userId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromFavouritesMutation.FavouriteRecipe {
      var _recipeId: String? = null
      var _userId: String? = null
      // The two keys can arrive in either order. The loop fills whichever variable matches and
      // stops once selectName returns no listed index.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recipeId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The arguments are evaluated left to right, so when both keys are missing, the thrown error
      // names recipeId.
      return RemoveRecipeFromFavouritesMutation.FavouriteRecipe(
        recipeId = _recipeId ?: missingField(reader, "recipeId"),
        userId = _userId ?: missingField(reader, "userId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromFavouritesMutation.FavouriteRecipe) {
      // The output order is fixed as recipeId then userId, whatever order the fields were read in.
      writer.name("recipeId")
      StringAdapter.toJson(writer, customScalarAdapters, value.recipeId)

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
  }
}
