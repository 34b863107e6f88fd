/*
 * Shows a dashboard category's workouts as fixed-width cards in the collection workout item
 * layout. A tap is sent as a sticky event on the default EventBus rather than to a listener. The
 * event carries the workout, the dashboard item, and an attribution built from that item and the
 * category code name. Rows never show the new tag.
 */
package com.evvenix.sweatwithkayla.dashboard.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.items.OpenWorkoutOverviewEvent;
import com.evvenix.sweatwithkayla.databinding.CollectionWorkoutItemBinding;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A horizontal row of a dashboard category's workouts. A tap asks the dashboard to open the
 * workout, naming the dashboard item and category it was picked from.
 */
public class WorkoutCategoryListAdapter extends RecyclerView.Adapter<WorkoutCategoryListAdapter.WorkoutHolder> {
    private final List<WorkoutSummary> workouts;
    /**
     * Passed both as the event's source and inside its attribution.
     */
    private final String dashboardItem;
    private final String categoryCodeName;

    public WorkoutCategoryListAdapter(List<WorkoutSummary> workouts, String dashboardItem, String categoryCodeName) {
        this.workouts = workouts;
        this.dashboardItem = dashboardItem;
        this.categoryCodeName = categoryCodeName;
    }

    @NonNull
    @Override
    public WorkoutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CollectionWorkoutItemBinding binding = CollectionWorkoutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every card gets the same 260dp width. This replaces the layout params from inflation so
        // a horizontal row of cards lines up evenly.
        int width = parent.getResources().getDimensionPixelSize(R.dimen.dimen_260dp);
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WorkoutHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutHolder holder, int position) {
        WorkoutSummary workout = workouts.get(position);
        CollectionWorkoutItemBinding binding = holder.binding;
        binding.workoutDetail.setTopLabel(workout.getTrainerName());
        binding.workoutDetail.setTitle(workout.getName());
        binding.workoutDetail.setDescription(workout.getCardInformation(binding.getRoot().getContext()));
        // Reset on each bind, so a reused holder never shows the tag.
        binding.newTag.setVisibility(android.view.View.GONE);
        Images.loadImage(workout.getImage(), binding.workoutImage, Images.TRANSPARENT_DEFAULT);
        // postSticky keeps the last event of this type in EventBus, so a subscriber that registers
        // after the tap still receives it.
        binding.getRoot().setOnClickListener(v -> EventBus.getDefault().postSticky(
                new OpenWorkoutOverviewEvent(workout, dashboardItem, new DashboardWorkoutAttribution(dashboardItem, categoryCodeName))));
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return workouts == null ? 0 : workouts.size();
    }

    static class WorkoutHolder extends RecyclerView.ViewHolder {
        final CollectionWorkoutItemBinding binding;

        WorkoutHolder(CollectionWorkoutItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
