package com.evvenix.sweatwithkayla.dashboard.items;

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

/**
 * Asks the dashboard to open a workout's overview. Posted sticky, so a dashboard that registers
 * after the tap still handles it.
 */
public class OpenWorkoutOverviewEvent {
    private final WorkoutSummary workout;
    private final String dashboardItem;
    private final DashboardWorkoutAttribution dashboardWorkoutAttribution;

    public OpenWorkoutOverviewEvent(WorkoutSummary workout, String dashboardItem, DashboardWorkoutAttribution dashboardWorkoutAttribution) {
        this.workout = workout;
        this.dashboardItem = dashboardItem;
        this.dashboardWorkoutAttribution = dashboardWorkoutAttribution;
    }

    public WorkoutSummary getWorkout() {
        return workout;
    }

    public String getDashboardItem() {
        return dashboardItem;
    }

    public DashboardWorkoutAttribution getDashboardWorkoutAttribution() {
        return dashboardWorkoutAttribution;
    }
}
