/*
 * Converts the JSON response of the recipe dashboard query to and from typed
 * GetRecipeDashboardQuery objects, with one adapter object for each nested level. Reading goes
 * Data, NutritionDashboardPreferences, CollectionsCollection, then a list of RecipeGroup, whose
 * fields Sys, HeroImage and RecipesCollection lead to a list of RecipeSummary, which hands its
 * fields to the RecipeSummaryImpl fragment adapter. Each fromJson fills local nullable variables
 * while selectName matches RESPONSE_NAMES, then builds the result. Fields that are absent stay
 * null unless they are required, in which case missingField is called. Each toJson writes the same
 * fields back in a fixed order.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDashboardQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummaryImpl_ResponseAdapter

object GetRecipeDashboardQuery_ResponseAdapter {
  object Data : Adapter<GetRecipeDashboardQuery.Data> {
    /**
     * The position of each name in this list is the index matched by the when branches in
     * fromJson, so reordering the list changes which branch reads which field.
     */
    val RESPONSE_NAMES: List<String> = listOf("nutritionDashboardPreferences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.Data {
      var _nutritionDashboardPreferences: GetRecipeDashboardQuery.NutritionDashboardPreferences? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so it consumes the enclosing JSON object, and nullable() turns
          // a JSON null into a Kotlin null.
          0 -> _nutritionDashboardPreferences = NutritionDashboardPreferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, the field stays null and no error is raised.
      return GetRecipeDashboardQuery.Data(
        nutritionDashboardPreferences = _nutritionDashboardPreferences
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.Data
    ) {
      // The key is always written, so a null value is emitted as an explicit JSON null rather than
      // left out.
      writer.name("nutritionDashboardPreferences")
      NutritionDashboardPreferences.obj().nullable().toJson(writer,
          customScalarAdapters, value.nutritionDashboardPreferences)
    }
  }

  object NutritionDashboardPreferences :
      Adapter<GetRecipeDashboardQuery.NutritionDashboardPreferences> {
    val RESPONSE_NAMES: List<String> = listOf("code", "collectionsCollection")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.NutritionDashboardPreferences {
      var _code: String? = null
      var _collectionsCollection: GetRecipeDashboardQuery.CollectionsCollection? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both fields here are optional, so an object with neither key still yields a
          // preferences value holding two nulls.
          1 -> _collectionsCollection =
              CollectionsCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDashboardQuery.NutritionDashboardPreferences(
        code = _code,
        collectionsCollection = _collectionsCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.NutritionDashboardPreferences
    ) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("collectionsCollection")
      CollectionsCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.collectionsCollection)
    }
  }

  object CollectionsCollection :
      Adapter<GetRecipeDashboardQuery.CollectionsCollection> {
    val RESPONSE_NAMES: List<String> = listOf("recipeGroups")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.CollectionsCollection {
      var _recipeGroups: List<GetRecipeDashboardQuery.RecipeGroup?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself is required, but each element may be null because nullable() sits
          // inside list().
          0 -> _recipeGroups =
              RecipeGroup.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDashboardQuery.CollectionsCollection(
        recipeGroups = _recipeGroups ?: missingField(reader, "recipeGroups")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.CollectionsCollection
    ) {
      writer.name("recipeGroups")
      RecipeGroup.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.recipeGroups)
    }
  }

  object RecipeGroup : Adapter<GetRecipeDashboardQuery.RecipeGroup> {
    val RESPONSE_NAMES: List<String> = listOf("sys", "code", "name", "description", "heroImage",
        "recipesCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecipeDashboardQuery.RecipeGroup {
      var _sys: GetRecipeDashboardQuery.Sys? = null
      var _code: String? = null
      var _name: String? = null
      var _description: String? = null
      var _heroImage: GetRecipeDashboardQuery.HeroImage? = null
      var _recipesCollection: GetRecipeDashboardQuery.RecipesCollection? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // sys is read with obj() and no nullable(), so unlike the other object fields it is not
          // accepted as null.
          0 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _heroImage = HeroImage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _recipesCollection =
              RecipesCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only sys is required here, and every other group field defaults to null when its key is
      // missing.
      return GetRecipeDashboardQuery.RecipeGroup(
        sys = _sys ?: missingField(reader, "sys"),
        code = _code,
        name = _name,
        description = _description,
        heroImage = _heroImage,
        recipesCollection = _recipesCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.RecipeGroup
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, with sys written as a nested
      // object.
      writer.name("sys")
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("heroImage")
      HeroImage.obj().nullable().toJson(writer, customScalarAdapters,
          value.heroImage)
      writer.name("recipesCollection")
      RecipesCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.recipesCollection)
    }
  }

  object Sys : Adapter<GetRecipeDashboardQuery.Sys> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecipeDashboardQuery.Sys {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is used instead of NullableStringAdapter, so the id must be a non-null
          // string.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDashboardQuery.Sys(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.Sys
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object HeroImage : Adapter<GetRecipeDashboardQuery.HeroImage> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecipeDashboardQuery.HeroImage {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The url is nullable, so a hero image object may carry no usable link.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDashboardQuery.HeroImage(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.HeroImage
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object RecipesCollection : Adapter<GetRecipeDashboardQuery.RecipesCollection> {
    val RESPONSE_NAMES: List<String> = listOf("recipeSummaries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecipeDashboardQuery.RecipesCollection {
      var _recipeSummaries: List<GetRecipeDashboardQuery.RecipeSummary?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recipeSummaries =
              RecipeSummary.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDashboardQuery.RecipesCollection(
        recipeSummaries = _recipeSummaries ?: missingField(reader, "recipeSummaries")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.RecipesCollection
    ) {
      writer.name("recipeSummaries")
      RecipeSummary.obj(true).nullable().list().toJson(writer, customScalarAdapters,
          value.recipeSummaries)
    }
  }

  object RecipeSummary : Adapter<GetRecipeDashboardQuery.RecipeSummary> {
    /**
     * Only __typename is picked out here, and every other key in the object is left for the
     * fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecipeDashboardQuery.RecipeSummary {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns to the start of the buffered object, so the fragment adapter sees all its
      // keys again. For an element such as {"__typename":"Recipe","title":"Soup"}, the first pass
      // keeps "Recipe" and the second pass hands both keys to the fragment adapter.
      reader.rewind()
      val __recipeSummary = RecipeSummaryImpl_ResponseAdapter.RecipeSummary.fromJson(reader,
          customScalarAdapters)
      return GetRecipeDashboardQuery.RecipeSummary(
        __typename = _typename ?: missingField(reader, "__typename"),
        recipeSummary = __recipeSummary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecipeDashboardQuery.RecipeSummary
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object directly after
      // __typename, since obj() has already opened that object.
      RecipeSummaryImpl_ResponseAdapter.RecipeSummary.toJson(writer, customScalarAdapters,
          value.recipeSummary)
    }
  }
}
