/*
 * Lists the days of three months (the month before, the chosen month and the month after, where
 * DateChecker allows them) as a header row and a day row each, and nests each day's workouts in an
 * inner list with edit, book and delete actions. Each reload builds a fresh PlannerLoader that
 * drops the previous load's observers, observes the view model's LiveData for every month, merges
 * the months that arrive into one Planner and, once none is pending, rebuilds items and redraws
 * the list. The chosen year, month and day live in fields set in onCreate or showDay, and the
 * loader, monthsShown and the one-time scroll in updateUi all read them. Edits from
 * EventEditPopup, a confirmed delete, retry and onResume all go back through a reload. binding is
 * non-null only between onCreateView and onDestroyView, so every view helper checks it first.
 */
package com.evvenix.sweatwithkayla.planner

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.evvenix.sweatwithkayla.HealthEducateActivity
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity
import com.evvenix.sweatwithkayla.databinding.ActivityPlannerTimelineViewBinding
import com.evvenix.sweatwithkayla.databinding.TimelineListHeaderBinding
import com.evvenix.sweatwithkayla.databinding.TimelineListItemBinding
import com.evvenix.sweatwithkayla.databinding.TimelineWorkoutItemBinding
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.health.utils.HealthPermissionUtils
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent
import com.evvenix.sweatwithkayla.planner.entities.ui.TimelineDay
import com.evvenix.sweatwithkayla.planner.model.Planner
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.planner.utils.SettingHelper
import com.evvenix.sweatwithkayla.planner.viewmodel.DateChecker
import com.evvenix.sweatwithkayla.planner.viewmodel.TimelineViewModel
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult
import org.parceler.Parcels
import java.text.NumberFormat

/**
 * The planner tab of the main screen: the days of the month before, the month of and the month
 * after the chosen day, each with its workouts and steps. Booked workouts can be moved or deleted
 * by swiping a row, recommended ones booked or hidden.
 */
class TimelineViewFragment : BaseFragment(), EventEditPopup.PlannerEventUpdater {

