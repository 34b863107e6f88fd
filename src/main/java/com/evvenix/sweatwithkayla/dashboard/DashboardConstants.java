/*
 * Holds two dashboard feature flags, both set to false, and a static default SharedPreferences
 * that stays null until init is called with a Context.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DashboardConstants {

    public static final boolean SHOW_MESSAGE = false;
    public static final boolean SHOW_ALERT = false;

    private static SharedPreferences mDefaultSharedPreferences;

    public static void init(Context context) {
        mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
