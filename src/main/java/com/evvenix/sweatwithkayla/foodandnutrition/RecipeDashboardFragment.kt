package com.evvenix.sweatwithkayla.foodandnutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.evvenix.sweatwithkayla.databinding.FragmentRecipeDashboardBinding
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeDashboardQuery
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * The recipes tab: the recipe collections the food API puts on the dashboard, each as a carousel
 * that opens the whole collection, and the way into the recipe search.
 */
class RecipeDashboardFragment : BaseFragment() {

    private lateinit var binding: FragmentRecipeDashboardBinding
    private val repository = FoodAndNutritionRepository(NetworkUtils.getFANApolloClient())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecipeDashboardBinding.inflate(inflater, container, false)
        binding.searchButton.setOnClickListener(ClickDispatcher(this, 2))
        // The collections can be taller than the screen.
        return NestedScrollView(inflater.context).apply {
            addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDashboard()
    }

    private fun loadDashboard() {
        liveData {
            emit(SweatResult.loading())
            emit(repository.getRecipeDashboard())
        }.observe(viewLifecycleOwner, Observer(RecipeDataObserver(this, 1)))
    }

    fun onDashboardResult(result: SweatResult<*>) {
        binding.loading.visibility = if (result.isLoading) View.VISIBLE else View.GONE
        if (result.isSuccess) {
            showCollections(result.data as GetRecipeDashboardQuery.Data?)
        } else if (result.isError) {
            sweatActivity?.processError(0, result.message)
        }
    }

    private fun showCollections(data: GetRecipeDashboardQuery.Data?) {
        binding.recipeCollectionsList.removeAllViews()
        val groups = data?.nutritionDashboardPreferences?.collectionsCollection?.recipeGroups.orEmpty().filterNotNull()
        for (group in groups) {
            val carousel = RecipeCollectionCarousel(requireContext())
            carousel.setCollection(
                group.name,
                group.recipesCollection?.recipeSummaries.orEmpty().mapNotNull { it?.recipeSummary },
                RecipeDashboardTapCallback(this, group)
            )
            binding.recipeCollectionsList.addView(
                carousel,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
