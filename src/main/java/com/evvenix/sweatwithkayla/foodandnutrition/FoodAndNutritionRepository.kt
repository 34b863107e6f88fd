/*
 * Wraps an Apollo GraphQL client for recipe data. Most methods send one query or mutation and
 * return the response converted by toSweatResult, without changing it. getRecipeFilterTags also
 * reshapes the filter response into ordered tag groups, wraps them in RecipeFilters, and hands
 * that object to RecipeSearchViewModel.setAvailableFilters before returning it.
 * getTrendingSearches keeps a cache under KEY_TRENDING_SEARCHES through DataKeeper and a fetch
 * time through GlobalFood, and goes to the network only when GlobalFood says a refresh is due. The
 * companion's getStringList reads cached string lists back for the trending path and any other
 * caller.
 */
package com.evvenix.sweatwithkayla.foodandnutrition

import com.google.gson.reflect.TypeToken
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.AddRecipeToFavouritesMutation
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetAllRecipeIdsQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetFavouriteRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeCollectionDetailQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDashboardQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDetailQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeFilterTagsQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetTrendingSearchesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.RemoveRecipeFromFavouritesMutation
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.SearchRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilterTag
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilterTagGroup
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilters
import com.evvenix.sweatwithkayla.foodandnutrition.models.TagGroupType
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchViewModel
import com.evvenix.sweatwithkayla.globals.GlobalFood
import com.evvenix.sweatwithkayla.utils.DataKeeper
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.extensions.toSweatResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

/**
 * Holds no state besides the client; the trending-search cache lives in DataKeeper and GlobalFood,
 * so several instances share it.
 */
