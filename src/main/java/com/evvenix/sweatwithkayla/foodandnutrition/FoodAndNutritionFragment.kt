package com.evvenix.sweatwithkayla.foodandnutrition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.FragmentFoodAndNutritionBinding
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.fragment.FoodOuterFragment

/**
 * The food section: its tabs (the meal plan, the recipes, the favourite recipes; the layout names
 * them in this order) as child fragments in one container. A tab's fragment is created on its
 * first visit and kept, hidden, while another tab shows.
 */
class FoodAndNutritionFragment : BaseFragment() {

    private lateinit var binding: FragmentFoodAndNutritionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFoodAndNutritionBinding.inflate(inflater, container, false)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        if (savedInstanceState == null) {
            showTab(binding.tabLayout.selectedTabPosition.coerceAtLeast(0))
        }
        return binding.root
    }

    private fun showTab(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        for (i in 0 until binding.tabLayout.tabCount) {
            val fragment = childFragmentManager.findFragmentByTag(tagOf(i))
            if (fragment != null && i != position) {
                transaction.hide(fragment)
            }
        }
        val shown = childFragmentManager.findFragmentByTag(tagOf(position))
        if (shown == null) {
            transaction.add(R.id.tab_content_container, createTab(position), tagOf(position))
        } else {
            transaction.show(shown)
        }
        transaction.commit()
    }

    private fun createTab(position: Int): Fragment = when (position) {
        1 -> RecipeDashboardFragment()
        2 -> FavouriteRecipesFragment()
        else -> FoodOuterFragment.newInstance(FoodOuterFragment.MEAL_TAB_POSITION)
    }

    private fun tagOf(position: Int) = "food_and_nutrition_tab_$position"
}
