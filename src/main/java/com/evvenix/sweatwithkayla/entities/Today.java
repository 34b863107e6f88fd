/*
 * A Serializable snapshot of one day's plan: weekday, day and week numbers, workout type,
 * completion flags, food, categories, progress, achievement counts and water amount. Gson fills
 * the three annotated fields from snake_case JSON keys and fills the rest from keys that match
 * their field names. Apart from the two achievement counts, which have getters only, every field
 * has a plain setter and getter with no checks.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Today implements Serializable{
    private boolean looping;

    private String weekday;

    private int day;

    private int wday;

    private String workout_type;

    /**
     * Java serialization of a Today also writes this object and the elements of the two lists when
     * they are set, so FoodToday, CategoryToday and ProgressToday must be Serializable or writing
     * fails with NotSerializableException.
     */
    private FoodToday workout_food;

    private boolean introduction_completed;

    private boolean training_completed;

    private ArrayList<CategoryToday> categories;

    private ArrayList<ProgressToday> progress;

    private int week;

    @SerializedName("steps_achievement_count")
    private int stepsAchievementCount;

    @SerializedName("water_achievement_count")
    private int waterAchievementCount;

    @SerializedName("water_ml")
    private int waterMl;



    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setWday(int wday) {
        this.wday = wday;
    }

    public int getWday() {
        return wday;
    }

    public void setWorkout_type(String workout_type) {
        this.workout_type = workout_type;
    }

    public String getWorkout_type() {
        return workout_type;
    }

    public void setIntroduction_completed(boolean introduction_completed) {
        this.introduction_completed = introduction_completed;
    }

    public boolean getIntroduction_completed() {
        return introduction_completed;
    }

    public void setTraining_completed(boolean training_completed) {
        this.training_completed = training_completed;
    }

    public boolean getTraining_completed() {
        return training_completed;
    }

    public void setCategories(ArrayList<CategoryToday> categories) {
        this.categories = categories;
    }

    /**
     * Returns the live list rather than a copy; it is null until it is set or deserialized.
     */
    public ArrayList<CategoryToday> getCategories() {
        return categories;
    }

    public void setWorkout_food(FoodToday workout_food) {
        this.workout_food = workout_food;
    }

    public FoodToday getWorkout_food() {
        return workout_food;
    }

    public void setProgress(ArrayList<ProgressToday> progress) {
        this.progress = progress;
    }

    public ArrayList<ProgressToday> getProgress() {
        return progress;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWeek() {
        return week;
    }

    public int getStepsAchievementCount() {
        return stepsAchievementCount;
    }

    public int getWaterAchievementCount() {
        return waterAchievementCount;
    }

    public int getWaterMl() {
        return waterMl;
    }

    public void setWaterMl(int waterMl) {
        this.waterMl = waterMl;
    }

    /**
     * Named isLooping while the other boolean getters use the get prefix; Gson reads the field
     * directly either way.
     */
    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
