/*
 * Converts the JSON response of the recipe-detail GraphQL query into GetRecipeDetailQuery model
 * objects and back. Each nested JSON object has its own adapter, and reading descends from Data
 * through Recipe into its child adapters. Each child adapter is wrapped with obj(), so the
 * enclosing JSON object is opened and closed around the fromJson and toJson bodies here, and with
 * nullable() or list() where the field may be null or is an array. Every fromJson follows one
 * pattern: locals start null, a selectName loop fills them by their index in RESPONSE_NAMES, and
 * the constructor call enforces required fields with !!. Ingredient is the one polymorphic step:
 * it needs the buffered reader made by obj(true) in IngredientsCollection, so it can rewind and
 * re-read the same object for each type it matches.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDetailQuery

/**
 * Holds one adapter object per response shape. None of them keeps mutable state between calls, so
 * one instance serves every parse and every write.
 */
object GetRecipeDetailQuery_ResponseAdapter {
  object Data : Adapter<GetRecipeDetailQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "recipe"
    )

    /**
     * Reads the top-level fields with the reader already inside the object. A response with no
     * recipe key, or with recipe set to null, yields Data(recipe = null) rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Data {
      var _recipe: GetRecipeDetailQuery.Recipe? = null

      // selectName returns the position of the next matching key in RESPONSE_NAMES, and any other
      // result ends the loop. Keys can therefore arrive in any order, and a repeated key simply
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null before obj() is reached; otherwise obj() opens
          // and closes the recipe object around Recipe.fromJson.
          0 -> _recipe = Recipe.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.Data(
          recipe = _recipe
      )
    }

    /**
     * Does not open or close an object itself, so the writer must already be inside one, just as
     * fromJson expects the reader to be.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Data) {
      writer.name("recipe")
      Recipe.obj().nullable().toJson(writer, customScalarAdapters, value.recipe)
    }
  }

  object Recipe : Adapter<GetRecipeDetailQuery.Recipe> {
    /**
     * The when branches in fromJson match positions in this list, so reordering or inserting a
     * name without renumbering those branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "sys",
      "code",
      "name",
      "imagesCollection",
      "mealType",
      "prepTime",
      "cookTime",
      "totalTime",
      "yield",
      "ingredientsCollection",
      "method",
      "storageAndReheating",
      "nutritionalSummary"
    )

    /**
     * Only sys is required. All thirteen locals start null, and sys = _sys!! throws
     * NullPointerException when the object had no sys key, while any other absent key just leaves
     * its property null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Recipe {
      var _sys: GetRecipeDetailQuery.Sys? = null
      var _code: String? = null
      var _name: String? = null
      var _imagesCollection: GetRecipeDetailQuery.ImagesCollection? = null
      var _mealType: GetRecipeDetailQuery.MealType? = null
      var _prepTime: Int? = null
      var _cookTime: Int? = null
      var _totalTime: Int? = null
      var _yield: Int? = null
      var _ingredientsCollection: GetRecipeDetailQuery.IngredientsCollection? = null
      var _method: GetRecipeDetailQuery.Method? = null
      var _storageAndReheating: GetRecipeDetailQuery.StorageAndReheating? = null
      // Kept as an untyped Any? filled by NullableAnyAdapter, so code that reads
      // nutritionalSummary has to inspect its runtime type itself.
      var _nutritionalSummary: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other object-valued fields of Recipe, Sys is not wrapped in nullable(), so
          // this read has no null path.
          0 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imagesCollection = ImagesCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _mealType = MealType.obj().nullable().fromJson(reader, customScalarAdapters)
          // prepTime, cookTime and totalTime are read independently, and nothing here checks that
          // totalTime equals the sum of the other two.
          5 -> _prepTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _cookTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _totalTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _yield = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _ingredientsCollection = IngredientsCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> _method = Method.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> _storageAndReheating = StorageAndReheating.obj().nullable().fromJson(reader, customScalarAdapters)
          12 -> _nutritionalSummary = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.Recipe(
          sys = _sys!!,
          code = _code,
          name = _name,
          imagesCollection = _imagesCollection,
          mealType = _mealType,
          prepTime = _prepTime,
          cookTime = _cookTime,
          totalTime = _totalTime,
          yield = _yield,
          ingredientsCollection = _ingredientsCollection,
          method = _method,
          storageAndReheating = _storageAndReheating,
          nutritionalSummary = _nutritionalSummary
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including null values through the nullable
     * adapters, so the output always carries all thirteen keys instead of omitting empty ones.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Recipe) {
      writer.name("sys")
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("imagesCollection")
      ImagesCollection.obj().nullable().toJson(writer, customScalarAdapters, value.imagesCollection)
      writer.name("mealType")
      MealType.obj().nullable().toJson(writer, customScalarAdapters, value.mealType)
      writer.name("prepTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.prepTime)
      writer.name("cookTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cookTime)
      writer.name("totalTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalTime)
      writer.name("yield")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.yield)
      writer.name("ingredientsCollection")
      IngredientsCollection.obj().nullable().toJson(writer, customScalarAdapters, value.ingredientsCollection)
      writer.name("method")
      Method.obj().nullable().toJson(writer, customScalarAdapters, value.method)
      writer.name("storageAndReheating")
      StorageAndReheating.obj().nullable().toJson(writer, customScalarAdapters, value.storageAndReheating)
      writer.name("nutritionalSummary")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nutritionalSummary)
    }
  }

  /**
   * Carries the single required id. It is read with the non-null StringAdapter and enforced by
   * _id!!, so a sys object without id makes the whole Recipe parse fail.
   */
  object Sys : Adapter<GetRecipeDetailQuery.Sys> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Sys {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.Sys(
          id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Sys) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object ImagesCollection : Adapter<GetRecipeDetailQuery.ImagesCollection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "images"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.ImagesCollection {
      var _images: List<GetRecipeDetailQuery.Image?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself is required by _images!!, but each element may be null because
          // nullable() sits inside list(). For example, [{"url":"x"}, null] gives a two-element
          // list whose second entry is null.
          0 -> _images = Image.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.ImagesCollection(
          images = _images!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.ImagesCollection) {
      writer.name("images")
      Image.obj().nullable().list().toJson(writer, customScalarAdapters, value.images)
    }
  }

  object Image : Adapter<GetRecipeDetailQuery.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    /**
     * url is optional, so an image object with no url key yields Image(url = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Image {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.Image(
          url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Image) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object MealType : Adapter<GetRecipeDetailQuery.MealType> {
    val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "name"
    )

    /**
     * Both code and name are optional strings, so an empty JSON object yields MealType(code =
     * null, name = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.MealType {
      var _code: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.MealType(
          code = _code,
          name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.MealType) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object IngredientsCollection : Adapter<GetRecipeDetailQuery.IngredientsCollection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "ingredients"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.IngredientsCollection {
      var _ingredients: List<GetRecipeDetailQuery.Ingredient?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each ingredient object before Ingredient.fromJson runs, and that
          // buffering is what lets Ingredient call reader.rewind() to re-read the same object.
          // With plain obj(), Ingredient would lose the replay it depends on.
          0 -> _ingredients = Ingredient.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.IngredientsCollection(
          ingredients = _ingredients!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.IngredientsCollection) {
      writer.name("ingredients")
      Ingredient.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.ingredients)
    }
  }

  /**
   * Models a list entry that is either an Ingredient or an IngredientHeading, told apart by
   * __typename. The remaining fields live in whichever fragment object matches, not on Ingredient
   * itself.
   */
  object Ingredient : Adapter<GetRecipeDetailQuery.Ingredient> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Works in two passes over one buffered object. The first loop lists only __typename, so
     * selectName passes over every other key; after that, each type check that matches rewinds the
     * reader and hands the whole object to its fragment adapter. Example:
     * {"__typename":"IngredientHeading","type":"x","heading":"Sauce"} fails the Ingredient check
     * and passes the IngredientHeading check, returning onIngredient = null and
     * onIngredientHeading = OnIngredientHeading(type = "x", heading = "Sauce").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Ingredient {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename is an error rather than a null, because without it neither fragment
      // can be chosen.
      val __typename_ = __typename
          ?: throw IllegalStateException("__typename was not found")

      // Each matching fragment re-reads the buffered object from its start
      var onIngredient: GetRecipeDetailQuery.OnIngredient? = null
      // Each possibleTypes call names a single type, so evaluate is true only when __typename
      // equals that name. A __typename matching neither name leaves both fragments null but still
      // returns an Ingredient.
      if (possibleTypes("Ingredient").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIngredient = OnIngredient.fromJson(reader, customScalarAdapters)
      }

      var onIngredientHeading: GetRecipeDetailQuery.OnIngredientHeading? = null
      if (possibleTypes("IngredientHeading").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIngredientHeading = OnIngredientHeading.fromJson(reader, customScalarAdapters)
      }
      return GetRecipeDetailQuery.Ingredient(
          __typename = __typename_,
          onIngredient = onIngredient,
          onIngredientHeading = onIngredientHeading
      )
    }

    /**
     * Writes __typename and then the fragment's own keys flat into the same object, with no key
     * wrapping the fragment, which mirrors how fromJson reads fragment fields from that same
     * object. Only non-null fragments are written, so an Ingredient whose fragments are both null
     * produces just the __typename key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Ingredient) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onIngredient != null) {
        OnIngredient.toJson(writer, customScalarAdapters, value.onIngredient)
      }
      if (value.onIngredientHeading != null) {
        OnIngredientHeading.toJson(writer, customScalarAdapters, value.onIngredientHeading)
      }
    }
  }

  object OnIngredient : Adapter<GetRecipeDetailQuery.OnIngredient> {
    val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "measurement",
      "metricMeasurement",
      "notes",
      "food"
    )

    /**
     * type is the only required key, enforced by StringAdapter and _type!!. metricMeasurement is
     * parsed as a Double through NullableDoubleAdapter, while measurement stays free-form text.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.OnIngredient {
      var _type: String? = null
      var _measurement: String? = null
      var _metricMeasurement: Double? = null
      var _notes: String? = null
      var _food: GetRecipeDetailQuery.Food? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing type throws at _type!! below, even though __typename has already selected
          // this fragment.
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _measurement = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metricMeasurement = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // food is optional, and a JSON null or an absent key both leave it null.
          4 -> _food = Food.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.OnIngredient(
          type = _type!!,
          measurement = _measurement,
          metricMeasurement = _metricMeasurement,
          notes = _notes,
          food = _food
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.OnIngredient) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("measurement")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.measurement)
      writer.name("metricMeasurement")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.metricMeasurement)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("food")
      Food.obj().nullable().toJson(writer, customScalarAdapters, value.food)
    }
  }

  object Food : Adapter<GetRecipeDetailQuery.Food> {
    val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "name",
      "singleServeMeasure"
    )

    /**
     * All three keys are optional strings, and singleServeMeasure is kept as text rather than
     * parsed into a number.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Food {
      var _code: String? = null
      var _name: String? = null
      var _singleServeMeasure: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _singleServeMeasure = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.Food(
          code = _code,
          name = _name,
          singleServeMeasure = _singleServeMeasure
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Food) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("singleServeMeasure")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.singleServeMeasure)
    }
  }

  object OnIngredientHeading : Adapter<GetRecipeDetailQuery.OnIngredientHeading> {
    val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "heading"
    )

    /**
     * Reads from the same rewound object as OnIngredient would, so type is read again here by
     * whichever fragment matches, not taken from the first pass. type is required and heading
     * optional.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.OnIngredientHeading {
      var _type: String? = null
      var _heading: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _heading = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.OnIngredientHeading(
          type = _type!!,
          heading = _heading
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.OnIngredientHeading) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("heading")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.heading)
    }
  }

  object Method : Adapter<GetRecipeDetailQuery.Method> {
    val RESPONSE_NAMES: List<String> = listOf(
      "json"
    )

    /**
     * Requires a json value of any shape. AnyAdapter reads the whole subtree under json into a
     * plain value, and _json!! throws if the key is missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Method {
      var _json: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _json = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.Method(
          json = _json!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Method) {
      writer.name("json")
      AnyAdapter.toJson(writer, customScalarAdapters, value.json)
    }
  }

  object StorageAndReheating : Adapter<GetRecipeDetailQuery.StorageAndReheating> {
    val RESPONSE_NAMES: List<String> = listOf(
      "json"
    )

    /**
     * Mirrors Method field for field but builds a StorageAndReheating, so a change made to one
     * adapter does not carry over to the other.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.StorageAndReheating {
      var _json: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _json = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecipeDetailQuery.StorageAndReheating(
          json = _json!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.StorageAndReheating) {
      writer.name("json")
      AnyAdapter.toJson(writer, customScalarAdapters, value.json)
    }
  }
}
