/*
 * Holds a named group of challenge workout summaries, exposed only through getters.
 */
package com.evvenix.sweatwithkayla.entities;

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;

import java.util.ArrayList;

/**
 * A group of challenge workouts of a program.
 */
public class ProgramChallenge {

    private long id;
    private String name;
    private ArrayList<WorkoutSummary> challenges;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null.
     */
    public ArrayList<WorkoutSummary> getChallenges() {
        // When the field is null, each call returns a new empty list, so items added to it are not
        // kept.
        return challenges == null ? new ArrayList<>() : challenges;
    }
}
