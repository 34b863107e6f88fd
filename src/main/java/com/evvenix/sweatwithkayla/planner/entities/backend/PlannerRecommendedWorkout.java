/*
 * Gson model of one workout the backend recommends, read-only after parsing except for the week
 * day. PlannerRecommendedWeek.getWorkouts gives a day through setWeekDay to each workout whose day
 * lies outside 1 to 7. The alternate keys let one class read responses that name the id, trainer
 * image and day differently.
 */
package com.evvenix.sweatwithkayla.planner.entities.backend;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;

/**
 * A workout the backend recommends for a planner week. week_day is 1 for Monday to 7 for Sunday.
 */
public class PlannerRecommendedWorkout {
    /**
     * Filled from "workout_id" or from "id"; if a response carries both, Gson keeps the one it
     * reads last.
     */
    @SerializedName(value = "workout_id", alternate = {"id"})
    private long workoutId;

    @SerializedName("name")
    private String name;

    @SerializedName("section_count")
    private int sectionCount;

    @SerializedName("exercise_count")
    private int exerciseCount;

    @SerializedName("sub_category_type")
    private String subCategoryType;

    /**
     * Used only as the fallback source of the subcategory code in getSubCategoryType.
     */
    @SerializedName("category")
    private Category category;

    @SerializedName(value = "trainer_image", alternate = {"trainer_profile_image"})
    private String trainerImage;

    @SerializedName("trainer_name")
    private String trainerName;

    @SerializedName("program_id")
    private long programId;

    @SerializedName("optional")
    private boolean optional;

    /**
     * Stays 0 when neither key is present. Any value outside 1 to 7, such as 0, makes
     * PlannerRecommendedWeek assign a day from its spread order.
     */
    @SerializedName(value = "week_day", alternate = {"day"})
    private int weekDay;

    public long getWorkoutId() {
        return workoutId;
    }

    public String getName() {
        return name;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    /**
     * Falls back to the category code when the backend sends no subcategory.
     */
    public String getSubCategoryType() {
        // Returns null only when both the subcategory and the category are missing.
        if (subCategoryType == null && category != null) {
            return category.getCodeName();
        }
        return subCategoryType;
    }

    public String getTrainerImage() {
        return trainerImage;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public long getProgramId() {
        return programId;
    }

    public boolean isOptional() {
        return optional;
    }

    public int getWeekDay() {
        return weekDay;
    }

    /**
     * Called by PlannerRecommendedWeek.getWorkouts to replace a missing or out-of-range day.
     */
    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }
}
