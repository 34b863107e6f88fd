/*
 * Binds a list of workout summaries to rows inflated from the collection workout item layout and
 * hands each tap to the WorkoutTapListener given at construction. RecyclerView calls
 * onCreateViewHolder to inflate an empty row, then onBindViewHolder to fill it from the workout at
 * that position. The WorkoutType chosen by the caller decides two things: whether the top label
 * shows the trainer or the program, and whether the new tag may appear. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.evvenix.sweatwithkayla.dashboard.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.CollectionWorkoutItemBinding;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.List;

/**
 * The workouts of a collection or of another program, one row each with the workout's picture,
 * name and details. A workout not done yet is tagged as new in a collection.
 */
public class CollectionWorkoutListAdapter extends RecyclerView.Adapter<CollectionWorkoutListAdapter.WorkoutHolder> {

    /**
     * OTHER_PROGRAM_WORKOUT labels rows with the trainer's name. COLLECTION_WORKOUT labels them
     * with the program's name and is the only type that can show the new tag.
     */
    public enum WorkoutType {
        COLLECTION_WORKOUT,
        OTHER_PROGRAM_WORKOUT
    }

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to read
     * it.
     */
    private final List<WorkoutSummary> workouts;
    private final WorkoutType workoutType;
    private final WorkoutTapListener tapListener;

    public CollectionWorkoutListAdapter(List<WorkoutSummary> workouts, WorkoutType workoutType, WorkoutTapListener tapListener) {
        this.workouts = workouts;
        this.workoutType = workoutType;
        this.tapListener = tapListener;
    }

    @NonNull
    @Override
    public WorkoutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        return new WorkoutHolder(CollectionWorkoutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutHolder holder, int position) {
        WorkoutSummary workout = workouts.get(position);
        CollectionWorkoutItemBinding binding = holder.binding;
        binding.workoutDetail.setTitle(workout.getName());
        binding.workoutDetail.setDescription(workout.getCardInformation(binding.getRoot().getContext()));
        binding.workoutDetail.setTopLabel(workoutType == WorkoutType.OTHER_PROGRAM_WORKOUT ? workout.getTrainerName() : workout.getProgramName());
        // Set on every bind because holders are reused: a recycled row would otherwise keep the
        // tag of its previous workout. For example, a completed collection workout, or any workout
        // of another program, gets GONE.
        binding.newTag.setVisibility(workoutType == WorkoutType.COLLECTION_WORKOUT && !workout.isCompleted()
                ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.newTag.setText(R.string.new_tag);
        Images.loadImage(workout.getImage(), binding.workoutImage, Images.TRANSPARENT_DEFAULT);
        // The lambda captures this bind's workout and replaces the listener of the row's previous
        // workout.
        binding.getRoot().setOnClickListener(v -> tapListener.onWorkoutTapped(workout));
    }

    @Override
    public int getItemCount() {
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
