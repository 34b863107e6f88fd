/*
 * Describes, as a tree of Apollo compiled selections, what the recipe filter query reads from
 * nutritionFilterPreferences: six collections, each under a shorter alias. Meal types, dietary
 * preferences and cuisines each read name, code and sys.id per item. Prep, cook and total time
 * each read __typename plus the TimeFilterSummary fragment. The private lists are built from the
 * bottom up, and each is passed to selections() of a list declared after it, ending in the public
 * __root.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.selections.TimeFilterSummarySelections
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Cuisine
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.DietaryPreference
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.MealType
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionFilterPreferences
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionFilterPreferencesCookTimeCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionFilterPreferencesCuisinesCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionFilterPreferencesDietaryPreferencesCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionFilterPreferencesMealTypesCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionFilterPreferencesPrepTimeCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.NutritionFilterPreferencesTotalTimeCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.TimeFilter

public object GetRecipeFilterTagsQuerySelections {
  /**
   * Kotlin initialises object properties in declaration order, so this list and every other nested
   * list must stay above the list that passes it to selections(). The id is a non-null String, so
   * each item's sys object is expected to carry one.
   */
  private val __sys: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Per meal-type item, name and code are nullable Strings, but sys is non-null and is read
   * through __sys.
   */
  private val __items: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "code",
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "sys",
          type = Sys.type.notNull()
        )
        .selections(__sys)
        .build()
  )

  /**
   * list().notNull() makes the items list itself required while its elements stay nullable, so a
   * response such as [item, null] fits this shape but a missing list does not.
   */
  private val __mealTypesCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = MealType.type.list().notNull()
        )
        .selections(__items)
        .build()
  )

  /**
   * This is the same shape as __sys but a separate list, so each collection's path has its own
   * copy. A field added here reaches only dietary preference items.
   */
  private val __sys1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLString.type.notNull()
        ).build()
  )

  /**
   * Dietary preference items read the same name, code and sys.id fields as meal types, through
   * their own __sys1.
   */
  private val __items1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "code",
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "sys",
          type = Sys.type.notNull()
        )
        .selections(__sys1)
        .build()
  )

  private val __dietaryPreferencesCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = DietaryPreference.type.list().notNull()
        )
        .selections(__items1)
        .build()
  )

  /**
   * This is a third copy of the sys id selection, used only under cuisines.
   */
  private val __sys2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLString.type.notNull()
        ).build()
  )

  private val __items2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "code",
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "sys",
          type = Sys.type.notNull()
        )
        .selections(__sys2)
        .build()
  )

  /**
   * Cuisine items use the same non-null list of nullable elements as the other collections.
   */
  private val __cuisinesCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = Cuisine.type.list().notNull()
        )
        .selections(__items2)
        .build()
  )

  /**
   * __typename is read next to a fragment whose only possible type is TimeFilter. The fragment's
   * fields come from TimeFilterSummarySelections.__root, which __items4 and __items5 also use, so
   * editing that fragment changes all three time collections at once.
   */
  private val __items3: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledFragment.Builder(
          typeCondition = "TimeFilter",
          possibleTypes = listOf("TimeFilter")
        )
        .selections(TimeFilterSummarySelections.__root)
        .build()
  )

  /**
   * The prep time collection reads its items through __items3.
   */
  private val __prepTimeCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = TimeFilter.type.list().notNull()
        )
        .selections(__items3)
        .build()
  )

  private val __items4: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledFragment.Builder(
          typeCondition = "TimeFilter",
          possibleTypes = listOf("TimeFilter")
        )
        .selections(TimeFilterSummarySelections.__root)
        .build()
  )

  /**
   * The cook time collection has the same shape as prep time, but its items go through __items4.
   */
  private val __cookTimeCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = TimeFilter.type.list().notNull()
        )
        .selections(__items4)
        .build()
  )

  private val __items5: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledFragment.Builder(
          typeCondition = "TimeFilter",
          possibleTypes = listOf("TimeFilter")
        )
        .selections(TimeFilterSummarySelections.__root)
        .build()
  )

  /**
   * The total time collection has the same shape again, with its items going through __items5.
   */
  private val __totalTimeCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = TimeFilter.type.list().notNull()
        )
        .selections(__items5)
        .build()
  )

  /**
   * Each alias renames the response key, so the data arrives as mealTypes, diet, cuisines,
   * prepTime, cookTime and totalTime. For example, dietaryPreferencesCollection comes back under
   * diet. None of the six collection fields is marked notNull, so any of them may be null.
   */
  private val __nutritionFilterPreferences: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "mealTypesCollection",
          type = NutritionFilterPreferencesMealTypesCollection.type
        )
        .alias("mealTypes")
        .selections(__mealTypesCollection)
        .build(),
      CompiledField.Builder(
          name = "dietaryPreferencesCollection",
          type = NutritionFilterPreferencesDietaryPreferencesCollection.type
        )
        .alias("diet")
        .selections(__dietaryPreferencesCollection)
        .build(),
      CompiledField.Builder(
          name = "cuisinesCollection",
          type = NutritionFilterPreferencesCuisinesCollection.type
        )
        .alias("cuisines")
        .selections(__cuisinesCollection)
        .build(),
      CompiledField.Builder(
          name = "prepTimeCollection",
          type = NutritionFilterPreferencesPrepTimeCollection.type
        )
        .alias("prepTime")
        .selections(__prepTimeCollection)
        .build(),
      CompiledField.Builder(
          name = "cookTimeCollection",
          type = NutritionFilterPreferencesCookTimeCollection.type
        )
        .alias("cookTime")
        .selections(__cookTimeCollection)
        .build(),
      CompiledField.Builder(
          name = "totalTimeCollection",
          type = NutritionFilterPreferencesTotalTimeCollection.type
        )
        .alias("totalTime")
        .selections(__totalTimeCollection)
        .build()
  )

  /**
   * The whole result arrives under the alias filters. The id argument is a fixed literal rather
   * than a CompiledVariable, so every run of this query asks for the same preferences record, and
   * callers cannot choose another without editing this value.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "nutritionFilterPreferences",
          type = NutritionFilterPreferences.type
        )
        .alias("filters")
        .arguments(listOf(
          CompiledArgument.Builder(Query.__nutritionFilterPreferences_id).value("1MWs37Zz2o52ip2etuasHx").build()
        ))
        .selections(__nutritionFilterPreferences)
        .build()
  )
}
