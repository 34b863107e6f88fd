package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;

/**
 * Daily summary goals. The steps goal shares its key and default with UserGoalsUtil; the trophy
 * dates are the ones Global keeps.
 */
public class GlobalSummary {

    private static final int DEFAULT_STEPS_GOAL = 15000;
    private static final String PREF_STEPS_GOAL = "sweat-summary-steps-goal";

    public static int getStepsGoal() {
        return GlobalApp.getSharedPreferences().getInt(PREF_STEPS_GOAL, DEFAULT_STEPS_GOAL);
    }

    public static void setStepsGoal(int goal) {
        GlobalApp.getSharedPreferences().edit().putInt(PREF_STEPS_GOAL, goal).apply();
    }

    public static boolean hasStepGoalTrophyShownToday() {
        return Global.hasStepGoalTrophyShownToday();
    }

    public static void setStepsGoalTrophyShownToday() {
        Global.setStepsGoalTrophyShownToday();
    }

    public static boolean hasWaterGoalTrophyShownToday() {
        return Global.hasWaterGoalTrophyShownToday();
    }

    public static void setWaterGoalTrophyShownToday() {
        Global.setWaterGoalTrophyShownToday();
    }
}
