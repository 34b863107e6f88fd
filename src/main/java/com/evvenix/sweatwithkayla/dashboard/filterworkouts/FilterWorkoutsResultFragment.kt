/*
 * Lists the workouts for the applied options, with a centred progress bar and message over the
 * list. It reloads from page 1 whenever the shared view model's applied options change. Each page
 * request observes its own LiveData. A generation counter makes answers for an older choice inert,
 * and the page, last-page and in-flight flags keep the adapter's load-more calls from asking twice
 * or past the end.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters.FilterWorkoutResultItemsAdapter
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution

/**
 * The workouts that match the applied filter options, loaded a page at a time. Tapping one opens
 * its overview.
 */
class FilterWorkoutsResultFragment : Fragment() {

    companion object {
        const val ARG_PRESELECTED_TAGS = "arg_preselected_tags"
        private const val DASHBOARD_ITEM = "filter_workouts"
    }

    /**
     * Hears a tap on a result row.
     */
    fun interface WorkoutSummaryOnClickListener {
        fun onClick(workoutSummary: WorkoutSummary)
    }

    /**
     * Scoped to the activity, so the filter screen in the same activity shares this instance and
     * its applied options.
     */
    private val viewModel by activityViewModels<FilterWorkoutsViewModel>(factoryProducer = { FilterWorkoutsViewModelFactory() })
    private lateinit var adapter: FilterWorkoutResultItemsAdapter
    private var loading: ProgressBar? = null
    private var message: SweatTextView? = null
    /**
     * The next page to request, counted from 1.
     */
    private var page = 1
    /**
     * Set on an Empty answer; cleared only when the applied options change.
     */
    private var lastPageReached = false
    /**
     * True while a request has no final answer yet, so repeated load-more calls are dropped.
     */
    private var pageLoading = false
    /**
     * Raised on each change of applied options; every request keeps the value it started with.
     */
    private var loadGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        adapter = FilterWorkoutResultItemsAdapter(FilterWorkoutsResultTapListenerImpl())
        list.adapter = adapter
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        loading = ProgressBar(context)
        root.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        message = SweatTextView(context).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            setPadding(padding, padding, padding, padding)
            visibility = View.GONE
        }
        root.addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData hands over the current applied list once the view starts, so page 1 loads
        // without waiting for an apply. It loads again on each later apply.
        viewModel.getAppliedSubTags().observe(viewLifecycleOwner) {
            // Example: page 2 is in flight at generation 3. An apply moves the counter to 4, so
            // page 2's late answer is ignored and page 1 of the new choice loads.
            loadGeneration++
            page = 1
            lastPageReached = false
            pageLoading = false
            loadPage()
        }
    }

    private fun loadPage() {
        if (pageLoading || lastPageReached) {
            return
        }
        pageLoading = true
        val requestedPage = page
        val generation = loadGeneration
        // Adds a fresh observer per page, tied to the view's lifecycle. The captured page and
        // generation decide what its answer does.
        viewModel.getResults(requestedPage).observe(viewLifecycleOwner) { result ->
            if (generation != loadGeneration) return@observe
            // Only page 1 shows the centred spinner; later pages load without it.
            when (result) {
                is SweatResult.Loading -> loading?.visibility = if (requestedPage == 1) View.VISIBLE else View.GONE
                is SweatResult.Success -> {
                    pageLoading = false
                    loading?.visibility = View.GONE
                    message?.visibility = View.GONE
                    // Page 1 replaces the rows and later pages append. Then page moves past the
                    // page just shown, so 1 becomes 2.
                    adapter.setWorkouts(result.data.workouts, requestedPage > 1)
                    page = requestedPage + 1
                }
                is SweatResult.Empty -> {
                    pageLoading = false
                    // No more pages for this choice. On page 1 this also empties the list and
                    // shows the no-results text.
                    lastPageReached = true
                    loading?.visibility = View.GONE
                    if (requestedPage == 1) {
                        adapter.setWorkouts(emptyList(), false)
                        message?.setText(R.string.filter_workouts_no_results)
                        message?.visibility = View.VISIBLE
                    }
                }
                is SweatResult.Error -> {
                    pageLoading = false
                    loading?.visibility = View.GONE
                    // page is left as it was, so tapping the retry text asks for the same page
                    // again.
                    message?.setText(R.string.retry)
                    message?.visibility = View.VISIBLE
                    message?.setOnClickListener {
                        message?.visibility = View.GONE
                        loadPage()
                    }
                }
            }
        }
    }

    /**
     * Ends the filter flow.
     */
    fun onCloseClick() {
        // Finishes the whole host activity, not just this fragment.
        activity?.finish()
    }

    /**
     * Declared inner so it can reach the fragment's activity and loadPage.
     */
    private inner class FilterWorkoutsResultTapListenerImpl : com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters.ResultItemTapListener {
        override fun onResultTapped(workoutSummary: WorkoutSummary, position: Int) {
            // A tap after the fragment has left its activity does nothing.
            val activity = activity ?: return
            WorkoutSummary.openWorkoutSummary(activity, workoutSummary, DASHBOARD_ITEM, DashboardWorkoutAttribution(DASHBOARD_ITEM))
        }

        /**
         * The adapter calls this each time it binds its last row. loadPage drops calls while a
         * page is loading or after the last page.
         */
        override fun onLoadMore() {
            loadPage()
        }
    }
}
