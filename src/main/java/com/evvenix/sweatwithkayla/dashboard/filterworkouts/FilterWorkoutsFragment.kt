/*
 * Filter screen that builds its layout in code: a progress bar, a list of filter rows, and a
 * button to show results. The view model is scoped to the activity, so the loaded filter and the
 * selections are shared with the activity's other fragments and survive this fragment being
 * replaced. refreshList flattens the loaded tags into rows: a header, then a title row and a
 * check-box row for each tag that still has options once disabled sub tags are removed. Check
 * boxes read their state from the view model and report changes back to it. The companion
 * functions let outside callers update the spinner, rebind the rows or rebuild the list.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTag
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsCheckBoxItemBinding
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsHeaderItemBinding
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsTagCategoryTitleItemBinding
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * The filter screen: every filter group with its options as check boxes, and a button that shows
 * the matching workouts. Options disabled by the host (a search in progress) are left out.
 */
class FilterWorkoutsFragment : Fragment() {

    companion object {
        /**
         * A loaded filter shows its groups; a failed load leaves the list empty.
         */
        @JvmStatic
        fun onFilterResult(fragment: FilterWorkoutsFragment, result: SweatResult<*>) {
            // The spinner follows the result: visible while loading and hidden for every other
            // result.
            fragment.loading?.visibility = if (result.isLoading) View.VISIBLE else View.GONE
            if (result.isSuccess) {
                fragment.refreshList()
            }
        }

        @JvmStatic
        fun onSelectionChanged(fragment: FilterWorkoutsFragment) {
            // Rebinds every row on the current adapter without rebuilding the list, so each check
            // box reads isSelected again.
            fragment.list?.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun onSubTagsChanged(fragment: FilterWorkoutsFragment) {
            // Rebuilds the rows, because a change in sub tags can add or drop whole groups.
            fragment.refreshList()
        }
    }

    /**
     * Public so the nested adapter can reach it. Shared with every fragment of the same activity
     * that uses activityViewModels.
     */
    val viewModel by activityViewModels<FilterWorkoutsViewModel>(factoryProducer = { FilterWorkoutsViewModelFactory() })

    private var list: RecyclerView? = null
    private var loading: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        loading = ProgressBar(context)
        root.addView(loading)
        // Has no adapter until refreshList first finds a loaded filter.
        list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Height 0 with weight 1 gives the list all height left above the button.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val showResults = Button(context)
        showResults.setText(R.string.filter_workouts_show_results)
        showResults.setOnClickListener { v ->
            FilterWorkoutsClickListener(this, 0).onClick(v)
            // Inside a FilterWorkoutsPopup no results are shown from here. Elsewhere, showResults
            // acts only when the host is a FilterWorkoutsActivity.
            if (parentFragment !is FilterWorkoutsPopup) {
                showResults()
            }
        }
        root.addView(showResults)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? FilterWorkoutsActivity)?.resetButtonListener = { FilterWorkoutsClickListener(this, 1).onClick(view) }
        viewModel.getSubTagsData().observe(viewLifecycleOwner) { FilterWorkoutsFragmentFunction(this, 2).invoke(it) }
        viewModel.getSelectedSubTags().observe(viewLifecycleOwner) { FilterWorkoutsFragmentFunction(this, 1).invoke(it) }
        // The filter is fetched only once per activity's view model. On a return to this fragment,
        // the filter already loaded is reused and the spinner is hidden.
        if (viewModel.workoutFilter.value == null) {
            viewModel.fetchWorkoutTags().observe(viewLifecycleOwner) { FilterWorkoutsFragmentFunction(this, 0).invoke(it) }
        } else {
            loading?.visibility = View.GONE
        }
        // Shows rows at once when a filter is already loaded. Otherwise refreshList returns early
        // and the rows appear once the fetch succeeds.
        refreshList()
    }

    /**
     * Tapping Show workouts in the activity opens the results; in a popup the popup hears of it.
     */
    fun showResults() {
        (activity as? FilterWorkoutsActivity)?.showResultFragment()
    }

    /**
     * Disabled sub tags come only from a parent FilterWorkoutsPopup's arguments. Any other host,
     * or missing arguments, gives an empty list, so nothing is left out.
     */
    private fun disabledCodeNames(): List<String> =
        (parentFragment as? FilterWorkoutsPopup)?.arguments?.getStringArrayList(FilterWorkoutsPopup.EXTRA_DISABLED_TAGS) ?: emptyList()

    private fun refreshList() {
        // Before a filter has loaded there is nothing to list, and the current adapter stays as it
        // is.
        val filter = viewModel.workoutFilter.value ?: return
        val disabled = disabledCodeNames()
        val items = ArrayList<FilterItem>()
        // The header is always the first row, even if no tag keeps any option.
        items.add(FilterItem.Header)
        filter.tags.forEach { tag ->
            val options = tag.subTags.filter { !disabled.contains(it.codeName) }
            if (options.isNotEmpty()) {
                items.add(FilterItem.TagTitle(tag))
                items.add(FilterItem.Options(tag, options))
            }
        }
        // A new adapter replaces the old one on each rebuild, so every row is created afresh.
        list?.adapter = FilterWorkoutsAdapter(this, items)
    }

    /**
     * A row of the filter list.
     */
    sealed class FilterItem {
        object Header : FilterItem()
        class TagTitle(val tag: SWTWorkoutFilterTag) : FilterItem()
        class Options(val tag: SWTWorkoutFilterTag, val subTags: List<SWTWorkoutFilterSubTag>) : FilterItem()
    }

    class FilterWorkoutsAdapter(private val fragment: FilterWorkoutsFragment, private val items: List<FilterItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            @JvmStatic
            fun onItemCheckChanged(adapter: FilterWorkoutsAdapter, item: FilterItem, checked: Boolean, index: Int) {
                // Taps on rows other than options rows, or an index outside the row's sub tags,
                // are ignored.
                val options = item as? FilterItem.Options ?: return
                options.subTags.getOrNull(index)?.let { adapter.fragment.viewModel.setSubTagSelected(it, checked) }
            }
        }

        /**
         * These view types must match those in onCreateViewHolder, where any type other than 0 or
         * 1 becomes a check-box row.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is FilterItem.Header -> 0
            is FilterItem.TagTitle -> 1
            is FilterItem.Options -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = when (viewType) {
                0 -> FilterWorkoutsHeaderItemBinding.inflate(inflater, parent, false).root
                1 -> FilterWorkoutsTagCategoryTitleItemBinding.inflate(inflater, parent, false).root
                else -> FilterWorkoutsCheckBoxItemBinding.inflate(inflater, parent, false).root
            }
            // The holder keeps no binding. onBindViewHolder finds the binding again from itemView
            // through DataBindingUtil, which works because each root was inflated through a
            // binding class.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is FilterItem.Header -> {
                    val binding = DataBindingUtil.getBinding<FilterWorkoutsHeaderItemBinding>(holder.itemView)!!
                    binding.filterWorkoutsTitle.setText(R.string.filter)
                }
                is FilterItem.TagTitle -> DataBindingUtil.getBinding<FilterWorkoutsTagCategoryTitleItemBinding>(holder.itemView)!!.title.text = item.tag.name
                is FilterItem.Options -> {
                    val group = DataBindingUtil.getBinding<FilterWorkoutsCheckBoxItemBinding>(holder.itemView)!!.radioGroup
                    // The listener is removed during set-up and attached again at the end. It is
                    // live only once the group shows this row's sub tags, since a recycled holder
                    // may still carry another row's listener.
                    group.setCheckBoxGroupCheckListener(null)
                    group.setSelectionType(SelectionGroup.SelectionType.CHECKBOX)
                    group.setSelectionItemStyle(SelectionGroup.SelectionItemStyle.TITLE_ONLY)
                    group.setAdapter(object : SelectionGroup.SelectionGroupAdapter {
                        override fun getCount(): Int = item.subTags.size
                        override fun getTitle(index: Int): String = item.subTags[index].name
                        // Checked state is read from the view model on each request rather than
                        // kept in the view, so a rebind always shows the current selection.
                        override fun isChecked(index: Int): Boolean = fragment.viewModel.isSelected(item.subTags[index])
                    })
                    group.setCheckBoxGroupCheckListener(FilterItemCheckListener(this, item))
                }
            }
        }
    }
}
