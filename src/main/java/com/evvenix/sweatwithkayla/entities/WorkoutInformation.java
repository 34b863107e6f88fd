package com.evvenix.sweatwithkayla.entities;

/**
 * What the workout overview needs to open a workout, whichever list it was picked from.
 */
public interface WorkoutInformation {

    long getId();

    String getName();

    /**
     * 0 when the workout belongs to no program.
     */
    long getProgramId();

    String getSubCategoryType();

    boolean isOptional();

    /**
     * A workout of another program than the user's.
     */
    boolean isOtherWorkout();
}
