/*
 * Adapter that shows favourite workouts as rows in the collection workout item layout, each with
 * its new-tag view reused as a remove control. setFavourites replaces the items and redraws
 * everything. onBindViewHolder fills each row and attaches FavouriteWorkoutItemClickListener
 * instances for the row and the remove control. The companion functions forward a workout tap or a
 * remove tap to the Listener. Binding the last row calls onLastItemShown, which is how more pages
 * get requested.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models.SWTFavouriteWorkout
import com.evvenix.sweatwithkayla.databinding.CollectionWorkoutItemBinding
import com.evvenix.sweatwithkayla.utils.Images

/**
 * The favourite workouts, one row each with a remove action. Reaching the last row asks for more.
 */
class FavouriteWorkoutsAdapter(private val listener: Listener) : RecyclerView.Adapter<FavouriteWorkoutsAdapter.WorkoutHolder>() {

    /**
     * Implemented by the screen that hosts the list. onLastItemShown may arrive many times for the
     * same page.
     */
    interface Listener {
        fun onWorkoutClicked(favourite: SWTFavouriteWorkout)

        fun onRemoveClicked(favourite: SWTFavouriteWorkout)

        fun onLastItemShown()
    }

    sealed class FavouriteWorkoutListItem {
        class WorkoutItem(val favourite: SWTFavouriteWorkout) : FavouriteWorkoutListItem()
    }

    companion object {
        @JvmStatic
        fun onWorkoutClick(adapter: FavouriteWorkoutsAdapter, item: FavouriteWorkoutListItem.WorkoutItem) {
            adapter.listener.onWorkoutClicked(item.favourite)
        }

        @JvmStatic
        fun onWorkoutActionClick(adapter: FavouriteWorkoutsAdapter, item: FavouriteWorkoutListItem.WorkoutItem) {
            adapter.listener.onRemoveClicked(item.favourite)
        }
    }

    /**
     * Rebuilt from scratch by each setFavourites call, in the order given.
     */
    private val items = ArrayList<FavouriteWorkoutListItem.WorkoutItem>()

    fun setFavourites(favourites: List<SWTFavouriteWorkout>) {
        items.clear()
        favourites.forEach { items.add(FavouriteWorkoutListItem.WorkoutItem(it)) }
        // Every row is rebound. With a non-empty list this binds the last row again, which fires
        // onLastItemShown again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutHolder =
        WorkoutHolder(CollectionWorkoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WorkoutHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.workoutDetail.setTopLabel(item.favourite.eyebrowText)
        binding.workoutDetail.setTitle(item.favourite.title)
        binding.workoutDetail.setDescription(item.favourite.subtitle)
        // The new-tag view is reused here as the remove button's label.
        binding.newTag.setText(R.string.remove)
        binding.newTag.setOnClickListener(FavouriteWorkoutItemClickListener(this, item, 1))
        Images.loadImage(item.favourite.image, binding.workoutImage, Images.TRANSPARENT_DEFAULT)
        binding.root.setOnClickListener(FavouriteWorkoutItemClickListener(this, item, 0))
        // Fires on every bind of the last position, including when the user scrolls back to it.
        // FavouriteWorkoutsViewModel.loadNextPage ignores extra calls while a page is loading or
        // after the last page.
        if (position == items.size - 1) {
            listener.onLastItemShown()
        }
    }

    class WorkoutHolder(val binding: CollectionWorkoutItemBinding) : RecyclerView.ViewHolder(binding.root)
}
