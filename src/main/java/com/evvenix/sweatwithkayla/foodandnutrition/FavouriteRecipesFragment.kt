package com.evvenix.sweatwithkayla.foodandnutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetFavouriteRecipesQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * The favourites tab of the recipes: the recipes the user saved, each of which can be taken off
 * the list. A failed load offers a retry.
 */
class FavouriteRecipesFragment : BaseFragment() {

    val management: FavouriteRecipesViewModel by viewModels()

    private lateinit var recipeList: RecyclerView
    private lateinit var emptyText: View
    private lateinit var loading: View
    private lateinit var retry: View
    private val recipeAdapter = RecipeSummaryAdapter(R.layout.recipe_summary_row, R.string.remove) { removeFavourite(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favourite_recipes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recipeList = view.findViewById(R.id.recipe_list)
        emptyText = view.findViewById(R.id.empty_text)
        loading = view.findViewById(R.id.loading)
        retry = view.findViewById(R.id.retry)
        recipeList.layoutManager = LinearLayoutManager(requireContext())
        recipeList.adapter = recipeAdapter
        view.findViewById<View>(R.id.retry_button).setOnClickListener(ClickDispatcher(this, 0))
    }

    /**
     * A recipe may have been saved or taken off elsewhere (the recipe screen, another tab), so the
     * list is loaded each time it shows.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            management.load().observe(viewLifecycleOwner, Observer(RecipeDataObserver(this, 0)))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && view != null) {
            management.load().observe(viewLifecycleOwner, Observer(RecipeDataObserver(this, 0)))
        }
    }

    fun onFavouritesResult(result: SweatResult<*>) {
        loading.visibility = if (result.isLoading) View.VISIBLE else View.GONE
        retry.visibility = if (result.isError) View.VISIBLE else View.GONE
        if (result.isSuccess) {
            val data = result.data as GetFavouriteRecipesQuery.Data?
            val recipes = data?.recipeCollection?.items.orEmpty().mapNotNull { it?.recipeSummary }
            recipeAdapter.setRecipes(recipes)
            recipeList.visibility = View.VISIBLE
            emptyText.visibility = if (recipes.isEmpty()) View.VISIBLE else View.GONE
        } else {
            recipeList.visibility = View.GONE
            emptyText.visibility = View.GONE
        }
    }

    private fun removeFavourite(recipe: RecipeSummary) {
        management.remove(recipe.sys.id).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // The list is loaded again so it shows what the server now holds.
                management.load().observe(viewLifecycleOwner, Observer(RecipeDataObserver(this, 0)))
            } else if (result.isError) {
                sweatActivity?.processError(0, result.message)
            }
        }
    }
}
