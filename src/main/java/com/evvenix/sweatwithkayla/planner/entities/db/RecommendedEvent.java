/*
 * Keeps the planner's recommended workouts and rehab days as two lists. Each list starts empty,
 * and a setter given null stores a new empty list instead, so the getters never return null.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored recommendations the planner shows: the workouts and the rehab days.
 */
public class RecommendedEvent {
    /**
     * The getters return these lists themselves, so adding to a returned list changes this object.
     */
    private List<RecommendedWorkout> workouts = new ArrayList<>();
    private List<RecommendedRehab> rehabs = new ArrayList<>();

    public List<RecommendedWorkout> getWorkouts() {
        return workouts;
    }

    public void setWorkouts(List<RecommendedWorkout> workouts) {
        this.workouts = workouts == null ? new ArrayList<>() : workouts;
    }

    public List<RecommendedRehab> getRehabs() {
        return rehabs;
    }

    public void setRehabs(List<RecommendedRehab> rehabs) {
        this.rehabs = rehabs == null ? new ArrayList<>() : rehabs;
    }
}
