package com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models.SWTLoggedWeightItem
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models.SWTLoggedWeightItemSectionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * The weights the user logged for one exercise in earlier workouts, newest first, grouped by day
 * and by workout section. Pages of history load as the list reaches its end.
 */
class WeightLoggingHistoryFragment : Fragment() {

    private val adapter = WeightLoggingHistoryAdapter()
    private val loaded = ArrayList<SWTLoggedWeightItem>()
    private var nextPage = 1
    private var lastPageReached = false
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@WeightLoggingHistoryFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) loadNextPage()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadNextPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's scope cancels a page still loading; the next view loads it again.
        loading = false
    }

    private fun loadNextPage() {
        if (loading || lastPageReached) return
        val exerciseId = arguments?.getLong(ARG_EXERCISE_ID) ?: return
        loading = true
        val page = nextPage
        viewLifecycleOwner.lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                try {
                    val response = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram::class.java)
                        .getWeightLoggingHistory(page, exerciseId).execute()
                    if (response.isSuccessful) response.body() else null
                } catch (e: Exception) {
                    null
                }
            }
            loading = false
            if (items == null) return@launch
            if (items.isEmpty()) {
                lastPageReached = true
                return@launch
            }
            nextPage++
            loaded.addAll(items)
            adapter.submitList(buildRows(loaded))
        }
    }

    /**
     * A date header per day, then per section a header and the section's sets.
     */
    private fun buildRows(items: List<SWTLoggedWeightItem>): List<WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem> {
        val rows = ArrayList<WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem>()
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        items.sortedByDescending { it.date }
            .groupBy { dayOf(it.date) }
            .forEach { (_, dayItems) ->
                rows.add(WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem.DateHeaderItem(format.format(Date(dayItems.first().date * 1000))))
                val sections = dayItems.groupBy { it.sectionName.orEmpty() }.toList()
                sections.forEachIndexed { index, (sectionName, sets) ->
                    val activity = SWTLoggedWeightItemSectionActivity(sets)
                    rows.add(WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem.SectionHeaderItem(activity.timeBased))
                    rows.add(
                        WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem.SectionItem(
                            sectionName, activity, index == sections.size - 1
                        )
                    )
                }
            }
        return rows
    }

    private fun dayOf(seconds: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = seconds * 1000
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    companion object {
        private const val ARG_EXERCISE_ID = "arg_exercise_id"

        @JvmStatic
        fun newInstance(exerciseId: Long): WeightLoggingHistoryFragment = WeightLoggingHistoryFragment().apply {
            arguments = Bundle().apply { putLong(ARG_EXERCISE_ID, exerciseId) }
        }

        /**
         * Logs that the history was opened from sourceLocation, on the given screen.
         */
        @JvmStatic
        fun logEventWeightLoggingHistory(sourceLocation: String?, screen: String) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameWeightLoggingHistory")
                    .addField("SWKAppEventParameterSource", sourceLocation.orEmpty())
                    .addField("SWKAppEventParameterScreen", screen)
                    .build()
            )
        }

        @JvmStatic
        fun trackHistoryOpened(sourceLocation: String?, screen: String) = logEventWeightLoggingHistory(sourceLocation, screen)

        @JvmStatic
        fun trackHistoryViewed(sourceLocation: String?, screen: String) = logEventWeightLoggingHistory(sourceLocation, screen)
    }
}
