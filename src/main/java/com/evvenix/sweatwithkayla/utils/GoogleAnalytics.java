/*
 * logEvent turns a category/action/label triple into a Firebase event. The action, with disallowed
 * characters replaced and its length capped, becomes the event name, and category and label become
 * length-capped parameters. logScreen sends a standard screen_view. Both drop the call when the
 * context is null and keep no state.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Category/action/label events and screen views of the older screens, recorded with Firebase
 * Analytics: the action is the event name, category and label its parameters.
 */
public class GoogleAnalytics {

    private static final String PARAMETER_CATEGORY = "category";
    private static final String PARAMETER_LABEL = "label";
    /**
     * Event names longer than this are cut to their first 40 characters.
     */
    private static final int FIREBASE_MAX_NAME_LENGTH = 40;
    /**
     * Cap for the category and label values.
     */
    private static final int FIREBASE_MAX_VALUE_LENGTH = 100;

    public static void logEvent(Context context, String category, String action, String label) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PARAMETER_CATEGORY, truncate(category));
        bundle.putString(PARAMETER_LABEL, truncate(label));
        // Every character other than an ASCII letter, digit or underscore becomes an underscore,
        // e.g. "Tap Start-Workout" becomes "Tap_Start_Workout". The action must not be null
        // because, unlike category and label, it does not go through String.valueOf.
        String name = action.replaceAll("[^A-Za-z0-9_]", "_");
        FirebaseAnalytics.getInstance(context).logEvent(
                name.length() > FIREBASE_MAX_NAME_LENGTH ? name.substring(0, FIREBASE_MAX_NAME_LENGTH) : name, bundle);
    }

    public static void logScreen(Context context, String screenName) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    private static String truncate(String value) {
        // String.valueOf turns a null into the four-letter text "null", so a missing label is
        // still sent as a value.
        String text = String.valueOf(value);
        // A 150-character label keeps its first 100 characters.
        return text.length() > FIREBASE_MAX_VALUE_LENGTH ? text.substring(0, FIREBASE_MAX_VALUE_LENGTH) : text;
    }
}
