package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.util.Pair;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Sign-up funnel events of the welcome, login and sign-up screens. The A and B names tell the two
 * sign-up flows apart (B is the new trial sign-up). Each event is logged to Answers and to
 * Firebase Analytics with the same attributes.
 */
public class AnalyticsEventHelper {

    public static final String START_WELCOME_TOUR = "Start Welcome Tour";
    public static final String FINISHED_WELCOME_TOUR = "Finished Welcome Tour";
    public static final String START_EMAIL_LOGIN_CLICKED_A = "Start Email Login Clicked A";
    public static final String START_EMAIL_FIELDS_COMPLETE_A = "Start Email Fields Complete A";
    public static final String START_FACEBOOK_LOGIN_CLICKED_A = "Start Facebook Login Clicked A";
    public static final String START_SIGNUP_A = "Start Signup A";
    public static final String START_SIGNUP_B = "Start Signup B";
    public static final String START_FACEBOOK_SIGNUP_A = "Start Facebook Signup A";
    public static final String START_FACEBOOK_SIGNUP_B = "Start Facebook Signup B";
    public static final String SAVED_EMAIL_FORM_SIGNUP_A = "Saved Email Form Signup A";
    public static final String COMPLETED_EMAIL_SIGNUP_A = "Completed Email Signup A";
    public static final String COMPLETED_FORM_SIGNUP_A = "Completed Form Signup A";
    public static final String COMPLETED_FORM_SIGNUP_B = "Completed Form Signup B";
    public static final String STARTED_PAYMENT_SIGNUP_A = "Started Payment Signup A";
    public static final String STARTED_PAYMENT_SIGNUP_B = "Started Payment Signup B";
    public static final String COMPLETED_SIGNUP_A = "Completed Signup A";
    public static final String COMPLETED_SIGNUP_B = "Completed Signup B";

    public static final String CUSTOM_ATTRIBUTE_VERSION = "version";
    public static final String CUSTOM_ATTRIBUTE_LOGIN_TYPE = "login_type";
    public static final String CUSTOM_ATTRIBUTE_COUNTRY = "country";
    public static final String CUSTOM_ATTRIBUTE_PRODUCT = "product";

    @SafeVarargs
    public static void logCrashlyticsEvent(String eventName, Pair<String, String>... attributes) {
        CustomEvent event = new CustomEvent(eventName);
        for (Pair<String, String> attribute : attributes) {
            event.putCustomAttribute(attribute.first, String.valueOf(attribute.second));
        }
        Answers.getInstance().logCustom(event);
    }

    @SafeVarargs
    public static void logFirebaseEvent(Context context, String eventName, Pair<String, String>... attributes) {
        if (context == null) {
            return;
        }
        com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper.logFirebaseEvent(context, eventName, attributes);
    }
}
