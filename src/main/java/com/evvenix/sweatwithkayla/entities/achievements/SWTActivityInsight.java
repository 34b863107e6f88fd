/*
 * Holds the activity figures Gson reads from JSON, with each snake_case key mapped onto a field. A
 * count whose key is absent stays 0, and the values can only be read back through the getters.
 */
package com.evvenix.sweatwithkayla.entities.achievements;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's activity at a glance: workouts done, time trained, streaks of active weeks and progress photos.
 */
public class SWTActivityInsight {

    @SerializedName("workouts_completed")
    private int workoutsCompleted;
    @SerializedName("minutes_trained")
    private int minutesTrained;
    @SerializedName("current_streak")
    private int currentStreak;
    @SerializedName("longest_streak")
    private int longestStreak;
    @SerializedName("progress_photos")
    private List<SWTProgressPhoto> progressPhotos;

    public int getWorkoutsCompleted() {
        return workoutsCompleted;
    }

    public int getMinutesTrained() {
        return minutesTrained;
    }

    public int getCurrentStreak() {
        return currentStreak;
    }

    public int getLongestStreak() {
        return longestStreak;
    }

    /**
     * This may be null when progress_photos is absent, unlike the achievement list of
     * SWTAchievementCategory, so callers must check before use.
     */
    public List<SWTProgressPhoto> getProgressPhotos() {
        return progressPhotos;
    }
}
