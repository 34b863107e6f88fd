/*
 * Converts the recipe-detail GraphQL response between JSON and the typed GetRecipeDetailQuery
 * model, using Apollo's streaming JsonReader and JsonWriter. Each nested adapter loops over the
 * keys of one JSON object, matching each key against its RESPONSE_NAMES list. It stores each value
 * in a nullable local and builds the model once the object is exhausted, and required fields that
 * never arrived throw through missingField. Reading flows from Data to Recipe and on into child
 * adapters, which obj(), nullable() and list() wrap to handle braces, nulls and arrays. Ingredient
 * is polymorphic: it reads __typename first, then rewinds the buffered object and reads it again
 * through OnIngredient or OnIngredientHeading. Writing mirrors reading and emits keys in the same
 * order.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDetailQuery

/**
 * The container holds no state of its own; every nested adapter keeps its per-call state in
 * fromJson locals, so one instance serves all calls.
 */
public object GetRecipeDetailQuery_ResponseAdapter {
  // region Data
  public object Data: Adapter<GetRecipeDetailQuery.Data> {
    /**
     * The position of each name is the index that selectName returns and the when branches match.
     * Keys not in the list are skipped, and -1 at the end of the object falls into else and ends
     * the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("recipe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Data {
      // This stays null both when the key is absent and when its value is JSON null, and either
      // case is accepted because the model allows a null recipe.
      var recipe: GetRecipeDetailQuery.Recipe? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the braces around Recipe.fromJson, and nullable() turns a JSON
          // null into null without calling Recipe at all.
          0 -> recipe = Recipe.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.Data(
        recipe = recipe
      )
    }

    /**
     * Only the field body is written here; whoever calls this adapter opens and closes the
     * surrounding object, as obj() does for the nested adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Data) {
      writer.name("recipe")
      Recipe.obj().nullable().toJson(writer, customScalarAdapters, value.recipe)
    }
  }
  // endregion

  // region Recipe
  public object Recipe: Adapter<GetRecipeDetailQuery.Recipe> {
    /**
     * There are thirteen names, and each index must stay in step with the numbered branch below.
     * Adding a field means appending a name and a branch with the same number, and writing it in
     * toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("sys", "code", "name", "imagesCollection", "mealType", "prepTime", "cookTime", "totalTime", "yield", "ingredientsCollection", "method", "storageAndReheating", "nutritionalSummary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Recipe {
      // sys is the only required field of Recipe; everything else may end up null.
      var sys: GetRecipeDetailQuery.Sys? = null
      var code: String? = null
      var name: String? = null
      var imagesCollection: GetRecipeDetailQuery.ImagesCollection? = null
      var mealType: GetRecipeDetailQuery.MealType? = null
      var prepTime: Int? = null
      var cookTime: Int? = null
      var totalTime: Int? = null
      var `yield`: Int? = null
      var ingredientsCollection: GetRecipeDetailQuery.IngredientsCollection? = null
      var method: GetRecipeDetailQuery.Method? = null
      var storageAndReheating: GetRecipeDetailQuery.StorageAndReheating? = null
      // The value is untyped: NullableAnyAdapter returns whatever JSON value sits under the key,
      // for example a nested object as a map, and does not use a dedicated model.
      var nutritionalSummary: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here, so sys has to be an object. If the key never
          // appears, the local stays null and the missingField call in the constructor below
          // throws.
          0 -> sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> imagesCollection = ImagesCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> mealType = MealType.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> prepTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> cookTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> totalTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> `yield` = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> ingredientsCollection = IngredientsCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> method = Method.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> storageAndReheating = StorageAndReheating.obj().nullable().fromJson(reader, customScalarAdapters)
          12 -> nutritionalSummary = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If a key is repeated, the later value simply overwrites the local, so the last occurrence
      // wins.
      return GetRecipeDetailQuery.Recipe(
        sys = sys ?: missingField(reader, "sys"),
        code = code,
        name = name,
        imagesCollection = imagesCollection,
        mealType = mealType,
        prepTime = prepTime,
        cookTime = cookTime,
        totalTime = totalTime,
        `yield` = `yield`,
        ingredientsCollection = ingredientsCollection,
        method = method,
        storageAndReheating = storageAndReheating,
        nutritionalSummary = nutritionalSummary
      )
    }

    /**
     * Every key is written in RESPONSE_NAMES order, with null values as explicit nulls, so an
     * absent optional field read earlier comes back out as "key": null.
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
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.`yield`)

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
  // endregion

  // region Sys
  public object Sys: Adapter<GetRecipeDetailQuery.Sys> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Sys {
      // id starts as null only to detect absence; the constructor below refuses to build a Sys
      // without it.
      var id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null StringAdapter is used here, unlike the optional string fields elsewhere
          // in this adapter set.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A Sys object with no id key throws here, so every Sys that is built carries an id.
      return GetRecipeDetailQuery.Sys(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Sys) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
  // endregion

  // region ImagesCollection
  public object ImagesCollection: Adapter<GetRecipeDetailQuery.ImagesCollection> {
    public val RESPONSE_NAMES: List<String> = listOf("images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.ImagesCollection {
      // The outer list is required but its entries may be null.
      var images: List<GetRecipeDetailQuery.Image?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() is applied last, so it reads the JSON array and hands each entry to nullable().
          // For example, [{"url":"a"}, null] gives two entries with null second, while an absent
          // images key reaches missingField.
          0 -> images = Image.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.ImagesCollection(
        images = images ?: missingField(reader, "images")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.ImagesCollection) {
      writer.name("images")
      Image.obj().nullable().list().toJson(writer, customScalarAdapters, value.images)
    }
  }
  // endregion

  // region Image
  public object Image: Adapter<GetRecipeDetailQuery.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Image {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url may be null even when the Image object itself exists.
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.Image(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Image) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
  // endregion

  // region MealType
  public object MealType: Adapter<GetRecipeDetailQuery.MealType> {
    public val RESPONSE_NAMES: List<String> = listOf("code", "name")

    /**
     * Both fields are optional, so an empty object {} still yields a MealType whose code and name
     * are null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.MealType {
      var code: String? = null
      var name: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.MealType(
        code = code,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.MealType) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
  // endregion

  // region IngredientsCollection
  public object IngredientsCollection: Adapter<GetRecipeDetailQuery.IngredientsCollection> {
    public val RESPONSE_NAMES: List<String> = listOf("ingredients")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.IngredientsCollection {
      var ingredients: List<GetRecipeDetailQuery.Ingredient?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each ingredient object so that Ingredient.fromJson can rewind and
          // read it a second time, and the rewind calls there depend on this.
          0 -> ingredients = Ingredient.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.IngredientsCollection(
        ingredients = ingredients ?: missingField(reader, "ingredients")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.IngredientsCollection) {
      writer.name("ingredients")
      // The write side repeats the same adapter chain as the read side, so the JSON shape stays
      // symmetric.
      Ingredient.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.ingredients)
    }
  }
  // endregion

  // region Ingredient
  public object Ingredient: Adapter<GetRecipeDetailQuery.Ingredient> {
    /**
     * Only __typename is picked out in this first pass. Every other key is skipped here and left
     * for the fragment adapters to read after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Ingredient {

      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }


      // A missing discriminator fails with IllegalStateException, because without it neither
      // fragment can be chosen.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each fragment field is filled only when __typename satisfies that fragment's type
      // condition. For example, "IngredientHeading" leaves onIngredient null and fills
      // onIngredientHeading.
      var onIngredient: GetRecipeDetailQuery.OnIngredient? = null

      var onIngredientHeading: GetRecipeDetailQuery.OnIngredientHeading? = null

      // Re-read the buffered object with the fragment adapter matching the concrete type
      if (possibleTypes("Ingredient").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first loop has already consumed this object to its end, so the reader must go back
        // to the object's start before the fragment adapter can see the fields.
        reader.rewind()
        onIngredient = OnIngredient.fromJson(reader, customScalarAdapters)
      }
      // This check is independent of the first rather than an else branch, which is why it
      // performs its own rewind before reading.
      if (possibleTypes("IngredientHeading").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onIngredientHeading = OnIngredientHeading.fromJson(reader, customScalarAdapters)
      }

      // A __typename matching neither condition still produces an Ingredient with both fragments
      // null instead of failing.
      return GetRecipeDetailQuery.Ingredient(
        __typename = __typename,
        onIngredient = onIngredient,
        onIngredientHeading = onIngredientHeading,
      )
    }

    /**
     * Fragment fields are written flat into the same object after __typename, the same layout the
     * fragments were read from.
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
  // endregion

  // region Method
  public object Method: Adapter<GetRecipeDetailQuery.Method> {
    public val RESPONSE_NAMES: List<String> = listOf("json")

    /**
     * json holds an arbitrary JSON value decoded by AnyAdapter, and its only rule is that the key
     * must be present.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Method {
      var json: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> json = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object lacking the json key throws here, so a built Method always has its payload.
      return GetRecipeDetailQuery.Method(
        json = json ?: missingField(reader, "json")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.Method) {
      writer.name("json")
      AnyAdapter.toJson(writer, customScalarAdapters, value.json)
    }
  }
  // endregion

  // region StorageAndReheating
  public object StorageAndReheating: Adapter<GetRecipeDetailQuery.StorageAndReheating> {
    public val RESPONSE_NAMES: List<String> = listOf("json")

    /**
     * This has the same shape and rules as Method and reads a required json value into Any. The
     * adapter stays separate because it builds a different model type.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.StorageAndReheating {
      var json: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> json = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.StorageAndReheating(
        json = json ?: missingField(reader, "json")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.StorageAndReheating) {
      writer.name("json")
      AnyAdapter.toJson(writer, customScalarAdapters, value.json)
    }
  }
  // endregion

  // region OnIngredient
  public object OnIngredient: Adapter<GetRecipeDetailQuery.OnIngredient> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "measurement", "metricMeasurement", "notes", "food")

    /**
     * type is the only required field of this fragment; it is a schema field read from the object,
     * distinct from the __typename used to pick the fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.OnIngredient {
      var type: String? = null
      var measurement: String? = null
      var metricMeasurement: Double? = null
      var notes: String? = null
      var food: GetRecipeDetailQuery.Food? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null StringAdapter is used for type, and a missing key is caught by
          // missingField in the constructor.
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> measurement = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The value is read as Double, so an integer JSON number such as 100 comes back as
          // 100.0.
          2 -> metricMeasurement = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // food is a nested optional object, and a JSON null leaves it null without calling Food.
          4 -> food = Food.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.OnIngredient(
        type = type ?: missingField(reader, "type"),
        measurement = measurement,
        metricMeasurement = metricMeasurement,
        notes = notes,
        food = food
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
  // endregion

  // region Food
  public object Food: Adapter<GetRecipeDetailQuery.Food> {
    public val RESPONSE_NAMES: List<String> = listOf("code", "name", "singleServeMeasure")

    /**
     * All three fields are optional strings, so {} yields a Food whose code, name and
     * singleServeMeasure are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.Food {
      var code: String? = null
      var name: String? = null
      var singleServeMeasure: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> singleServeMeasure = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeDetailQuery.Food(
        code = code,
        name = name,
        singleServeMeasure = singleServeMeasure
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
  // endregion

  // region OnIngredientHeading
  public object OnIngredientHeading: Adapter<GetRecipeDetailQuery.OnIngredientHeading> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "heading")

    /**
     * Like OnIngredient, this reads the rewound ingredient object, picking only type and heading;
     * __typename and any other keys are skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeDetailQuery.OnIngredientHeading {
      var type: String? = null
      var heading: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> heading = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // type is required and throws through missingField when absent, while heading may be null.
      return GetRecipeDetailQuery.OnIngredientHeading(
        type = type ?: missingField(reader, "type"),
        heading = heading
      )
    }

    /**
     * This writes into the object that Ingredient.toJson has already opened and given a
     * __typename; it does not open an object of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeDetailQuery.OnIngredientHeading) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("heading")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.heading)
    }
  }
  // endregion
}
