/*
 * Builds the dashboard's on-demand section by inflating a data-bound layout into this FrameLayout.
 * It then looks up two categories by code name in the dashboard item, one for recommended workouts
 * and one for workout styles, and fills a horizontal list for each. The recommended block must run
 * first, because the styles block reads the recommended container's visibility to decide its own
 * top margin. Each workout-style row is bound to one Subcategory and a shared click listener, and
 * a click opens CollectionWorkoutActivity for that subcategory.
 */
package com.evvenix.sweatwithkayla.dashboard.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.CollectionWorkoutActivity
import com.evvenix.sweatwithkayla.dashboard.NestedHorizontalListOptimiser
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration
import com.evvenix.sweatwithkayla.dashboard.adapters.WorkoutCategoryListAdapter
import com.evvenix.sweatwithkayla.databinding.DashboardItemOnDemandBinding
import com.evvenix.sweatwithkayla.databinding.OnDemandWorkoutStyleItemBinding
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.globals.GlobalUser

class OnDemandWorkouts(context: Context, onDemandDashboardItem: DashboardItem) : FrameLayout(context) {


    /**
     * Binds each row's Subcategory and the one shared listener into the row's data-binding
     * variables, and the item count follows the list given at construction.
     */
    private class WorkoutStylesAdapter(private var workoutStyles: List<Subcategory>, private val clickListener: WorkoutStylesClickListener) : RecyclerView.Adapter<WorkoutStylesAdapter.WorkoutStylesViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutStylesViewHolder {
            val binding = OnDemandWorkoutStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WorkoutStylesViewHolder(binding)
        }

        override fun onBindViewHolder(holder: WorkoutStylesViewHolder, position: Int) {
            val binding = holder.binding
            binding.workoutStyle = workoutStyles[position]
            binding.onClickListener = clickListener
        }

        override fun getItemCount(): Int {
            return workoutStyles.size
        }

        /**
         * Keeps the generated binding so onBindViewHolder can set variables without looking views
         * up again.
         */
        class WorkoutStylesViewHolder(val binding: OnDemandWorkoutStyleItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    interface WorkoutStylesClickListener {
        fun onClick(subcategory: Subcategory)
    }

    interface RecommendedWorkoutsClickListener {
        fun onClick(workoutSummary: WorkoutSummary)
    }

    /**
     * Because attachToRoot is true, the inflated layout becomes a child of this FrameLayout, and
     * the !! throws if the inflate call returns null.
     */
    private val binding: DashboardItemOnDemandBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dashboard_item_on_demand, this, true)!!

    init {

        // A null category list is treated as empty, so neither section is filled and both keep
        // their layout defaults.
        val categories = onDemandDashboardItem.categories ?: arrayListOf()

        // singleOrNull gives null both when no category matches and when more than one does, so a
        // duplicated code name leaves the section untouched.
        categories
                .singleOrNull { it.codeName == "recommended_workouts" }
                ?.let { category ->

                    binding.recommendedWorkoutsContainer.run {

                        // The section hides when the summary list is empty or the current user's
                        // program is post-pregnancy, and an unknown user or program does not hide
                        // it.
                        val hideRecommendedWorkouts = category.workoutSummaries?.isEmpty() == true ||
                                GlobalUser.getUser()?.program?.isPostPregnancy == true

                        if (hideRecommendedWorkouts) {
                            root.visibility = View.GONE
                        } else {
                            // The list shows at most six workouts; "see all" appears when there are more
                            title.text = category.name
                            seeAll.visibility =
                                    if (category.workoutSummaries.size > 6) View.VISIBLE else View.GONE
                            rightArrow.visibility =
                                    if (category.workoutSummaries.size > 6) View.VISIBLE else View.GONE
                            root.tag = category.getCodeName()

                            workoutsList.run {
                                adapter = WorkoutCategoryListAdapter(
                                        when {
                                            // With 10 summaries, only the first 6 are passed to
                                            // the adapter, as a subList view, and "see all" is
                                            // shown. With exactly 6, the whole list is passed and
                                            // "see all" stays hidden.
                                            category.workoutSummaries.size > 6 -> category.workoutSummaries.subList(0, 6)
                                            else -> category.workoutSummaries
                                        },
                                        "on_demand", category.codeName
                                )

                                NestedHorizontalListOptimiser.smoothScrolling(this)

                                addItemDecoration(RecyclerViewMarginDecoration(
                                        context,
                                        R.dimen.dimen_8dp,
                                        R.dimen.dimen_16dp,
                                        R.dimen.dimen_16dp))
                            }
                        }
                    }
                }

        categories
                .singleOrNull { it.codeName == "workout_styles" }
                ?.let { category ->

                    with(binding.workoutStylesTitle) {
                        setTitle(category.name)
                    }
                    binding.workoutStylesContainer.run {

                        tag = category.codeName

                        // This check only sees GONE when the recommended block above hid the
                        // container. If no recommended category matched, the visibility is
                        // whatever the layout declares.
                        if (binding.recommendedWorkoutsContainer.root.visibility == View.GONE) {
                            with(layoutParams as ViewGroup.MarginLayoutParams) {
                                topMargin = context.resources.getDimensionPixelSize(R.dimen.dimen_32dp)
                                // Assigning the modified params back makes the view request a new
                                // layout with the 32dp top margin.
                                layoutParams = this
                            }
                        }
                    }
                    binding.workoutStylesRecycler.run {
                        adapter = WorkoutStylesAdapter(category.subCategories, object : WorkoutStylesClickListener {
                            override fun onClick(subcategory: Subcategory) {
                                // Each style click opens the collection screen for the tapped
                                // subcategory, with "on_demand" as the source string.
                                CollectionWorkoutActivity.launch(context, subcategory, "on_demand")
                            }
                        })

                        NestedHorizontalListOptimiser.smoothScrolling(this)

                        addItemDecoration(RecyclerViewMarginDecoration(
                                context,
                                R.dimen.dimen_8dp,
                                R.dimen.dimen_16dp,
                                R.dimen.dimen_16dp
                        ))
                    }
                }
    }
}
