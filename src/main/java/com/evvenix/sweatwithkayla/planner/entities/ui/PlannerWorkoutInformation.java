/*
 * Holds what is needed to open a planner workout: its id, name, program, subcategory and the
 * optional and other-workout flags. It can be built from separate values or from a
 * TimelineWorkout, and it answers the WorkoutInformation getters. Its fields cross Parcels as Gson
 * JSON through PlannerWorkoutInformation$$Parcelable.
 */
package com.evvenix.sweatwithkayla.planner.entities.ui;

import com.evvenix.sweatwithkayla.entities.WorkoutInformation;
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout;

import org.parceler.Parcel;

/**
 * What the overview screens need to open a workout picked on the planner.
 */
@Parcel
public class PlannerWorkoutInformation implements WorkoutInformation {
    long id;
    String name;
    long programId;
    String subCategoryType;
    boolean optional;
    boolean otherWorkout;

    /**
     * The no-argument constructor lets Parceler create an empty instance.
     */
    public PlannerWorkoutInformation() {
    }

    public PlannerWorkoutInformation(long id, String name, long programId, String subCategoryType, boolean optional) {
        this.id = id;
        this.name = name;
        this.programId = programId;
        // A null subcategory is stored as "", so getSubCategoryType never returns null from either
        // building constructor.
        this.subCategoryType = subCategoryType == null ? "" : subCategoryType;
        this.optional = optional;
        // This constructor always marks the workout as not an other-workout. Only the
        // TimelineWorkout constructor copies that flag.
        this.otherWorkout = false;
    }

    public PlannerWorkoutInformation(TimelineWorkout timelineWorkout) {
        this.id = timelineWorkout.getWorkoutId();
        this.name = timelineWorkout.getWorkoutName();
        this.programId = timelineWorkout.getProgramId();
        this.subCategoryType = timelineWorkout.getSubCategoryType() == null ? "" : timelineWorkout.getSubCategoryType();
        this.optional = timelineWorkout.isOptional();
        this.otherWorkout = timelineWorkout.isOtherWorkout();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getProgramId() {
        return programId;
    }

    @Override
    public String getSubCategoryType() {
        return subCategoryType;
    }

    @Override
    public boolean isOptional() {
        return optional;
    }

    @Override
    public boolean isOtherWorkout() {
        return otherWorkout;
    }
}
