/*
 * Converts the JSON response of GetRecipeCollectionDetailQuery to and from its Kotlin data
 * classes, with one adapter object per nested type. Data reads recipeGroup through RecipeGroup,
 * which calls Sys, HeroImage and RecipesCollection in turn. RecipesCollection reads a list of
 * RecipeSummary entries, and each entry is completed by the RecipeSummaryImpl fragment adapter.
 * Each fromJson collects fields into local nullable variables while selectName matches names, then
 * builds the object and calls missingField for any required field it did not see. Each toJson
 * walks the same tree in the same order, writing each name before its value.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummaryImpl_ResponseAdapter

/**
 * Groups the per-type adapters. The only state they hold is the read-only RESPONSE_NAMES lists, so
 * the same objects serve every parse.
 */
object GetRecipeCollectionDetailQuery_ResponseAdapter {

  /**
   * @see [com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.Data]
   */
  object Data : Adapter<GetRecipeCollectionDetailQuery.Data> {
    /**
     * Field names matched by selectName. The index it returns picks the when branch, so this list
     * and the branches below must stay aligned.
     */
    val RESPONSE_NAMES = listOf<String>(
      "recipeGroup"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeCollectionDetailQuery.Data {
      var _recipeGroup_ : com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.RecipeGroup? = null
      // Reads fields in any order until selectName returns an index with no branch, which ends the
      // loop. If a field appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // recipeGroup may be JSON null, in which case nullable() yields null. obj(false) reads
          // the object in one forward pass without buffering it.
          0 -> _recipeGroup_ = RecipeGroup.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent recipeGroup is allowed and stays null.
      return GetRecipeCollectionDetailQuery.Data(
        recipeGroup = _recipeGroup_,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeCollectionDetailQuery.Data) {
      // Writes only the key. The value adapter then opens and closes the object, or writes null.
      writer.name("recipeGroup")
      RecipeGroup.obj(false).nullable().toJson(writer, customScalarAdapters, value.recipeGroup)
    }
  }

  /**
   * @see [com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.RecipeGroup]
   */
  object RecipeGroup : Adapter<GetRecipeCollectionDetailQuery.RecipeGroup> {
    val RESPONSE_NAMES = listOf<String>(
      "sys",
      "code",
      "name",
      "description",
      "heroImage",
      "recipesCollection"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeCollectionDetailQuery.RecipeGroup {
      var _sys_ : com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.Sys? = null
      var _code_ : String? = null
      var _name_ : String? = null
      var _description_ : String? = null
      var _heroImage_ : com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.HeroImage? = null
      var _recipesCollection_ : com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.RecipesCollection? = null
      while (true) {
        // Branches follow RESPONSE_NAMES by position. For example, index 3 is description and
        // index 4 is heroImage.
        when (reader.selectName(RESPONSE_NAMES)) {
          // sys has no nullable() wrapper, unlike heroImage and recipesCollection, so a JSON null
          // is not accepted as its value.
          0 -> _sys_ = Sys.obj(false).fromJson(reader, customScalarAdapters)
          1 -> _code_ = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name_ = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description_ = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _heroImage_ = HeroImage.obj(false).nullable().fromJson(reader, customScalarAdapters)
          5 -> _recipesCollection_ = RecipesCollection.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only sys is required here. If the response lacked it, missingField ends the parse, while
      // the other five fields default to null.
      return GetRecipeCollectionDetailQuery.RecipeGroup(
        sys = _sys_ ?: com.apollographql.apollo.api.missingField(reader, "sys"),
        code = _code_,
        name = _name_,
        description = _description_,
        heroImage = _heroImage_,
        recipesCollection = _recipesCollection_,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeCollectionDetailQuery.RecipeGroup) {
      // Fields are written in the same order as RESPONSE_NAMES, and each key precedes its value.
      writer.name("sys")
      Sys.obj(false).toJson(writer, customScalarAdapters, value.sys)
      writer.name("code")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("heroImage")
      HeroImage.obj(false).nullable().toJson(writer, customScalarAdapters, value.heroImage)
      writer.name("recipesCollection")
      RecipesCollection.obj(false).nullable().toJson(writer, customScalarAdapters, value.recipesCollection)
    }
  }

  /**
   * @see [com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.Sys]
   */
  object Sys : Adapter<GetRecipeCollectionDetailQuery.Sys> {
    val RESPONSE_NAMES = listOf<String>(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeCollectionDetailQuery.Sys {
      var _id_ : String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null StringAdapter, whereas the optional strings in RecipeGroup use
          // NullableStringAdapter.
          0 -> _id_ = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response object without id fails here through missingField instead of producing a Sys
      // with a null id.
      return GetRecipeCollectionDetailQuery.Sys(
        id = _id_ ?: com.apollographql.apollo.api.missingField(reader, "id"),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeCollectionDetailQuery.Sys) {
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @see [com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.HeroImage]
   */
  object HeroImage : Adapter<GetRecipeCollectionDetailQuery.HeroImage> {
    val RESPONSE_NAMES = listOf<String>(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeCollectionDetailQuery.HeroImage {
      var _url_ : String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url may be null, and an object with no url key also leaves it null.
          0 -> _url_ = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty JSON object yields a HeroImage whose url is null.
      return GetRecipeCollectionDetailQuery.HeroImage(
        url = _url_,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeCollectionDetailQuery.HeroImage) {
      writer.name("url")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @see [com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.RecipesCollection]
   */
  object RecipesCollection : Adapter<GetRecipeCollectionDetailQuery.RecipesCollection> {
    val RESPONSE_NAMES = listOf<String>(
      "recipeSummaries"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeCollectionDetailQuery.RecipesCollection {
      var _recipeSummaries_ : List<com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.RecipeSummary?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain reads from the outside in: list() reads the array, nullable() lets
          // each element be null, and obj(true) buffers each non-null object so
          // RecipeSummary.fromJson can rewind it. An array such as [{...}, null] gives a
          // two-element list whose second entry is null.
          0 -> _recipeSummaries_ = RecipeSummary.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list itself is required, but an empty array is accepted and yields an empty list.
      return GetRecipeCollectionDetailQuery.RecipesCollection(
        recipeSummaries = _recipeSummaries_ ?: com.apollographql.apollo.api.missingField(reader, "recipeSummaries"),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeCollectionDetailQuery.RecipesCollection) {
      writer.name("recipeSummaries")
      // Writing uses the same chain, so null elements are written as JSON nulls inside the array.
      RecipeSummary.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.recipeSummaries)
    }
  }

  /**
   * @see [com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery.RecipeSummary]
   */
  object RecipeSummary : Adapter<GetRecipeCollectionDetailQuery.RecipeSummary> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    /**
     * Reads each entry twice: first only __typename, then the whole object again through the
     * fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeCollectionDetailQuery.RecipeSummary {
      var ___typename_ : String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename_ = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves back to the start of the buffered object. It depends on the obj(true) wrapper
      // used in RecipesCollection. Without that wrapper, the fields read above would already be
      // consumed when the fragment adapter starts.
      reader.rewind()
      val _recipeSummary_ = RecipeSummaryImpl_ResponseAdapter.RecipeSummary.fromJson(reader, customScalarAdapters)
      // __typename is required, so an entry without it fails even if the fragment adapter read it.
      return GetRecipeCollectionDetailQuery.RecipeSummary(
        __typename = ___typename_ ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
        recipeSummary = _recipeSummary_
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeCollectionDetailQuery.RecipeSummary) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, without a
      // key of their own, matching how fromJson read them back from that one object.
      RecipeSummaryImpl_ResponseAdapter.RecipeSummary.toJson(writer, customScalarAdapters, value.recipeSummary)
    }
  }
}