    /**
     * SOURCE is the source string this screen passes to the screens it opens and to the view-model
     * calls it makes.
     */
    companion object {
        const val ARG_YEAR = "arg_year"
        const val ARG_MONTH = "arg_month"
        const val ARG_DAY = "arg_day"
        const val ARG_FROM_LOCATION = "arg_from_location"
        private const val SOURCE = "planner_timeline"
        private const val TAG_DELETE_WORKOUT_DIALOG = "delete_workout_dialog"
        /**
         * Key under which onChildAttached reads the workout to delete back out of the delete
         * dialog's own arguments.
         */
        private const val ARG_TIMELINE_WORKOUT_TO_DELETE = "timeline_workout_to_delete"

        /**
         * onCreate treats a zero year, month or day as absent and uses today's value for it, so
         * newInstance(0, 0, 0, null) opens on today.
         */
        @JvmStatic
        fun newInstance(year: Int, month: Int, day: Int, fromLocation: String?): TimelineViewFragment {
            return TimelineViewFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, month)
                    putInt(ARG_DAY, day)
                    putString(ARG_FROM_LOCATION, fromLocation)
                }
            }
        }

        /**
         * Opens the main screen on the planner tab at the given day; month is 1-based.
         */
        @JvmStatic
        fun launch(context: Context, year: Int, month: Int, day: Int) {
            NewTodayActivity.launchPlanner(context, year, month, day, null)
        }

        /**
         * Splits the timestamp into year, month and day with DateHelper and opens the planner tab
         * there with no source location.
         */
        @JvmStatic
        fun launch(context: Context, timeStamp: Long) {
            launch(context, DateHelper.getYear(timeStamp), DateHelper.getMonth(timeStamp), DateHelper.getDay(timeStamp))
        }

        /**
         * Works like the two-argument form, but passes fromLocation through to the main screen.
         */
        @JvmStatic
        fun launch(context: Context, timeStamp: Long, fromLocation: String?) {
            NewTodayActivity.launchPlanner(context, DateHelper.getYear(timeStamp), DateHelper.getMonth(timeStamp),
                DateHelper.getDay(timeStamp), fromLocation)
        }
    }

    /**
     * A row of the timeline.
     */
    sealed class TimelineListItem {
        /**
         * Date label row above a day; updateUi also matches its year, month and day to find the
         * row to scroll to.
         */
        class Header(val year: Int, val month: Int, val day: Int) : TimelineListItem()

        /**
         * The day's steps card and workout list, drawn by bindDay.
         */
        class Day(val timelineDay: TimelineDay) : TimelineListItem()

        /**
         * Parcelable so it can travel in the arguments of the delete dialog.
         */
        class Workout(val timelineWorkout: TimelineWorkout) : TimelineListItem(), Parcelable {
            /**
             * The whole workout is written as one Gson JSON string, and createFromParcel reads
             * that one string back, so the two must change together if anything else is written.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(Gson().toJson(timelineWorkout))
            }

            /**
             * No file descriptors are written, so no content flags are reported.
             */
            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Workout> = object : Parcelable.Creator<Workout> {
                    override fun createFromParcel(source: Parcel): Workout =
                        Workout(Gson().fromJson(source.readString(), TimelineWorkout::class.java))

                    // Required by the Creator interface to build typed arrays of Workout.
                    override fun newArray(size: Int): Array<Workout?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null there is no view, and
     * showLoading, showRetry, updateUi and the dialog callbacks skip their UI work.
     */
    private var binding: ActivityPlannerTimelineViewBinding? = null
    /**
     * Obtained in onCreate through a factory from TimelineViewModelFactoryProvider and scoped to
     * this fragment.
     */
    private lateinit var timelineViewModel: TimelineViewModel
    /**
     * The chosen day. Its month is the centre of the three months loaded, and the day is where the
     * list scrolls to.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Stays true until a load with a live view has scrolled to the chosen day. Only showDay sets
     * it again, so reloads after an edit or delete keep the scroll position.
     */
    private var moveToDesignatedDay = true
    /**
     * Refreshed in onResume; bindDay reads it to decide whether step counts are filled in and what
     * the step card's click does.
     */
    private var isGoogleFitAccountConnected = false
    /**
     * The rows TimelineAdapter shows; updateUi replaces the whole list.
     */
    private var items: List<TimelineListItem> = emptyList()
    /**
     * The LiveData observed by the latest load, kept so that the next load can remove their
     * observers before it starts.
     */
    private val plannerSources = ArrayList<LiveData<*>>()

    /**
     * firstIndex and secondIndex return the chosen year and month fields.
     */
    fun firstIndex(): Int = year

    fun secondIndex(): Int = month

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each of year, month and day falls back to today's value on its own when its argument is
        // missing or zero. For example, arguments with only ARG_DAY set give today's year and
        // month with that day.
        val now = System.currentTimeMillis()
        year = arguments?.getInt(ARG_YEAR, 0)?.takeIf { it != 0 } ?: DateHelper.getYear(now)
        month = arguments?.getInt(ARG_MONTH, 0)?.takeIf { it != 0 } ?: DateHelper.getMonth(now)
        day = arguments?.getInt(ARG_DAY, 0)?.takeIf { it != 0 } ?: DateHelper.getDay(now)
        timelineViewModel = ViewModelProvider(this, TimelineViewModelFactoryProvider(this, 0).invoke() as ViewModelProvider.Factory)
            .get(TimelineViewModel::class.java)
        // Registered here so the delete dialog gets its listener each time it attaches, including
        // when the child fragment manager restores it after recreation, because a listener object
        // is not kept in saved state.
        childFragmentManager.addFragmentOnAttachListener { _, fragment -> onChildAttached(fragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityPlannerTimelineViewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.timelineList.layoutManager = LinearLayoutManager(context)
        binding.timelineList.adapter = TimelineAdapter()
        // Hidden until the first load settles; showLoading(false) or showRetry then decides its
        // visibility.
        binding.timelineList.visibility = View.GONE
        binding.retryLayout.retryButton.setOnClickListener { onRetry() }
        binding.logWorkoutFab.setOnClickListener { LogPastWorkoutActivity.launch(requireContext(), SOURCE) }
        EmarsysHelper.trackViewTimeline()
        return binding.root
    }

    /**
     * Drops the binding so the fragment holds no views after they are destroyed; later callbacks
     * see null and leave the UI alone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reloads every time the fragment resumes, so changes made on screens opened from here show
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // The recommendation setting is handed to the view model before the load below starts.
        timelineViewModel.setRecommendedWorkoutEnabled(SettingHelper.isRecommendedEnabled())
        isGoogleFitAccountConnected = HealthPermissionUtils.isGoogleFitAccountConnected(requireContext())
        PlannerLoader().loadPlanner()
    }

    /**
     * Moves the timeline to another day, for example when the planner tab is opened again for a
     * date.
     */
    fun showDay(year: Int, month: Int, day: Int) {
        // When the fragment is not resumed only the fields change, and onResume loads the new
        // month later. Either way the next completed load scrolls to this day.
        this.year = year
        this.month = month
        this.day = day
        moveToDesignatedDay = true
        if (isResumed) {
            PlannerLoader().loadPlanner()
        }
    }

    /**
     * Called for every child fragment that attaches; only a DialogModal carrying the delete tag
     * gets the listener.
     */
    private fun onChildAttached(fragment: Fragment) {
        if (fragment.tag == TAG_DELETE_WORKOUT_DIALOG && fragment is DialogModal) {
            fragment.setDialogListener(object : DialogModal.DialogListener {
                override fun onPositiveButtonClicked() {
                    // The argument holds a Parcels wrapper. If it unwraps to anything other than a
                    // Workout, the result is null and nothing is deleted.
                    val workout: TimelineListItem.Workout? = fragment.arguments?.getParcelable<Parcelable>(ARG_TIMELINE_WORKOUT_TO_DELETE)
                        ?.let { Parcels.unwrap<Any>(it) as? TimelineListItem.Workout }
                    workout?.let { delete(it.timelineWorkout) }
                }

                override fun onNegativeButtonClicked() {
                    // Rebinding the rows closes the row that was swiped open, because
                    // WorkoutAdapter's bind calls swipeLayout.close(), so the workout shows again
                    // in place.
                    binding?.timelineList?.adapter?.notifyDataSetChanged()
                }
            })
        }
    }

    private fun delete(timelineWorkout: TimelineWorkout) {
        // Observed with the view lifecycle, so the result is dropped once the view is gone.
        // Success reloads the months; an error rebinds the rows, which closes the swiped row and
        // leaves the workout listed; other states are ignored.
        timelineViewModel.delete(timelineWorkout, SOURCE).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                PlannerLoader().loadPlanner()
            } else if (result.isError) {
                binding?.timelineList?.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onRetry() {
        // Hides the retry layout first; the new load then shows the loading gauge.
        showRetry(false)
        PlannerLoader().loadPlanner()
    }

    override fun onEventDeleted() {
        // The event is gone, so the months are reloaded in place without scrolling.
        PlannerLoader().loadPlanner()
    }

    override fun onEventUpdated(plannerEvent: PlannerEvent?) {
        // A non-null event moves the chosen day to the event's date, which may be in another
        // month, and scrolls there; a null one only reloads.
        if (plannerEvent != null) {
            showDay(plannerEvent.year, plannerEvent.month, plannerEvent.day)
        } else {
            PlannerLoader().loadPlanner()
        }
    }

    /**
     * Loads the shown month and its neighbours and shows them once all have arrived. An error in
     * any of them shows the retry layout.
     */
    inner class PlannerLoader {
        /**
         * The merged months of this load: the first successful month becomes the base and later
         * ones are inserted into it. Each load makes a new PlannerLoader, so this and
         * pendingMonths start empty every time.
         */
        private var planner: Planner<TimelineDay>? = null
        /** The months not yet arrived: a month's LiveData emits more than once. */
        private val pendingMonths = HashSet<Pair<Int, Int>>()

        fun loadPlanner() {
            // Returns without loading when there is no view lifecycle owner, that is before
            // onCreateView or after onDestroyView.
            val owner = viewLifecycleOwnerLiveData.value ?: return
            // Removes the previous load's observers so that its PlannerLoader can no longer redraw
            // the list with older data.
            plannerSources.forEach { it.removeObservers(owner) }
            plannerSources.clear()
            showLoading(true)
            // Each month goes into pendingMonths before its LiveData is observed, because observe
            // can deliver a held value at once and that delivery removes the month from the set.
            pendingMonths.add(year to month)
            timelineViewModel.loadPlanner(year, month).also { plannerSources.add(it) }
                .observe(owner, PlannerLoadCallback(this, this@TimelineViewFragment))
            // The neighbours are found from day 1 of the chosen month, so the chosen day plays no
            // part. For month 1 of a year they are month 12 of the year before and month 2.
            val first = DateHelper.getTimeStamp(year, month, 1)
            listOf(DateHelper.addMonth(first, -1), DateHelper.addMonth(first, 1)).forEach { timeStamp ->
                val otherYear = DateHelper.getYear(timeStamp)
                val otherMonth = DateHelper.getMonth(timeStamp)
                // A neighbour that DateChecker.isAvailable rejects is neither requested nor waited
                // for, which matches the months monthsShown lists.
                if (DateChecker.isAvailable(otherYear, otherMonth)) {
                    pendingMonths.add(otherYear to otherMonth)
                    timelineViewModel.loadPlanner(otherYear, otherMonth).also { plannerSources.add(it) }
                        .observe(owner, PlannerResultHandler(this, otherYear, otherMonth, 0))
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun onPlannerResult(result: PlannerResult<*>, year: Int, month: Int) {
            if (result.isSuccess) {
                val data = result.data as Planner<TimelineDay>
                val current = planner
                // Example: with three months requested, the first success becomes planner and two
                // remain pending; the next is inserted and one remains; the third empties the set
                // and the list is drawn.
                if (current == null) {
                    planner = data
                } else {
                    current.insert(data, year, month)
                }
                pendingMonths.remove(year to month)
                // Once the set is empty it stays empty, so any later success, such as a month's
                // LiveData emitting again, redraws the list at once.
                if (pendingMonths.isEmpty()) {
                    showLoading(false)
                    showRetry(false)
                    planner?.let { updateUi(it) }
                }
            } else {
                // A failed month stays pending, so the other months are not drawn unless it later
                // succeeds. showLoading(false) makes the list visible and showRetry(true) then
                // hides it; in the other order the list would stay over the retry layout.
                showLoading(false)
                showRetry(true)
            }
        }
    }

    /**
     * Yields the months the loader requests, in display order: month before, chosen month, month
     * after, minus any that DateChecker rejects.
     */
    private fun monthsShown(): List<Pair<Int, Int>> {
        val first = DateHelper.getTimeStamp(year, month, 1)
        return listOf(DateHelper.addMonth(first, -1), first, DateHelper.addMonth(first, 1))
            .map { DateHelper.getYear(it) to DateHelper.getMonth(it) }
            .filter { (y, m) -> DateChecker.isAvailable(y, m) }
    }

    private fun updateUi(planner: Planner<TimelineDay>) {
        val rows = ArrayList<TimelineListItem>()
        // Each day the planner has becomes two rows, a Header then a Day, and a day it lacks gets
        // none; a 30-day month with every day present gives 60 rows.
        monthsShown().forEach { (y, m) ->
            for (d in 1..DateHelper.getDaysInMonth(y, m)) {
                val timelineDay = planner.getPlannerDay(y, m, d) ?: continue
                rows.add(TimelineListItem.Header(y, m, d))
                rows.add(TimelineListItem.Day(timelineDay))
            }
        }
        // items is replaced even when there is no view, so a view created later starts from the
        // latest rows.
        items = rows
        val list = binding?.timelineList ?: return
        list.adapter?.notifyDataSetChanged()
        // The flag stays true when there is no binding, because the return above comes first, so
        // the scroll waits for a load that can draw.
        if (moveToDesignatedDay) {
            moveToDesignatedDay = false
            // If the planner has no such day the index is -1, no scroll happens and the flag stays
            // cleared; offset 0 puts the header at the top of the list.
            val position = items.indexOfFirst { it is TimelineListItem.Header && it.year == year && it.month == month && it.day == day }
            if (position >= 0) {
                (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
    }

    private fun showLoading(show: Boolean) {
        val binding = binding ?: return
        binding.loadingGauge.visibility = if (show) View.VISIBLE else View.INVISIBLE
        // The list and the log button take the state opposite to the gauge.
        binding.timelineList.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.logWorkoutFab.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun showRetry(show: Boolean) {
        val binding = binding ?: return
        // Both helpers write the list and button visibility, so whichever is called last decides
        // it.
        binding.retryLayout.root.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.timelineList.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.logWorkoutFab.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun openWorkout(timelineWorkout: TimelineWorkout) {
        val activity = sweatActivity ?: return
        // Completed external workouts are checked first, because the next branch matches any
        // completed workout.
        when {
            timelineWorkout.status == TimelineWorkout.Status.COMPLETE && timelineWorkout.isExternalWorkout ->
                ExternalWorkoutSummaryActivity.launch(activity, timelineWorkout.eventId)
            timelineWorkout.status == TimelineWorkout.Status.COMPLETE ->
                WorkoutSummaryActivity.launch(activity, timelineWorkout.eventId)
            else -> {
                // Booking and opening recommended or booked workouts goes through the same
                // screens as the timeline activity.
                TimelineViewActivity.launch(activity, timelineWorkout.scheduleTime)
            }
        }
    }

    private inner class TimelineAdapter : RecyclerView.Adapter<BindingHolder>() {
        /**
         * Type 0 is a header and 1 is any other row; onCreateViewHolder inflates the matching
         * layout and onBindViewHolder casts the binding back to it.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] is TimelineListItem.Header) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
            val inflater = LayoutInflater.from(parent.context)
            return BindingHolder(
                if (viewType == 0) TimelineListHeaderBinding.inflate(inflater, parent, false)
                else TimelineListItemBinding.inflate(inflater, parent, false)
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BindingHolder, position: Int) {
            when (val item = items[position]) {
                is TimelineListItem.Header -> {
                    val binding = holder.binding as TimelineListHeaderBinding
                    val timeStamp = DateHelper.getTimeStamp(item.year, item.month, item.day)
                    val isToday = DateHelper.isToday(timeStamp)
                    binding.isToday = isToday
                    // Today's header reads the today string, a dot separator and the formatted
                    // date; other days show only the date.
                    binding.date.text = if (isToday) getString(R.string.today) + " ・ " + DateHelper.formatTimelineHeaderTime(timeStamp)
                    else DateHelper.formatTimelineHeaderTime(timeStamp)
                    // executePendingBindings applies isToday at once, so a recycled row does not
                    // show the previous day's styling for a frame.
                    binding.executePendingBindings()
                }
                is TimelineListItem.Day -> bindDay(holder.binding as TimelineListItemBinding, item.timelineDay)
                is TimelineListItem.Workout -> Unit
            }
        }
    }

    private fun bindDay(binding: TimelineListItemBinding, timelineDay: TimelineDay) {
        val timeStamp = DateHelper.getTimeStamp(timelineDay.year, timelineDay.month, timelineDay.day)
        val inFuture = DateHelper.isInFutureDay(timeStamp)
        binding.isToday = DateHelper.isToday(timeStamp)
        binding.isInFuture = inFuture
        binding.isGoogleFitConnected = isGoogleFitAccountConnected
        binding.timelineDay = timelineDay
        // Steps are filled in only for days that are not in the future and only while an account
        // is connected. NumberFormat uses the default locale, such as 12,345 in English, and 4,000
        // steps against a goal of 8,000 fills half the indicator.
        if (!inFuture && isGoogleFitAccountConnected) {
            binding.stepCount.text = NumberFormat.getInstance().format(timelineDay.steps)
            binding.stepsProgressIndicator.total = timelineDay.stepGoal.toFloat()
            binding.stepsProgressIndicator.setProgress(timelineDay.steps.toFloat(), true)
        }
        // As on the timeline screen: a past day's step card leads to connecting a health app.
        binding.stepCard.setOnClickListener(if (inFuture) null else View.OnClickListener {
            if (!isGoogleFitAccountConnected) {
                HealthEducateActivity.launch(requireActivity(), SOURCE)
            }
        })
        binding.executePendingBindings()
        // A recycled row keeps its layout manager, so one is created only on the row's first bind.
        // The adapter is replaced on every bind with this day's workouts.
        if (binding.eventList.layoutManager == null) {
            binding.eventList.layoutManager = LinearLayoutManager(binding.root.context)
        }
        binding.eventList.adapter = WorkoutAdapter(timelineDay.timelineWorkouts)
    }

    private inner class WorkoutAdapter(val workouts: List<TimelineWorkout>) : RecyclerView.Adapter<BindingHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
            BindingHolder(TimelineWorkoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = workouts.size

        override fun onBindViewHolder(holder: BindingHolder, position: Int) {
            val binding = holder.binding as TimelineWorkoutItemBinding
            val workout = workouts[position]
            binding.timelineWorkout = workout
            // Only DISABLED workouts are drawn as disabled.
            binding.itemEnabled = workout.status != TimelineWorkout.Status.DISABLED
            binding.executePendingBindings()
            // A recycled row may have been left swiped open, so every bind closes it; the rebinds
            // after a cancelled or failed delete rely on this.
            binding.swipeLayout.close()
            binding.contentLayout.setOnClickListener { openWorkout(workout) }
            // Editable means booked (SCHEDULED), or a planner event that is INCOMPLETE and
            // scheduled within the current week.
            val editable = workout.status == TimelineWorkout.Status.SCHEDULED
                || (workout.status == TimelineWorkout.Status.INCOMPLETE && workout.isPlannerEvent && DateHelper.isDateInCurrentWeek(workout.scheduleTime))
            // editable is checked first, so a workout that is also a recommendation shows Edit,
            // not Book.
            when {
                editable -> {
                    binding.editButton.visibility = View.VISIBLE
                    binding.editIcon.setImageResource(R.drawable.calendar_confirm)
                    binding.editText.setText(R.string.edit)
                    binding.editButton.setOnClickListener {
                        val event = workout.plannerEvent
                        // The workout's name is copied onto its planner event before the popup
                        // opens, which changes that event object in place.
                        event.workoutName = workout.workoutName
                        EventEditPopup.popup(childFragmentManager, event, workout.color, SOURCE)
                    }
                }
                workout.status == TimelineWorkout.Status.RECOMMENDED && workout.isRecommendedWorkout -> {
                    binding.editButton.visibility = View.VISIBLE
                    binding.editIcon.setImageResource(R.drawable.calendar_add)
                    binding.editText.setText(R.string.book)
                    binding.editButton.setOnClickListener {
                        // A recommendation is booked from a PlannerWorkoutInformation built from
                        // the workout, together with its recommended week and weekday.
                        EventEditPopup.popup(childFragmentManager, com.evvenix.sweatwithkayla.planner.entities.ui.PlannerWorkoutInformation(workout),
                            "my_program", workout.recommendedWeek, workout.recommendedWeekDay, workout.color, SOURCE)
                    }
                }
                else -> binding.editButton.visibility = View.GONE
            }
            // The delete listener receives the workout wrapped as a Parcelable
            // TimelineListItem.Workout.
            binding.deleteButton.setOnClickListener(TimelineItemClickListener(1, this@TimelineViewFragment, TimelineListItem.Workout(workout)))
            binding.deleteButton.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.planner_delete_color))
        }
    }

    /**
     * Holds the row's data binding so each adapter can cast it back to the layout it inflated for
     * that row.
     */
    private class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
