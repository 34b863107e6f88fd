package com.evvenix.sweatwithkayla.planner.utils;

import com.evvenix.sweatwithkayla.globals.GlobalApp;

/**
 * Reads the planner's switches from the user's settings.
 */
public class SettingHelper {

    private SettingHelper() {
    }

    /**
     * Recommended workouts are shown while the "use suggested plan" switch is on.
     */
    public static boolean isRecommendedEnabled() {
        return GlobalApp.getSettings().getSuggestedWeekPlan();
    }
}
