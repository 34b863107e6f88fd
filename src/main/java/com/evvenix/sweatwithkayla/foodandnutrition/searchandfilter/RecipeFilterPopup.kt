/*
 * Lets the user tick recipe filters on a working copy, selected, which is seeded from the shared
 * view model in onCreate and handed back only through applySelection. The box list is rebuilt from
 * the shared availableFilters each time that changes, and each box writes straight into selected
 * and refreshes the apply button's count. Tags are data classes, so a tag copied from an earlier
 * selection equals the same tag in a freshly loaded group, and updateFilterViews can find its box
 * in checkBoxes. popUp opens the popup and shows at most one under its tag.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dialog.FullScreenPopup
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilterTag
import com.evvenix.sweatwithkayla.foodandnutrition.models.RecipeFilterTagGroup
import com.evvenix.sweatwithkayla.foodandnutrition.models.TagGroupType
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

/**
 * The filters of the recipe search: every filter the server offers, by kind, to tick. The choice
 * is made on a copy and only handed to the search (its host's view model) on apply; clear unticks
 * them all.
 */
class RecipeFilterPopup : FullScreenPopup() {

    /**
     * activityViewModels scopes to the host activity, so this is the instance the search activity
     * already holds and filters applied here reach its searches; the factory is used only if none
     * exists yet.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: RecipeSearchViewModel by activityViewModels(
        factoryProducer = RecipeFilterPopupAction(this, 0) as () -> ViewModelProvider.Factory
    )

    @Suppress("UNCHECKED_CAST")
    private val refreshViews = RecipeFilterPopupAction(this, 1) as () -> Unit

    /**
     * A LinkedHashSet drops repeated ticks and keeps tick order, the order setFilters receives;
     * chosen tags that the current groups lack stay here, counted and applied, with no box.
     */
    private val selected = LinkedHashSet<RecipeFilterTag>()
    private var filterGroups: LinearLayout? = null
    private var loading: View? = null
    private var applyButton: TextView? = null
    private val checkBoxes = HashMap<RecipeFilterTag, CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the copy is taken afresh from the view model, so ticks not yet applied are
        // not kept.
        selected.addAll(viewModel.selectedFilters.value.orEmpty())
    }

    override fun inflateContent(inflater: LayoutInflater, container: FrameLayout, savedInstanceState: Bundle?) {
        val content = inflater.inflate(R.layout.recipe_filter_popup, container, true)
        filterGroups = content.findViewById(R.id.filter_groups)
        loading = content.findViewById(R.id.loading)
        applyButton = content.findViewById(R.id.apply_button)
        content.findViewById<View>(R.id.clear_button).setOnClickListener(RecipeFilterPopupClickListener(this, 1))
        applyButton?.setOnClickListener(RecipeFilterPopupClickListener(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        whiteBar?.apply {
            setBackButtonAsClose(true)
            setOnBackClickListener(RecipeFilterPopupClickListener(this@RecipeFilterPopup, 0))
            showTitle(getString(R.string.recipe_filter_title))
            setTitleAlwaysVisible(true)
        }
        // LiveData hands a new observer its current value at once, so filters loaded earlier by
        // any search screen show without a new request; each later value rebuilds the list.
        RecipeSearchViewModel.availableFilters.observe(viewLifecycleOwner) { filters ->
            loading?.visibility = View.GONE
            showFilters(filters.tagGroups)
            refreshViews()
        }
        // The loading view is shown and a load requested only while nothing has been loaded; the
        // observer above hides it when a value arrives.
        if (RecipeSearchViewModel.availableFilters.value == null) {
            loading?.visibility = View.VISIBLE
            viewModel.loadFilters()
        }
        updateApplyButton()
    }

    private fun showFilters(groups: List<RecipeFilterTagGroup>) {
        val container = filterGroups ?: return
        // New boxes start unticked; matching them to selected is left to updateFilterViews.
        container.removeAllViews()
        checkBoxes.clear()
        for (group in groups) {
            container.addView(SweatTextView(requireContext()).apply {
                setText(titleOf(group.tagGroupType))
                textSize = 16f
                val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
                setPadding(0, padding, 0, padding / 2)
            })
            for (tag in group.tags) {
                val checkBox = CheckBox(requireContext()).apply {
                    text = when (tag) {
                        is RecipeFilterTag.PreferenceFilterTag -> tag.name
                        is RecipeFilterTag.TimeFilterTag -> tag.label
                    }
                    // This also fires when updateFilterViews sets a box, which keeps selected and
                    // the count in step; the set makes a repeated add harmless.
                    setOnCheckedChangeListener { _, checked ->
                        if (checked) selected.add(tag) else selected.remove(tag)
                        updateApplyButton()
                    }
                }
                checkBoxes[tag] = checkBox
                container.addView(checkBox)
            }
        }
    }

    /**
     * Ticks the boxes of the filters chosen.
     */
    fun updateFilterViews() {
        for ((tag, checkBox) in checkBoxes) {
            checkBox.isChecked = selected.contains(tag)
        }
    }

    fun updateApplyButton() {
        applyButton?.text = if (selected.isEmpty()) {
            getString(R.string.recipe_filter_apply)
        } else {
            getString(R.string.recipe_filter_apply_count, selected.size)
        }
    }

    fun clearFilters() {
        selected.clear()
        // The boxes are unticked after this click has been handled.
        filterGroups?.post(RecipeFilterPopupRunnable(this))
        updateApplyButton()
    }

    private fun applySelection() {
        // setFilters copies the list and reruns the view model's last search with it, so the
        // results update as the popup closes.
        viewModel.setFilters(selected.toList())
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "recipe_filter_popup"

        @JvmStatic
        fun popUp(fragmentManager: FragmentManager) {
            // The tag check stops a second popup stacking on the first, such as from a repeated
            // tap on the filter button.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                RecipeFilterPopup().show(fragmentManager, TAG)
            }
        }

        @JvmStatic
        fun titleOf(type: TagGroupType): Int = when (type) {
            TagGroupType.MEAL_TYPE -> R.string.recipe_filter_meal_type
            TagGroupType.DIETARY_PREFERENCE -> R.string.diet
            TagGroupType.CUISINES -> R.string.recipe_filter_cuisine
            TagGroupType.PREP_TIME -> R.string.recipe_filter_prep_time
            TagGroupType.COOK_TIME -> R.string.recipe_filter_cook_time
            TagGroupType.TOTAL_TIME -> R.string.recipe_filter_total_time
        }

        // The popup's listener objects call in through these.

        @JvmStatic
        fun onCloseClicked(popup: RecipeFilterPopup) {
            popup.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun applyFilters(popup: RecipeFilterPopup) {
            popup.applySelection()
        }
    }
}
