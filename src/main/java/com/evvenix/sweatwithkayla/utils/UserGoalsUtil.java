/*
 * Stores a steps goal as an int under a fixed key in an encrypted preferences store, which the
 * constructor obtains from the given context. When no goal has been saved yet, reads return 15000.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

public class UserGoalsUtil {

    /**
     * Returned by getStepsGoal whenever no value is stored under the key.
     */
    private static final int DEFAULT_STEPS_GOAL = 15000;
    private static final String PREF_STEPS_GOAL = "sweat-summary-steps-goal";

    private EncryptedSharedPreferences sharedPreferences;

    /**
     * Fetches the store once, so both methods read and write through this same object.
     */
    public UserGoalsUtil(Context context) {
        sharedPreferences = EncryptedSharedPreferences.getPreferences(context);
    }

    public int getStepsGoal() {
        return sharedPreferences.getInt(PREF_STEPS_GOAL, DEFAULT_STEPS_GOAL);
    }

    public void setStepsGoal(int goal) {
        sharedPreferences.edit().putInt(PREF_STEPS_GOAL, goal).apply();
    }
}
