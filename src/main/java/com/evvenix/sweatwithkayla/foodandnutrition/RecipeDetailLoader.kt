package com.evvenix.sweatwithkayla.foodandnutrition

import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetFavouriteRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDetailQuery
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import kotlinx.coroutines.launch
import java.text.DecimalFormat

/**
 * A recipe of the food API on the recipe screen: GetRecipeDetailQuery's answer as the Recipe the
 * screen shows (serves, times, one line per ingredient in the member's units, one step per paragraph
 * of the method), and the favourite mark of such a recipe. Work runs while the screen lives.
 */
object RecipeDetailLoader {

    private val repository get() = FoodAndNutritionRepository(NetworkUtils.getFANApolloClient())

    /**
     * Hands the recipe to onRecipe; a failed or empty answer hands nothing, so the screen keeps
     * loading. Then hands onFavourite whether the member's favourites hold it.
     */
    @JvmStatic
    fun load(activity: SweatActivity, recipeId: String, onRecipe: Consumer<Recipe>, onFavourite: Consumer<Boolean>) {
        activity.lifecycleScope.launch {
            val data = repository.getRecipeDetail(recipeId).data as GetRecipeDetailQuery.Data?
            data?.recipe?.let { onRecipe.accept(toRecipe(it)) }
            val favourites = repository.getFavouriteRecipes().data as GetFavouriteRecipesQuery.Data?
            favourites?.recipeCollection?.let { c -> onFavourite.accept(c.items.any { it?.recipeSummary?.sys?.id == recipeId }) }
        }
    }

    @JvmStatic
    fun setFavourite(activity: SweatActivity, recipeId: String, favourite: Boolean) {
        activity.lifecycleScope.launch {
            if (favourite) {
                repository.addRecipeToFavourites(recipeId)
            } else {
                repository.removeRecipeFromFavourites(recipeId)
            }
        }
    }

    fun toRecipe(recipe: GetRecipeDetailQuery.Recipe): Recipe {
        val json = JsonObject()
        json.addProperty("name", recipe.name)
        json.addProperty("image", recipe.imagesCollection?.images?.firstOrNull()?.url)
        recipe.yield?.let { json.addProperty("body", "Serves $it") }
        json.addProperty("prep_time", recipe.prepTime ?: 0)
        json.addProperty("cook_time", recipe.cookTime ?: 0)
        val ingredients = JsonArray()
        for (ingredient in recipe.ingredientsCollection?.ingredients.orEmpty().mapNotNull { it?.onIngredient }) {
            val line = JsonObject()
            val metric = ingredient.metricMeasurement?.takeIf { GlobalUser.getUser().isMetricUnits }
                ?.let { "${DecimalFormat("0.#").format(it)} ${ingredient.food?.singleServeMeasure.orEmpty().trim().substringAfterLast(' ')}" }
            line.addProperty("body", listOfNotNull(metric ?: ingredient.measurement, ingredient.food?.name?.lowercase()).joinToString(" ")
                + ingredient.notes?.takeIf { it.isNotEmpty() }?.let { ", $it" }.orEmpty())
            ingredients.add(line)
        }
        json.add("ingredients", ingredients)
        val directions = JsonArray()
        for (step in paragraphs(recipe.method?.json)) {
            val direction = JsonObject()
            direction.addProperty("body", step)
            directions.add(direction)
        }
        json.add("directions", directions)
        return Gson().fromJson(json, Recipe::class.java)
    }

    /** The text of each paragraph of a rich-text document, in order. */
    private fun paragraphs(node: Any?): List<String> {
        val map = node as? Map<*, *> ?: return emptyList()
        val content = map["content"] as? List<*> ?: return emptyList()
        if (map["nodeType"] == "paragraph") {
            return listOf(content.joinToString("") { ((it as? Map<*, *>)?.get("value") as? String).orEmpty() })
        }
        return content.flatMap { paragraphs(it) }
    }
}
