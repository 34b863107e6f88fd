package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.utils.CalendarUtils;

/**
 * Daily health goals and whether each goal's trophy was awarded today. The steps goal is the
 * summary's; water is in millilitres and distance in metres, as the metrics screens read them.
 */
public class GlobalHealth {

    private static final String PREFS_WATER_GOAL = "health_water_goal_ml";
    private static final String PREFS_DISTANCE_GOAL = "health_distance_goal_m";
    private static final String PREFS_STEP_GOAL_AWARDED = "health_step_goal_awarded_date";
    private static final String PREFS_WATER_GOAL_AWARDED = "health_water_goal_awarded_date";
    private static final String PREFS_DISTANCE_GOAL_AWARDED = "health_distance_goal_awarded_date";

    // the 2000 ml the water glass of the summary fills to
    private static final int DEFAULT_WATER_GOAL = 2000;
    private static final int DEFAULT_DISTANCE_GOAL = 5000;

    private static boolean sNeedsRefresh;

    public static int getStepGoal() {
        return GlobalSummary.getStepsGoal();
    }

    public static int getStepsGoal() {
        return GlobalSummary.getStepsGoal();
    }

    public static float getWaterGoal() {
        return GlobalApp.getSharedPreferences().getInt(PREFS_WATER_GOAL, DEFAULT_WATER_GOAL);
    }

    public static float getDistanceGoal() {
        return GlobalApp.getSharedPreferences().getInt(PREFS_DISTANCE_GOAL, DEFAULT_DISTANCE_GOAL);
    }

    public static void setWaterGoal(float millilitres) {
        GlobalApp.getSharedPreferences().edit().putInt(PREFS_WATER_GOAL, Math.round(millilitres)).apply();
    }

    public static void setDistanceGoal(float metres) {
        GlobalApp.getSharedPreferences().edit().putInt(PREFS_DISTANCE_GOAL, Math.round(metres)).apply();
    }

    public static boolean isStepGoalAwarded() {
        return awardedToday(PREFS_STEP_GOAL_AWARDED);
    }

    public static void markStepGoalAwarded() {
        markAwarded(PREFS_STEP_GOAL_AWARDED);
    }

    public static boolean isWaterGoalAwarded() {
        return awardedToday(PREFS_WATER_GOAL_AWARDED);
    }

    public static void markWaterGoalAwarded() {
        markAwarded(PREFS_WATER_GOAL_AWARDED);
    }

    public static boolean isDistanceGoalAwarded() {
        return awardedToday(PREFS_DISTANCE_GOAL_AWARDED);
    }

    public static void markDistanceGoalAwarded() {
        markAwarded(PREFS_DISTANCE_GOAL_AWARDED);
    }

    /**
     * A pending request to reload the health data; held in memory only.
     */
    public static boolean needsRefresh() {
        return sNeedsRefresh;
    }

    public static void setNeedsRefresh(boolean needsRefresh) {
        sNeedsRefresh = needsRefresh;
    }

    // an award counts for the day it was stored on, so each trophy can be won once a day
    private static boolean awardedToday(String key) {
        long awardedAt = GlobalApp.getSharedPreferences().getLong(key, 0L);
        return awardedAt > 0 && CalendarUtils.isSameDay(System.currentTimeMillis(), awardedAt);
    }

    private static void markAwarded(String key) {
        GlobalApp.getSharedPreferences().edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
