package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sign-up milestones of the older sign-up screens, recorded with Firebase Analytics: a trial
 * started, a subscription bought, or sign-up finished without the paywall.
 */
public class FirebaseTraking {

    private static final String EVENT_COMPLETE_LOGIN_NO_PAYWALL = "complete_login_no_paywall";
    private static final String PARAMETER_METHOD_TRIAL = "trial";

    public static void completeTrialSignup(Context context) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, PARAMETER_METHOD_TRIAL);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    public static void purchase(Context context, float price, String currency) {
        FirebaseTracking.purchase(context, price, currency);
    }

    public static void completeLoginNoPaywall(Context context) {
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_COMPLETE_LOGIN_NO_PAYWALL, new Bundle());
    }
}
