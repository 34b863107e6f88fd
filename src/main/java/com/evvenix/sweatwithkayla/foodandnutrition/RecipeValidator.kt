package com.evvenix.sweatwithkayla.foodandnutrition

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ActivityRecipeValidatorBinding
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetAllRecipeIdsQuery
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeStatus
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeStatusCode
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs a basic validation process where we fetch all of the recipe ids
 * and then attempt to load the details for every individual recipe. This will
 * verify that every recipe can be loaded by its ID, and surface errors we
 * otherwise would be unaware of.
 */
class RecipeValidator : SweatActivity() {

    private val foodAndNutritionRepository = FoodAndNutritionRepository(NetworkUtils.getFANApolloClient())

    lateinit var binding: ActivityRecipeValidatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_recipe_validator, null, false)
        super.setContentView(binding.getRoot())
        binding.loading.visibility = View.VISIBLE

        // First part is trivial, load all of the ids for every recipe
        lifecycleScope.launch(Dispatchers.Main) {
            val result = foodAndNutritionRepository.getAllRecipeIds()

            if (result is SweatResult.Success<*>) {
                // A null payload is passed on as is, and process then only hides the loading indicator.
                process(result.data as GetAllRecipeIdsQuery.Data?)
            } else {
                binding.loading.visibility = View.GONE
            }
        }
    }

    private fun process(data: GetAllRecipeIdsQuery.Data?) {
        // We have every recipe by id, request every recipe in turn
        val recipeItems: List<GetAllRecipeIdsQuery.Item?>? = data?.recipeCollection?.items

        if (recipeItems != null) {
            // Null entries are dropped first and are not counted as checked. The job belongs to
            // lifecycleScope and stops if the activity is destroyed.
            lifecycleScope.launch { processIds(recipeItems.filterNotNull()) }
        } else {
            binding.loading.visibility = View.GONE
        }
    }

    /**
     * The suspending call inside map finishes before the next item starts, so recipes are checked
     * one at a time and a slow response delays all later ones.
     */
    private suspend fun processIds(recipeItems: List<GetAllRecipeIdsQuery.Item>) {
        val recipeStatuses: List<RecipeStatus> = recipeItems.map {
            // A missing name or code becomes an empty string, so every item still produces a
            // status.
            val name = it.name ?: ""
            val sysId = it.sys.id
            val code = it.code ?: ""
            // Any result other than Success, whatever its kind, marks this recipe as ERROR.
            val result = foodAndNutritionRepository.getRecipeDetail(it.sys.id)

            RecipeStatus(name, sysId, code,
                    if (result is SweatResult.Success<*>) RecipeStatusCode.VALID else RecipeStatusCode.ERROR)
        }

        Timber.d("%s", recipeStatuses)

        val errors = recipeStatuses.filter { it.code == RecipeStatusCode.ERROR }
        // For example, 120 recipes with 3 failures gives "Recipes Checked: 120, Errors Found: 3".
        val summary = "Recipes Checked: ${recipeStatuses.size}, Errors Found: ${errors.size}"
        val output = StringBuilder(summary)
        errors.forEach { output.append(it).append("\n") }
        Timber.d(output.toString())
        binding.loading.visibility = View.GONE
    }
}
