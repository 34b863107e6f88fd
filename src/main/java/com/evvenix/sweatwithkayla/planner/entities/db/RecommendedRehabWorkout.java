/*
 * Stores one selectable rehabilitation workout as a Room row, with what a list needs to show it:
 * name, counts, estimated duration, image and program name. Rows get their own generated id, so
 * the same workout can be stored more than once.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One of the rehabilitation workouts the user can choose from on a recommended rehab day.
 */
@Entity(tableName = "recommended_rehab_workout")
public class RecommendedRehabWorkout {
    /**
     * With autoGenerate, an entity inserted with id 0 is given the next row id by Room, and that
     * id is what tells rows apart.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    /**
     * This is the workout's own id, not the key, so duplicates of one workout are allowed.
     */
    @ColumnInfo(name = "workout_id")
    private long workoutId;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "section_count")
    private int sectionCount;

    @ColumnInfo(name = "exercise_count")
    private int exerciseCount;

    /**
     * The estimated duration is kept as text as received, not as a number of seconds.
     */
    @ColumnInfo(name = "estimate_duration")
    private String estimateDuration;

    @ColumnInfo(name = "workout_image")
    private String workoutImage;

    @ColumnInfo(name = "program_name")
    private String programName;

    /**
     * The optional flag marks a workout the user may skip.
     */
    @ColumnInfo(name = "optional")
    private boolean optional;

    public RecommendedRehabWorkout() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public String getEstimateDuration() {
        return estimateDuration;
    }

    public void setEstimateDuration(String estimateDuration) {
        this.estimateDuration = estimateDuration;
    }

    public String getWorkoutImage() {
        return workoutImage;
    }

    public void setWorkoutImage(String workoutImage) {
        this.workoutImage = workoutImage;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }
}
