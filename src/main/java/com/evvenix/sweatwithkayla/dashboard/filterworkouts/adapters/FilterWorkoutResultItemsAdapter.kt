/*
 * Binds a flat list of result rows, each wrapping one workout summary, through data binding.
 * setWorkouts replaces or extends the list and then redraws all of it. Binding the last row calls
 * onLoadMore on the listener, and a tap calls onResultTapped with the row's position at that
 * moment.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsResultFragment
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsResultsWorkoutItemBinding
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary

/**
 * The workouts that match the chosen filter options, one row each. Reaching the last row asks for
 * the next page.
 */
class FilterWorkoutResultItemsAdapter(private val tapListener: ResultItemTapListener) :
    RecyclerView.Adapter<FilterWorkoutResultItemsAdapter.ResultHolder>() {

    /**
     * A row of a result list.
     */
    sealed class FilterResultListItem {
        /**
         * The only kind of row, which is why onBindViewHolder can cast every item to it.
         */
        class ResultItem(val workoutSummary: WorkoutSummary) : FilterResultListItem() {
            /**
             * What a result row shows of the workout.
             */
            val workout: ResultWorkout
                get() = ResultWorkout(
                    workoutSummary.programName,
                    workoutSummary.image,
                    workoutSummary.trainerName,
                    workoutSummary.id,
                    workoutSummary.name,
                    workoutSummary.categoryCodeName
                )
        }
    }

    /**
     * topLabel names the program, description the trainer and type the category.
     */
    data class ResultWorkout(
        val topLabel: String?,
        val imageUrl: String?,
        val description: String?,
        val id: Long,
        val title: String?,
        val type: String?
    )

    private val items = ArrayList<FilterResultListItem>()

    fun setWorkouts(workouts: List<WorkoutSummary>, append: Boolean) {
        /**
         * With append false the list is cleared first, so an empty list clears the view.
         */
        if (!append) {
            items.clear()
        }
        workouts.forEach { items.add(FilterResultListItem.ResultItem(it)) }
        /**
         * Redraws every row, which rebinds the last one and can ask for the next page again.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder =
        ResultHolder(FilterWorkoutsResultsWorkoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        val item = items[position] as FilterResultListItem.ResultItem
        holder.binding.workoutSummary = item.workoutSummary
        // The position is read at tap time through bindingAdapterPosition, not the one bound here.
        // It can be RecyclerView.NO_POSITION once the row is gone.
        holder.binding.onClickListener = FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener { workoutSummary ->
            tapListener.onResultTapped(workoutSummary, holder.bindingAdapterPosition)
        }
        holder.binding.executePendingBindings()
        // With 20 rows, binding position 19 asks for more, and so does every later rebind of that
        // row.
        if (position == items.size - 1) {
            tapListener.onLoadMore()
        }
    }

    class ResultHolder(val binding: FilterWorkoutsResultsWorkoutItemBinding) : RecyclerView.ViewHolder(binding.root)
}
