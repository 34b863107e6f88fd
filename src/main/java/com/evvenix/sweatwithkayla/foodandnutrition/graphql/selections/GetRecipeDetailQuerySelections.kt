/*
 * Describes, as nested Apollo CompiledSelection lists, the field tree of a query that loads one
 * recipe by the id variable. The recipe's selections include its first image, meal type, timings,
 * yield, ingredients, method, storage notes and nutritional summary. Each private list is the
 * selection set of a field in a list declared below it, ending at __root. Kotlin initializes
 * object properties in textual order, so a child list must stay above any parent that passes it to
 * selections, or the parent would capture null. Ingredient items have more than one concrete type,
 * so their selections branch on __typename through inline fragments.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Asset
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.AssetCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Food
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLFloat
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.JSON
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.MealType
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeIngredientsCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeIngredientsItem
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeMethod
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeStorageAndReheating
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys

public object GetRecipeDetailQuerySelections {
    private val sys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id", 
    type = GraphQLString.type.notNull()
    ).build()
)

    /**
     * The url field passes a transform map with width 1080; its type is nullable, so a missing url
     * is allowed.
     */
    private val imageItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "url", 
    type = GraphQLString.type
    )
    .arguments(listOf(
    CompiledArgument.Builder(Asset.__url_transform)
    .value(mapOf(
    "width" to 1080
  ))
    .build()))
    .build()
)

    /**
     * The non-null items list, whose elements may be null, is exposed under the alias images.
     */
    private val imagesCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items", 
    type = Asset.type.list().notNull()
    )
    .alias("images")
    .selections(imageItems)
    .build()
)

    private val mealType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "code", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "name", 
    type = GraphQLString.type
    ).build()
)

    private val food: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "code", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "name", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "singleServeMeasure", 
    type = GraphQLString.type
    ).build()
)

    /**
     * Selected only when an ingredient item's type is Ingredient. Here __typename is aliased to
     * type, so together with the plain __typename in ingredientItems the same value appears under
     * both keys.
     */
    private val ingredient: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename", 
    type = GraphQLString.type.notNull()
    )
    .alias("type")
    .build(),
    CompiledField.Builder(
    name = "measurement", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "metricMeasurement", 
    type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
    name = "notes", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "food", 
    type = Food.type
    )
    .selections(food)
    .build()
)

    /**
     * Heading items carry only their type and heading text; __typename is aliased to type again,
     * so both fragment branches expose a type key.
     */
    private val heading: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename", 
    type = GraphQLString.type.notNull()
    )
    .alias("type")
    .build(),
    CompiledField.Builder(
    name = "heading", 
    type = GraphQLString.type
    ).build()
)

    /**
     * The unaliased __typename is selected outside both fragments, so every item reports its
     * concrete type. An item of type Ingredient gets the ingredient fields, one of type
     * IngredientHeading gets the heading field, and any other type gets only __typename.
     */
    private val ingredientItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename", 
    type = GraphQLString.type.notNull()
    ).build(),

    CompiledFragment.Builder(
    typeCondition = "Ingredient", 
    possibleTypes = listOf(
    "Ingredient"
  )
    )
    .selections(ingredient)
    .build(),

    CompiledFragment.Builder(
    typeCondition = "IngredientHeading", 
    possibleTypes = listOf(
    "IngredientHeading"
  )
    )
    .selections(heading)
    .build()
)

    /**
     * Aliased to ingredients; the list is non-null but may hold null elements.
     */
    private val ingredientsCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items", 
    type = RecipeIngredientsItem.type.list().notNull()
    )
    .alias("ingredients")
    .selections(ingredientItems)
    .build()
)

    /**
     * Like storageAndReheating below, this selects only a non-null json scalar, so the content
     * arrives as raw JSON rather than as typed fields.
     */
    private val method: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "json", 
    type = JSON.type.notNull()
    ).build()
)

    private val storageAndReheating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "json", 
    type = JSON.type.notNull()
    ).build()
)

    /**
     * The limit of 1 on imagesCollection requests at most one image. prepTime, cookTime, totalTime
     * and yield are nullable ints, and nutritionalSummary is a JSON scalar with no sub-selection.
     */
    private val recipe: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "sys", 
    type = Sys.type.notNull()
    )
    .selections(sys)
    .build(),
    CompiledField.Builder(
    name = "code", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "name", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "imagesCollection", 
    type = AssetCollection.type
    )
    .arguments(listOf(
    CompiledArgument.Builder(Recipe.__imagesCollection_limit)
    .value(1)
    .build()))
    .selections(imagesCollection)
    .build(),
    CompiledField.Builder(
    name = "mealType", 
    type = MealType.type
    )
    .selections(mealType)
    .build(),
    CompiledField.Builder(
    name = "prepTime", 
    type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
    name = "cookTime", 
    type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
    name = "totalTime", 
    type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
    name = "yield", 
    type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
    name = "ingredientsCollection", 
    type = RecipeIngredientsCollection.type
    )
    .selections(ingredientsCollection)
    .build(),
    CompiledField.Builder(
    name = "method", 
    type = RecipeMethod.type
    )
    .selections(method)
    .build(),
    CompiledField.Builder(
    name = "storageAndReheating", 
    type = RecipeStorageAndReheating.type
    )
    .selections(storageAndReheating)
    .build(),
    CompiledField.Builder(
    name = "nutritionalSummary", 
    type = JSON.type
    ).build()
)

    /**
     * The id argument is a CompiledVariable, so its value is bound from the operation's id
     * variable at execution; the recipe field itself is nullable, so a null recipe is allowed.
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "recipe", 
    type = Recipe.type
    )
    .arguments(listOf(
    CompiledArgument.Builder(Query.__recipe_id)
    .value(CompiledVariable("id"))
    .build()))
    .selections(recipe)
    .build()
)
}
