/*
 * Holds one day of the planner timeline: its date, the workouts added to it and its step count
 * against the step goal. Steps and goal start at 0 until they are set.
 */
package com.evvenix.sweatwithkayla.planner.entities.ui;

import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the planner timeline: its workouts in time order and its steps against the goal.
 */
public class TimelineDay {
    public final int year;
    public final int month;
    public final int day;
    /**
     * The list is only appended to and never sorted here, so callers must add workouts in time
     * order. getTimelineWorkouts returns this list itself, not a copy.
     */
    private final List<TimelineWorkout> timelineWorkouts = new ArrayList<>();
    private int steps;
    private int stepGoal;

    public TimelineDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public List<TimelineWorkout> getTimelineWorkouts() {
        return timelineWorkouts;
    }

    public void addTimelineWorkout(TimelineWorkout timelineWorkout) {
        timelineWorkouts.add(timelineWorkout);
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}
