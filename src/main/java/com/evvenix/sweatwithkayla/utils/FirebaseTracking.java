/*
 * Each public method drops the event when the context is null; otherwise it packs its parameters
 * into a Bundle and passes them, under a fixed event name, to the FirebaseAnalytics instance for
 * that context. The methods keep no state of their own and can be called in any order.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen views, purchases and the older sign-up screens' milestones (a trial started, sign-up
 * finished without the paywall) recorded with Firebase Analytics.
 */
public class FirebaseTracking {

    /**
     * A custom event name, not one of Firebase's predefined events, and sent with no parameters.
     */
    private static final String EVENT_COMPLETE_LOGIN_NO_PAYWALL = "complete_login_no_paywall";
    /**
     * The METHOD value of the SIGN_UP event, which marks these sign-ups as trials.
     */
    private static final String PARAMETER_METHOD_TRIAL = "trial";

    public static void logScreen(Context context, String screenName) {
        // Without a context no FirebaseAnalytics instance can be fetched, so the event is silently
        // lost.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public static void purchase(Context context, float price, String currency) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The float price is widened to a double, so 9.99f arrives as 9.989999771118164.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    public static void completeTrialSignup(Context context) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, PARAMETER_METHOD_TRIAL);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    public static void completeLoginNoPaywall(Context context) {
        if (context == null) {
            return;
        }
        // The empty Bundle sends the event with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_COMPLETE_LOGIN_NO_PAYWALL, new Bundle());
    }
}
