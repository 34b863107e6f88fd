/*
 * Converts the JSON response of the recipe dashboard query into GetRecipeDashboardQuery model
 * objects and back, with one adapter object per nested type. Data reads
 * nutritionDashboardPreferences, which holds a code and a collectionsCollection; that collection
 * holds recipe groups, and each group has a Sys id, text fields, a hero image and a recipes
 * collection whose summaries are parsed through the RecipeSummary fragment adapter. Each fromJson
 * loops on selectName, stores each matched field in a local, and builds the model once no known
 * name is returned. Each toJson writes the same names in a fixed order, and obj() wraps every
 * nested adapter in the object's braces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.GetRecipeDashboardQuery
import com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummaryImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "UNCHECKED_CAST", "SpellCheckingInspection",
)
object GetRecipeDashboardQuery_ResponseAdapter {
  object CollectionsCollection : Adapter<GetRecipeDashboardQuery.CollectionsCollection> {
    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson rely on that position, so reordering the list without reordering the branches would
     * put values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf("recipeGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.CollectionsCollection {
      var recipeGroups: List<GetRecipeDashboardQuery.RecipeGroup?>? = null
      while (true) {
        // Index 0 is "recipeGroups"; any other result ends the loop, and the model is then built
        // from whatever was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads a JSON array whose entries may be null, and parses each non-null entry as a
          // RecipeGroup object. For example, [{...}, null] yields a two-element list whose second
          // element is null.
          0 -> recipeGroups = RecipeGroup.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // recipeGroups!! throws if the field was absent or null, so the list itself is required even
      // though its entries are not.
      return GetRecipeDashboardQuery.CollectionsCollection(
        recipeGroups = recipeGroups!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.CollectionsCollection) {
      writer.name("recipeGroups")
      RecipeGroup.obj().nullable().list().toJson(writer, customScalarAdapters, value.recipeGroups)
    }
  }

  object Data : Adapter<GetRecipeDashboardQuery.Data> {
    val RESPONSE_NAMES = listOf("nutritionDashboardPreferences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.Data {
      var nutritionDashboardPreferences: GetRecipeDashboardQuery.NutritionDashboardPreferences? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null, so a response without preferences
          // still produces a Data object.
          0 -> nutritionDashboardPreferences = NutritionDashboardPreferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the name never appears, the local stays null and Data is built with null instead of
      // failing.
      return GetRecipeDashboardQuery.Data(
        nutritionDashboardPreferences = nutritionDashboardPreferences
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.Data) {
      writer.name("nutritionDashboardPreferences")
      NutritionDashboardPreferences.obj().nullable().toJson(writer, customScalarAdapters, value.nutritionDashboardPreferences)
    }
  }

  object HeroImage : Adapter<GetRecipeDashboardQuery.HeroImage> {
    val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.HeroImage {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing "url" name both leave url null.
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDashboardQuery.HeroImage(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.HeroImage) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object NutritionDashboardPreferences : Adapter<GetRecipeDashboardQuery.NutritionDashboardPreferences> {
    /**
     * code is index 0 and collectionsCollection is index 1, matching the two branches below.
     */
    val RESPONSE_NAMES = listOf("code", "collectionsCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.NutritionDashboardPreferences {
      var code: String? = null
      var collectionsCollection: GetRecipeDashboardQuery.CollectionsCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> collectionsCollection = CollectionsCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDashboardQuery.NutritionDashboardPreferences(
        code = code,
        collectionsCollection = collectionsCollection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.NutritionDashboardPreferences) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("collectionsCollection")
      CollectionsCollection.obj().nullable().toJson(writer, customScalarAdapters, value.collectionsCollection)
    }
  }

  object RecipeGroup : Adapter<GetRecipeDashboardQuery.RecipeGroup> {
    /**
     * The six names map to indices 0 through 5, in the same order as the branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("sys", "code", "name", "description", "heroImage", "recipesCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.RecipeGroup {
      var sys: GetRecipeDashboardQuery.Sys? = null
      var code: String? = null
      var name: String? = null
      var description: String? = null
      var heroImage: GetRecipeDashboardQuery.HeroImage? = null
      var recipesCollection: GetRecipeDashboardQuery.RecipesCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // sys is read without nullable(), so a JSON null here is not accepted; a present object
          // is parsed by the Sys adapter.
          0 -> sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> heroImage = HeroImage.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> recipesCollection = RecipesCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only sys is forced with !!, so a group without sys fails the whole parse, while the other
      // five fields default to null.
      return GetRecipeDashboardQuery.RecipeGroup(
        sys = sys!!,
        code = code,
        name = name,
        description = description,
        heroImage = heroImage,
        recipesCollection = recipesCollection
      )
    }

    /**
     * Writes all six fields in RESPONSE_NAMES order and emits null for absent optional values
     * instead of omitting their names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.RecipeGroup) {
      writer.name("sys")
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)

      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("heroImage")
      HeroImage.obj().nullable().toJson(writer, customScalarAdapters, value.heroImage)

      writer.name("recipesCollection")
      RecipesCollection.obj().nullable().toJson(writer, customScalarAdapters, value.recipesCollection)
    }
  }

  object RecipeSummary : Adapter<GetRecipeDashboardQuery.RecipeSummary> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.RecipeSummary {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename uses the non-null StringAdapter, unlike the nullable text fields elsewhere
          // in this file.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the fragment fields from the start of the same object
      reader.rewind()
      // The fragment adapter reparses the same object from its start, so it sees every field,
      // including those the loop above did not match. This depends on RecipesCollection wrapping
      // this adapter with obj(true), which buffers the object.
      val recipeSummary = RecipeSummaryImpl_ResponseAdapter.RecipeSummary.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the response lacks the name.
      return GetRecipeDashboardQuery.RecipeSummary(
        __typename = __typename!!,
        recipeSummary = recipeSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.RecipeSummary) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment's fields land in the same JSON object
      // as __typename rather than in a nested one.
      RecipeSummaryImpl_ResponseAdapter.RecipeSummary.toJson(writer, customScalarAdapters, value.recipeSummary)
    }
  }

  object RecipesCollection : Adapter<GetRecipeDashboardQuery.RecipesCollection> {
    val RESPONSE_NAMES = listOf("recipeSummaries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.RecipesCollection {
      var recipeSummaries: List<GetRecipeDashboardQuery.RecipeSummary?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each summary object so that RecipeSummary.fromJson can call rewind
          // and read it a second time through the fragment adapter.
          0 -> recipeSummaries = RecipeSummary.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // recipeSummaries!! requires the list itself, but individual summaries may be null.
      return GetRecipeDashboardQuery.RecipesCollection(
        recipeSummaries = recipeSummaries!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.RecipesCollection) {
      writer.name("recipeSummaries")
      // Null entries in the list are written as JSON null, mirroring the nullable() used when
      // reading.
      RecipeSummary.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.recipeSummaries)
    }
  }

  object Sys : Adapter<GetRecipeDashboardQuery.Sys> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDashboardQuery.Sys {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with the non-null StringAdapter, so it is treated as a required string.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws when the name is missing, so every Sys must carry an id, and because
      // RecipeGroup requires sys, so must every recipe group.
      return GetRecipeDashboardQuery.Sys(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDashboardQuery.Sys) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
