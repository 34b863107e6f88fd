package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.globals.GlobalUser;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer events of the newer screens, and the values every AppsFlyer event carries.
 */
public class AppsFlyerHelper {

    private static final String EVENT_WORKOUT_STARTED = "af_workout_started";
    private static final String VALUE_PLATFORM = "af_platform";
    private static final String VALUE_APP_VERSION = "af_app_version";
    private static final String VALUE_CUSTOMER_USER_ID = "af_customer_user_id";

    /**
     * Platform and app version.
     */
    public static Map<String, Object> getCommonEventValues() {
        Map<String, Object> values = new HashMap<>();
        values.put(VALUE_PLATFORM, "android");
        values.put(VALUE_APP_VERSION, Global.getAppVersion());
        return values;
    }

    /**
     * The common values and the signed-in user's id (0 without one).
     */
    public static Map<String, Object> getEventValues() {
        Map<String, Object> values = getCommonEventValues();
        User user = GlobalUser.getUser();
        values.put(VALUE_CUSTOMER_USER_ID, user != null ? user.getId() : 0L);
        return values;
    }

    public static Map<String, Object> eventValues() {
        return getEventValues();
    }

    public static void trackWorkoutStarted(Context context) {
        if (context == null) {
            return;
        }
        AppsFlyerLib.getInstance().logEvent(context, EVENT_WORKOUT_STARTED, getEventValues());
    }

    public static void trackCompleteRegistration(Context context, float price, String currency, String productId) {
        if (context == null) {
            return;
        }
        Map<String, Object> values = getEventValues();
        values.put(AFInAppEventParameterName.REVENUE, price);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put(AFInAppEventParameterName.CONTENT_ID, productId);
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, values);
    }
}
