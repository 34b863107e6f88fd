/*
 * Stores one recommended workout for one day as a Room row, built from a backend recommendation
 * placed on its weekday in a given week. The five-column primary key lets the same workout be
 * recommended on several days, or in several subcategories on one day. getKey gives a key per
 * program, workout, date and subcategory, while getMappingKey groups rows by workout, or all
 * rehabilitation rows under the rehab key. The building constructor computes the key last, after
 * every field it reads has been set.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

import java.util.Locale;

/**
 * A workout the program recommends for one day of a planner week. enabled follows the user's
 * setting for recommendations; hidden is set when the user removes the recommendation.
 */
@Entity(tableName = "recommended_workout", primaryKeys = {"workout_id", "year", "month", "day", "subcategory_type"})
public class RecommendedWorkout {
    // workout_id, year, month, day and subcategory_type together identify a row.
    @ColumnInfo(name = "workout_id")
    private long workoutId;

    @ColumnInfo(name = "section_count")
    private int sectionCount;

    @ColumnInfo(name = "exercise_count")
    private int exerciseCount;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "day")
    private int day;

    @ColumnInfo(name = "month")
    private int month;

    @ColumnInfo(name = "year")
    private int year;

    @ColumnInfo(name = "week")
    private int week;

    @ColumnInfo(name = "trainerProfile")
    private String trainerProfile;

    // subcategory_type is part of the primary key, and Room requires a non-null String for a key
    // column, so null is turned into "" wherever this field is set.
    @NonNull
    @ColumnInfo(name = "subcategory_type")
    private String subCategoryType;

    @ColumnInfo(name = "enabled")
    private boolean enabled;

    @ColumnInfo(name = "hidden")
    private boolean hidden;

    @ColumnInfo(name = "optional")
    private boolean optional;

    @ColumnInfo(name = "program_id")
    private long programId;

    @ColumnInfo(name = "recommendation_key")
    private String recommendationKey;

    public RecommendedWorkout() {
        // The empty default means a row created by Room through this constructor already has a
        // non-null key column.
        subCategoryType = "";
    }

    /**
     * Places the recommendation on the weekday the backend gives it within the week that contains
     * weekStartDate.
     */
    @Ignore
    public RecommendedWorkout(long weekStartDate, boolean enabled, PlannerRecommendedWorkout recommendedWorkout, int week) {
        // The weekday comes from the backend and is resolved against the week that contains
        // weekStartDate.
        long date = DateHelper.dateInWeek(weekStartDate, recommendedWorkout.getWeekDay());
        this.workoutId = recommendedWorkout.getWorkoutId();
        this.sectionCount = recommendedWorkout.getSectionCount();
        this.exerciseCount = recommendedWorkout.getExerciseCount();
        this.name = recommendedWorkout.getName();
        this.trainerProfile = recommendedWorkout.getTrainerImage();
        // Null is stored as "" to keep the primary key column non-null.
        this.subCategoryType = recommendedWorkout.getSubCategoryType() == null ? "" : recommendedWorkout.getSubCategoryType();
        this.optional = recommendedWorkout.isOptional();
        this.programId = recommendedWorkout.getProgramId();
        this.year = DateHelper.getYear(date);
        this.month = DateHelper.getMonth(date);
        this.day = DateHelper.getDay(date);
        this.week = week;
        this.enabled = enabled;
        this.hidden = false;
        // This must come after programId, workoutId, the date and subCategoryType are set, since
        // getKey formats all of them.
        this.recommendationKey = getKey();
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getTrainerProfile() {
        return trainerProfile;
    }

    public void setTrainerProfile(String trainerProfile) {
        this.trainerProfile = trainerProfile;
    }

    @NonNull
    public String getSubCategoryType() {
        return subCategoryType;
    }

    public void setSubCategoryType(@NonNull String subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getRecommendationKey() {
        return recommendationKey;
    }

    public void setRecommendationKey(String recommendationKey) {
        this.recommendationKey = recommendationKey;
    }

    /**
     * The same workout is recommended once per week and weekday, so those make the key.
     */
    public String getKey() {
        // With programId 12, workoutId 345, year 987, month 6, day 5 and subCategoryType "", this
        // gives "workout_12_345_09870605_" (the trailing underscore stays when the subcategory is
        // empty).
        return String.format(Locale.ROOT, "workout_%d_%d_%04d%02d%02d_%s", programId, workoutId, year, month, day, subCategoryType);
    }

    public String getMappingKey() {
        // The mapping key ignores the date and program, so every day's recommendation of one
        // workout maps to the same key.
        return mappingKey(workoutId, subCategoryType);
    }

    public long getTimeStamp() {
        return DateHelper.getTimeStamp(year, month, day);
    }

    public static String mappingKey(long workoutId, String subCategoryType) {
        // The subcategory is matched ignoring case, so "Rehabilitation" also maps to "rehab",
        // whatever the workout id. Any other value, including "", gives "workout_" plus the id,
        // e.g. "workout_345".
        if ("rehabilitation".equalsIgnoreCase(subCategoryType)) {
            return RecommendedRehab.MAPPING_KEY;
        }
        return "workout_" + workoutId;
    }
}