class FoodAndNutritionRepository(
    private val apolloClient: ApolloClient
) {
    /**
     * Sends the recipe id as the mutation variable and returns whatever result type toSweatResult
     * produces, with no post-processing.
     */
    suspend fun addRecipeToFavourites(
        recipeId: String
    ) = apolloClient.mutation(AddRecipeToFavouritesMutation(recipeId)).toSweatResult()

    suspend fun getAllRecipeIds() = apolloClient.query(GetAllRecipeIdsQuery()).toSweatResult()

    suspend fun getFavouriteRecipes()
        = apolloClient.query(GetFavouriteRecipesQuery()).toSweatResult()

    /**
     * The collection id goes straight into the query variables; no checking of the id happens
     * here.
     */
    suspend fun getRecipeCollectionDetail(collectionId: String) = apolloClient.query(GetRecipeCollectionDetailQuery(collectionId)).toSweatResult()

    suspend fun getRecipeDashboard()= apolloClient.query(GetRecipeDashboardQuery()).toSweatResult()

    suspend fun getRecipeDetail(recipeId: String) = apolloClient.query(GetRecipeDetailQuery(recipeId)).toSweatResult()

    /**
     * Turns the filter query into at most six groups, in the fixed order meal type, diet,
     * cuisines, prep time, cook time, total time. A Success always yields Success, even with zero
     * groups; an Error keeps its code and message.
     */
    suspend fun getRecipeFilterTags(): SweatResult<RecipeFilters> {
        val tags = apolloClient.query(GetRecipeFilterTagsQuery()).toSweatResult()
        // Only the success branch publishes filters to the view model, so a failed fetch leaves
        // whatever filters were set before.
        if (tags is SweatResult.Success) {
            val response = tags.data
            val tagsGroups = ArrayList<RecipeFilterTagGroup>().apply {
                // A null response or null filters adds nothing, so the caller gets a Success
                // holding a RecipeFilters with an empty group list.
                response?.let {
                    it.filters?.let { filters ->
                        //Meal type
                        filters.mealTypes?.items
                            ?.ifEmpty { null }
                            ?.filterNotNull()?.ifEmpty { null }
                            ?.let { tags ->
                                val tag = tags.mapNotNull { tag ->
                                    RecipeFilterTag.PreferenceFilterTag(
                                        id = tag.sys.id,
                                        name = tag.name.orEmpty(),
                                        code = tag.code.orEmpty(),
                                        tagGroupType = TagGroupType.MEAL_TYPE
                                    )
                                }
                                // Each section adds a group only if its items list is non-null and
                                // holds at least one non-null entry: the first ifEmpty stops on an
                                // empty list, and the second stops after filterNotNull removes
                                // every entry, so items of [null, null] add no group. A missing
                                // name or code becomes an empty string, and both the tag and its
                                // group carry MEAL_TYPE.
                                add(
                                    RecipeFilterTagGroup.PreferenceFilterTagGroup(
                                        tags = tag,
                                        tagGroupType = TagGroupType.MEAL_TYPE
                                    )
                                )
                            }
                        //Diet
                        filters.diet?.items?.ifEmpty { null }
                            ?.filterNotNull()?.ifEmpty { null }
                            ?.let { tags ->
                                val tag = tags.mapNotNull { tag ->
                                    RecipeFilterTag.PreferenceFilterTag(
                                        id = tag.sys.id,
                                        name = tag.name.orEmpty(),
                                        code = tag.code.orEmpty(),
                                        tagGroupType = TagGroupType.DIETARY_PREFERENCE
                                    )
                                }
                                // Diet items follow the same rules, tagged DIETARY_PREFERENCE on
                                // both tags and group.
                                add(
                                    RecipeFilterTagGroup.PreferenceFilterTagGroup(
                                        tags = tag,
                                        tagGroupType = TagGroupType.DIETARY_PREFERENCE
                                    )
                                )
                            }
                        //Cuisines
                        filters.cuisines?.items?.ifEmpty { null }
                            ?.filterNotNull()?.ifEmpty { null }
                            ?.let { tags ->
                                val tag = tags.mapNotNull { tag ->
                                    RecipeFilterTag.PreferenceFilterTag(
                                        id = tag.sys.id,
                                        name = tag.name.orEmpty(),
                                        code = tag.code.orEmpty(),
                                        tagGroupType = TagGroupType.CUISINES
                                    )
                                }
                                // Cuisine items follow the same rules, tagged CUISINES.
                                add(
                                    RecipeFilterTagGroup.PreferenceFilterTagGroup(
                                        tags = tag,
                                        tagGroupType = TagGroupType.CUISINES
                                    )
                                )
                            }
                        //Prep time
                        filters.prepTime?.items?.ifEmpty { null }
                            ?.filterNotNull()?.ifEmpty { null }
                            ?.let { tags ->
                                val tag = tags.mapNotNull { tag ->
                                    tag.timeFilterSummary.let { summary ->
                                        RecipeFilterTag.TimeFilterTag(
                                            id = summary.sys.id,
                                            label = summary.label.orEmpty(),
                                            min = summary.min ?: 0,
                                            max = summary.max ?: 0,
                                            tagGroupType = TagGroupType.PREP_TIME
                                        )
                                    }
                                }
                                // Time sections read each item's timeFilterSummary and build
                                // TimeFilterTags; a missing bound becomes 0 and a missing label an
                                // empty string, so a summary with min null and max 15 gives min 0,
                                // max 15. These go into a TimeFilterTagGroup rather than a
                                // preference group.
                                add(
                                    RecipeFilterTagGroup.TimeFilterTagGroup(
                                        tags = tag,
                                        tagGroupType = TagGroupType.PREP_TIME
                                    )
                                )
                            }
                        //Cook time
                        filters.cookTime?.items?.ifEmpty { null }
                            ?.filterNotNull()?.ifEmpty { null }
                            ?.let { tags ->
                                val tag = tags.mapNotNull { tag ->
                                    tag.timeFilterSummary.let { summary ->
                                        RecipeFilterTag.TimeFilterTag(
                                            id = summary.sys.id,
                                            label = summary.label.orEmpty(),
                                            min = summary.min ?: 0,
                                            max = summary.max ?: 0,
                                            tagGroupType = TagGroupType.COOK_TIME
                                        )
                                    }
                                }
                                // Same mapping as prep time, tagged COOK_TIME.
                                add(
                                    RecipeFilterTagGroup.TimeFilterTagGroup(
                                        tags = tag,
                                        tagGroupType = TagGroupType.COOK_TIME
                                    )
                                )
                            }
                        //Total time
                        filters.totalTime?.items?.ifEmpty { null }
                            ?.filterNotNull()?.ifEmpty { null }
                            ?.let { tags ->
                                val tag = tags.mapNotNull { tag ->
                                    tag.timeFilterSummary.let { summary ->
                                        RecipeFilterTag.TimeFilterTag(
                                            id = summary.sys.id,
                                            label = summary.label.orEmpty(),
                                            min = summary.min ?: 0,
                                            max = summary.max ?: 0,
                                            tagGroupType = TagGroupType.TOTAL_TIME
                                        )
                                    }
                                }
                                // Same mapping as prep time, tagged TOTAL_TIME.
                                add(
                                    RecipeFilterTagGroup.TimeFilterTagGroup(
                                        tags = tag,
                                        tagGroupType = TagGroupType.TOTAL_TIME
                                    )
                                )
                            }
                    }
                }
            }
            // The groups are applied after the list is complete, so updateTagGroups sees them in
            // the order built above.
            val recipeFilters = RecipeFilters().apply {
                updateTagGroups(tagsGroups)
            }

            // Publishes the same RecipeFilters instance that is returned, so the search screen and
            // the caller see one object.
            RecipeSearchViewModel.setAvailableFilters(recipeFilters)

            return SweatResult.success(recipeFilters)
        } else if (tags is SweatResult.Error) {
            // Forwards the failure's code and message instead of a generic error.
            return SweatResult.error(tags.code, tags.message)
        }
        // Reached only when the result is neither Success nor Error; returns an error built from
        // its defaults.
        return SweatResult.error()
    }

    /**
     * Returns a plain list and never an error: cached data when no refresh is due or the fetch
     * fails, fresh data otherwise.
     */
    suspend fun getTrendingSearches(): List<String> {
        // With no refresh due, no network call is made; an empty list comes back if nothing was
        // ever cached.
        if (!GlobalFood.shouldRefreshTrendingSearches()) {
            return getStringList(KEY_TRENDING_SEARCHES)
        }

        // Fetch trending searches
        val trendingSearches = apolloClient.query(GetTrendingSearchesQuery()).toSweatResult()
        // A failed fetch returns the cached list and leaves the cache and fetch time untouched. An
        // empty fetch overwrites the cached list with an empty one and stamps the fetch time.
        val trendingSearchesList = if (trendingSearches is SweatResult.Success) {
            // Null items and items without a searchQuery are dropped, and null data or collection
            // yields an empty list; items of [{searchQuery "a"}, null, {searchQuery null}] give
            // ["a"].
            trendingSearches.data?.trendingSearchCollection?.items?.mapNotNull {
                it?.searchQuery
            }.orEmpty()
        } else {
            return getStringList(KEY_TRENDING_SEARCHES)
        }

        //Save and update the cache
        DataKeeper.saveObject(KEY_TRENDING_SEARCHES, trendingSearchesList, true)
        //Keep the timestamp
        GlobalFood.setTrendingSearchesFetchedAt(System.currentTimeMillis())

        // The cache is written before the fetch time is stamped, and the returned list is the one
        // just saved.
        return trendingSearchesList
    }

    /**
     * Mirrors addRecipeToFavourites with the remove mutation; the raw converted result is
     * returned.
     */
    suspend fun removeRecipeFromFavourites(
        recipeId: String
    ) = apolloClient.mutation(RemoveRecipeFromFavouritesMutation(recipeId)).toSweatResult()

    /**
     * The search text is always wrapped in Optional.Present, so the variable is sent even when
     * blank rather than omitted, and the filter object goes in as given.
     */
    suspend fun searchRecipes(
        searchQuery: String,
        searchFilters: RecipeFilter
    ) = apolloClient.query(SearchRecipesQuery(Optional.Present(searchQuery), searchFilters)).toSweatResult()

    /**
     * Shared keys and the cache reader, kept static so code without a repository instance can read
     * cached lists.
     */
    companion object {
        // DataKeeper key for the recent-searches list, readable through getStringList like the
        // trending key.
        const val KEY_RECENT_SEARCHES = "recent_recipe_searches"
        // Used both for writing fresh trending searches and for every cached read in
        // getTrendingSearches.
        const val KEY_TRENDING_SEARCHES = "trending_recipe_searches"

        // Exposed as a static method to Java callers.
        @JvmStatic
        fun getStringList(key: String): List<String> {
            // The anonymous TypeToken subclass keeps the ArrayList<String> generic type, so
            // Gson-based reading can rebuild the element type.
            val type = object : TypeToken<ArrayList<String>>() {}.type
            // A null read or a value that is not a List falls back to an empty list instead of
            // throwing.
            return DataKeeper.readObject(key, type) as? List<String> ?: emptyList()
        }
    }
}
