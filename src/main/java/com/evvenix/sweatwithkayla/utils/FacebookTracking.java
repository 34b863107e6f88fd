/*
 * Builds a Bundle of parameters for each funnel event and hands it to one private logEvent,
 * together with the event name and a value to sum; logEvent decides whether the event is sent. The
 * overloads without a Context pass the application context from GlobalApp, and a null context
 * there ends in the log rather than in an error.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.os.Bundle;

import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

/**
 * Purchase-funnel events for Facebook's app events: add to cart, checkout started and
 * registration completed (a trial or subscription bought). Events are only sent once the Facebook
 * SDK has been initialised; before that they are written to the local log.
 */
public class FacebookTracking {

    private static final String TAG = "FacebookTracking";

    /**
     * The price goes in as the value to sum, and the currency and content type become the event's
     * parameters.
     */
    public static void addToCart(Context context, float price, String currency, String contentType) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        logEvent(context, AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, parameters);
    }

    public static void addToCart(float price, String currency, String contentType) {
        addToCart(GlobalApp.getApplicationContext(), price, currency, contentType);
    }

    /**
     * Add to cart for a store product, its id as the content id.
     */
    public static void logAddToCart(double price, String currency, String productId) {
        // Unlike addToCart, this tags the product by content id rather than content type, and
        // passes the price on as a double without narrowing it to float.
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
        logEvent(GlobalApp.getApplicationContext(), AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, parameters);
    }

    public static void initiateCheckout(Context context) {
        // Checkout has no value and no parameters, so zero and an empty Bundle are passed.
        logEvent(context, AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, 0, new Bundle());
    }

    public static void initiateCheckout() {
        initiateCheckout(GlobalApp.getApplicationContext());
    }

    public static void completeRegistration(Context context, float price, String currency, String contentType) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        logEvent(context, AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, price, parameters);
    }

    public static void completeRegistration(float price, String currency, String contentType) {
        completeRegistration(GlobalApp.getApplicationContext(), price, currency, contentType);
    }

    private static void logEvent(Context context, String eventName, double valueToSum, Bundle parameters) {
        // Checks both the context and the SDK state; if either check fails, the event goes to
        // LogUtils with its name, value and Bundle.
        if (context == null || !FacebookSdk.isInitialized()) {
            LogUtils.log(TAG, eventName + " " + valueToSum + " " + parameters);
            return;
        }
        // A new logger is created from the given context for each event.
        AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum, parameters);
    }
}
