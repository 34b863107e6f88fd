package com.evvenix.sweatwithkayla.planner.entities.backend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One program week of recommendations: its workouts, the weekdays of its rehab sessions and the
 * rehab level.
 */
public class PlannerRecommendedWeek {
    @SerializedName("week")
    private int week;

    @SerializedName("workouts")
    private List<PlannerRecommendedWorkout> workouts;

    @SerializedName("rehab_ids")
    private List<Integer> rehabIds;

    @SerializedName("level")
    private int level;

    public int getWeek() {
        return week;
    }

    /**
     * Workouts the backend gives no weekday are spread over the week in the order they come:
     * Monday, Wednesday, Friday, then Tuesday, Thursday, Saturday, Sunday.
     */
    public List<PlannerRecommendedWorkout> getWorkouts() {
        if (workouts == null) {
            return new ArrayList<>();
        }
        int[] spread = {1, 3, 5, 2, 4, 6, 7};
        int position = 0;
        for (PlannerRecommendedWorkout workout : workouts) {
            if (workout.getWeekDay() < 1 || workout.getWeekDay() > 7) {
                workout.setWeekDay(spread[position % spread.length]);
            }
            position++;
        }
        return workouts;
    }

    public List<Integer> getRehabIds() {
        return rehabIds == null ? new ArrayList<>() : rehabIds;
    }

    public int getLevel() {
        return level;
    }
}
