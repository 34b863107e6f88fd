/*
 * Joins a group name, the localized week string and a week number with single spaces to form a
 * label.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;

public class OnBoardingUtil {
    public static final String SURVEY_TARGET_TYPE = "WorkoutGroup";

    public static String buildWeekLabel(String groupName, int week, Context context) {
        return groupName + " " + context.getString(R.string.week) + " " + week;
    }
}
