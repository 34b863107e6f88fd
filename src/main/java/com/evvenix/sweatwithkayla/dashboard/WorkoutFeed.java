/*
 * A dashboard entry for one sub-category's workouts that shows the first unfinished workout, or
 * the last completed one when redo is set. getName, getId and isOptional all go through
 * getNextAvailable, so their results depend on the list and the redo flag at the moment of the
 * call. isCompleted and getCompleteText both rely on the last completed workout in list order. The
 * static flags are shared by all feeds and are not read in this class.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.WorkoutContent;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class WorkoutFeed {

    public static boolean completeHighLevelExerciseToday;
    public static boolean isCategoryComplete;
    public static boolean isRestingToday;

    List<WorkoutContent> workouts;
    String subCategoryCode;
    boolean redoWorkout;
    public boolean isOptional;
    String categoryCode;
    String tag;
    long programId;
    boolean isCompleted;
    int dividerColorResource;

    public WorkoutFeed() {

    }

    /**
     * subCategoryCode comes from the first workout's category type; an empty list leaves it null.
     */
    public WorkoutFeed(List<WorkoutContent> workouts, long programId, String categoryCode) {
        this.workouts = workouts;
        this.programId = programId;
        this.categoryCode = categoryCode;
        if (!workouts.isEmpty()) {
            this.subCategoryCode = workouts.get(0).getCategoryType();
        }
    }

    /**
     * The workouts list must not be empty. With redo set and nothing completed, the result is
     * null. For example, with A done and B and C not done, the result is B; when all three are
     * done, C is returned.
     */
    private WorkoutContent getNextAvailable() {
        if (redoWorkout) {
            return getLastCompletedWorkout();
        }

        for (WorkoutContent workout : workouts) {
            if (!workout.isCompleted()) return workout;
        }

        // If they have all finished then return last as ghost
        return workouts.get(workouts.size() - 1);
    }

    public String getName() {
        return getNextAvailable().getName();
    }

    public long getId() {
        return getNextAvailable().getId();
    }

    /**
     * The whole list is scanned, so the last completed workout by position wins, not the most
     * recent one by time.
     */
    public WorkoutContent getLastCompletedWorkout() {
        WorkoutContent lastCompleted = null;
        for (WorkoutContent workout : workouts) {
            if (workout.isCompleted()) lastCompleted = workout;
        }

        return lastCompleted;
    }

    public boolean isOptional() {
        return getNextAvailable().isOptional();
    }

    public boolean isCompleted() {
        return getLastCompletedWorkout() != null;
    }

    public boolean isMultiple() {
        return workouts.size() > 1;
    }

    /**
     * Passing true makes getNextAvailable return the last completed workout instead of the next
     * unfinished one.
     */
    public void redo(boolean completed) {
        redoWorkout = completed;
    }

    public long getProgramId() {
        return programId;
    }

    public String getSubCategoryCode() {
        return subCategoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getDividerColor(Context context) {
        return context.getResources().getColor(dividerColorResource);
    }

    public void setDividerColorResource(int dividerColorResource) {
        this.dividerColorResource = dividerColorResource;
    }

    /**
     * Returns an empty string when nothing is completed; otherwise it returns the completed label,
     * a bullet, the completion day and the time.
     */
    public String getCompleteText(Context context) {
        WorkoutContent lastCompletedWorkout = getLastCompletedWorkout();
        String completeText = "";
        if (lastCompletedWorkout != null) {
            // completed_at is multiplied by 1000 because Date takes milliseconds, so a value of 90
            // becomes 90,000 ms.
            Date completedAt = new Date(lastCompletedWorkout.getCompleted_at() * 1000L);

            completeText =  context.getString(R.string.completed)
                    + " \u2022 "
                    + DateTimeUtils.getDay(context, lastCompletedWorkout.getCompleted_day()) + ", "
                    + DateTimeUtils.getTime(completedAt);
        }

        return completeText;
    }
}
