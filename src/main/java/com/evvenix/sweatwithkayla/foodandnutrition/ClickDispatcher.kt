package com.evvenix.sweatwithkayla.foodandnutrition

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchActivity

/**
 * kind sets what target is cast to: 0 a FavouriteRecipesFragment, 1 a RecipeDashboardTapCallback,
 * any other value a RecipeDashboardFragment. A mismatched pair throws ClassCastException on click.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Load the favourites again and observe the result with the fragment's view lifecycle
            0 -> {
                val fragment = target as FavouriteRecipesFragment
                fragment.management.load().observe(fragment.viewLifecycleOwner, Observer(RecipeDataObserver(fragment, 0)))
            }
            // A tap in the recipe dashboard carousel
            1 -> {
                (target as RecipeCollectionCarousel.TapCallback?)?.let {
                    // A null target is ignored, but a non-null one must be a
                    // RecipeDashboardTapCallback.
                    with(it as RecipeDashboardTapCallback) {
                        RecipeCollectionActivity.launch(owner.requireContext(), collection.sys.id)
                    }
                }
            }
            // Navigate to the recipe search
            else -> (target as RecipeDashboardFragment).requireContext().run {
                startActivity(Intent(this, RecipeSearchActivity::class.java))
            }
        }
    }
}
