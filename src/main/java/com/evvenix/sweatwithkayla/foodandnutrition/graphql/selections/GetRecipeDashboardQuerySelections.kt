/*
 * Describes, as nested Apollo CompiledSelection lists, the field tree of a query that loads one
 * fixed nutrition dashboard preferences entry, its recipe groups, and a capped set of recipe
 * summaries per group. Each private list is the child selection set of a field in a list declared
 * below it, and __root ties them into one tree. Kotlin runs an object's property initializers top
 * to bottom, so each child list must stay above the parent that passes it to selections, or the
 * parent would capture null.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.selections.RecipeSummarySelections
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Asset
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionDashboardPreferences
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionDashboardPreferencesCollectionsCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeGroup
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeGroupRecipesCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys

public object GetRecipeDashboardQuerySelections {
    private val sys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id", 
    type = GraphQLString.type.notNull()
    ).build()
)

    /**
     * The url field passes a transform argument whose map value sets width to 1080; the field is
     * nullable, so a missing url is allowed.
     */
    private val heroImage: List<CompiledSelection> = listOf(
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
     * The plain __typename sits beside the Recipe inline fragment so each item's concrete type can
     * be matched against the type condition; only items of type Recipe get the
     * RecipeSummarySelections fields.
     */
    private val recipeItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "__typename", 
    type = GraphQLString.type.notNull()
    ).build(),

    CompiledFragment.Builder(
    typeCondition = "Recipe", 
    possibleTypes = listOf(
    "Recipe"
  )
    )
    .selections(RecipeSummarySelections.__root)
    .build()
)

    /**
     * The items list is non-null but its elements are nullable, and the alias exposes it under
     * recipeSummaries instead of items.
     */
    private val recipesCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items", 
    type = Recipe.type.list().notNull()
    )
    .alias("recipeSummaries")
    .selections(recipeItems)
    .build()
)

    /**
     * The limit argument of 6 on recipesCollection asks for at most six recipe summaries per
     * group.
     */
    private val groupItems: List<CompiledSelection> = listOf(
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
    name = "description", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "heroImage", 
    type = Asset.type
    )
    .selections(heroImage)
    .build(),
    CompiledField.Builder(
    name = "recipesCollection", 
    type = RecipeGroupRecipesCollection.type
    )
    .arguments(listOf(
    CompiledArgument.Builder(RecipeGroup.__recipesCollection_limit)
    .value(6)
    .build()))
    .selections(recipesCollection)
    .build()
)

    /**
     * Aliased so group items are read under recipeGroups.
     */
    private val collectionsCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "items", 
    type = RecipeGroup.type.list().notNull()
    )
    .alias("recipeGroups")
    .selections(groupItems)
    .build()
)

    private val preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "code", 
    type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
    name = "collectionsCollection", 
    type = NutritionDashboardPreferencesCollectionsCollection.type
    )
    .selections(collectionsCollection)
    .build()
)

    /**
     * The id argument is a fixed string literal, not a CompiledVariable, so every run reads the
     * same preferences entry and the query needs no variables.
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "nutritionDashboardPreferences", 
    type = NutritionDashboardPreferences.type
    )
    .arguments(listOf(
    CompiledArgument.Builder(Query.__nutritionDashboardPreferences_id)
    .value("4d4p4GoQCF4tnoRHuuIm3k")
    .build()))
    .selections(preferences)
    .build()
)
}
