package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Purchase-funnel and workout events for AppsFlyer, from the older sign-up and payment screens.
 */
public class AppsFlyerTracking {

    public static void addToCart(Context context, float price, String currency, String contentType) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.PRICE, price);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put(AFInAppEventParameterName.CONTENT_TYPE, contentType);
        logEvent(context, AFInAppEventType.ADD_TO_CART, values);
    }

    /**
     * Add to cart for a store product, its id as the content id.
     */
    public static void addToCart(Context context, String currency, String productId) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put(AFInAppEventParameterName.CONTENT_ID, productId);
        logEvent(context, AFInAppEventType.ADD_TO_CART, values);
    }

    public static void initiateCheckout(Context context) {
        logEvent(context, AFInAppEventType.INITIATED_CHECKOUT, new HashMap<>());
    }

    public static void completeRegistration(Context context, float price, String currency, String contentType) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.REVENUE, price);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put(AFInAppEventParameterName.CONTENT_TYPE, contentType);
        logEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, values);
    }

    public static void workoutStarted(Context context) {
        AppsFlyerHelper.trackWorkoutStarted(context);
    }

    private static void logEvent(Context context, String eventName, Map<String, Object> values) {
        if (context == null) {
            return;
        }
        values.putAll(AppsFlyerHelper.getCommonEventValues());
        AppsFlyerLib.getInstance().logEvent(context, eventName, values);
    }
}
