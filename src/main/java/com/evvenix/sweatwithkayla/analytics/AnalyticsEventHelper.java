package com.evvenix.sweatwithkayla.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Named app events with string attributes, logged to Answers and to Firebase Analytics, and the
 * purchase event of a subscription bought through Google Play.
 */
public class AnalyticsEventHelper {

    public static final String ONBOARDING_SWEAT = "Sweat onboarding program";
    public static final String CHANGE_PROGRAM_SWEAT = "Sweat change program";
    public static final String START_WORKOUT_SWEAT = "Sweat start workout";

    public static final String CUSTOM_ATTRIBUTE_VERSION = "version";
    public static final String CUSTOM_ATTRIBUTE_TRAINER = "trainer";
    public static final String CUSTOM_ATTRIBUTE_NEW_TRAINER = "new_trainer";
    public static final String CUSTOM_ATTRIBUTE_WORKOUT = "workout";

    private static final String PARAMETER_SOURCE = "source";

    /**
     * Firebase Analytics allows at most 40 characters in a name and 100 in a string value, and
     * names of letters, digits and underscores only.
     */
    private static final int FIREBASE_MAX_NAME_LENGTH = 40;
    private static final int FIREBASE_MAX_VALUE_LENGTH = 100;

    @SafeVarargs
    public static void logAnalyticsEvent(Context context, String eventName, Pair<String, String>... attributes) {
        CustomEvent answersEvent = new CustomEvent(eventName);
        for (Pair<String, String> attribute : attributes) {
            answersEvent.putCustomAttribute(attribute.first, String.valueOf(attribute.second));
        }
        Answers.getInstance().logCustom(answersEvent);
        logFirebaseEvent(context, eventName, attributes);
    }

    /**
     * The event under a name Firebase takes, its string values cut to Firebase's length.
     */
    @SafeVarargs
    public static void logFirebaseEvent(Context context, String eventName, Pair<String, String>... attributes) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Pair<String, String> attribute : attributes) {
            String value = String.valueOf(attribute.second);
            bundle.putString(firebaseName(attribute.first),
                    value.length() > FIREBASE_MAX_VALUE_LENGTH ? value.substring(0, FIREBASE_MAX_VALUE_LENGTH) : value);
        }
        firebaseAnalytics.logEvent(firebaseName(eventName), bundle);
    }

    @SafeVarargs
    public static void logEvent(Context context, String eventName, Pair<String, String>... attributes) {
        logAnalyticsEvent(context, eventName, attributes);
    }

    public static void logPurchase(GooglePlan plan, Context context) {
        logPurchase(plan, context, context != null ? context.getClass().getSimpleName() : null);
    }

    /**
     * @param source the screen the purchase was made on
     */
    public static void logPurchase(GooglePlan plan, String source) {
        logPurchase(plan, GlobalApp.getApplicationContext(), source);
    }

    /**
     * Logs Firebase's purchase event with the plan's billed price, currency and id. Nothing is
     * logged without a plan.
     */
    private static void logPurchase(GooglePlan plan, Context context, String source) {
        if (plan == null) {
            return;
        }
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(context);
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, plan.getId());
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, plan.getBilledPriceAmount());
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, plan.getCurrency());
        if (source != null) {
            bundle.putString(PARAMETER_SOURCE, source);
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    private static FirebaseAnalytics getFirebaseAnalytics(Context context) {
        if (context != null) {
            return FirebaseAnalytics.getInstance(context.getApplicationContext());
        }
        return GlobalApp.getFirebaseAnalytics();
    }

    /**
     * "APP-RATING Continue" becomes "APP_RATING_Continue".
     */
    private static String firebaseName(String name) {
        String cleaned = name.trim().replaceAll("[^A-Za-z0-9_]", "_");
        return cleaned.length() > FIREBASE_MAX_NAME_LENGTH ? cleaned.substring(0, FIREBASE_MAX_NAME_LENGTH) : cleaned;
    }
}
