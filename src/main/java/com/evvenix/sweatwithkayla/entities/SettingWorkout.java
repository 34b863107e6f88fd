package com.evvenix.sweatwithkayla.entities;

import java.util.ArrayList;

/**
 * One workout group of the current week as the completed and incompleted workout lists return it:
 * the group's id (1 resistance, 2 or 4 recovery, 5 or 8 cardio, 9 challenge), its name and its
 * workout contents.
 */
public class SettingWorkout {

    private int id;
    private String name;
    private ArrayList<WorkoutContent> workout_contents;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<WorkoutContent> getWorkout_contents() {
        return workout_contents;
    }
}
