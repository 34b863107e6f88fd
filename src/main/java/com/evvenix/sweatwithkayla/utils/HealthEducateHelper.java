/*
 * Decides whether to show the health-permission education screen and records the user's answer.
 * The answer is stored as a JSON object with a lowercase status and a timestamp under one
 * encrypted preferences key, and isShowHealthEducateRequired reads that object back to decide. A
 * separate preference counts tries; incrementTriesCounter raises it and its value is attached to
 * each analytics event sent by updateHealthStatusAndLogEvent.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.evvenix.sweatwithkayla.HealthEducateActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.globals.GlobalApp;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthEducateHelper {
    private static final String HEALTH_PERMISSION_STATUS_PREFERENCE_KEY = "healthPermissionStatus";

    private static final String HEALTH_PERMISSION_UPDATED_AT_JSON_KEY = "updated_at";
    private static final String HEALTH_PERMISSION_STATUS_JSON_KEY = "status";
    private static final String HEALTH_PERMISSION_TRIES_PREFERENCE_KEY = "healthPermissionSkipCounter";

    /**
     * Static flag limiting the decision to one run per process; nothing here resets it, so after
     * the first run every call returns false.
     */
    private static boolean alreadyCheckedThisSession;

    private static final String HEALTH_PERMISSION_TYPE_NATIVE = "native";
    private static final String HEALTH_PERMISSION_TYPE_EDUCATE_SCREEN = "educate_screen";

    /**
     * Checks run in order: Fit connected or already checked gives false; no stored status gives
     * true; unreadable JSON or a denied status gives false; a trial subscription gives true, a
     * cancelled one false; otherwise every third launch count decides.
     */
    public static boolean isShowHealthEducateRequired(Context context) {
        if(GlobalApp.getGoogleFitConnected() || alreadyCheckedThisSession)
            return false;

        // Set before preferences are read, so every early return below still uses up this
        // process's check.
        alreadyCheckedThisSession = true;

        EncryptedSharedPreferences sharedPreferences = EncryptedSharedPreferences.getPreferences(context);
        String jsonStatus = sharedPreferences.getString(HEALTH_PERMISSION_STATUS_PREFERENCE_KEY, null);
        boolean isAccessDenied = false;

        if (jsonStatus == null)
            return true;

        try {
            JSONObject jsonObject = new JSONObject(jsonStatus);
            // Compares against the lowercase enum name, the same form
            // updateHealthStatusAndLogEvent writes; a missing status key counts as not denied.
            isAccessDenied = jsonObject.has(HEALTH_PERMISSION_STATUS_JSON_KEY)
                    && jsonObject.getString(HEALTH_PERMISSION_STATUS_JSON_KEY).equals(HealthEducateActivity.HealthPermissionStatus.DENIED.name().toLowerCase());
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if(isAccessDenied) {
            return false;
        }

        Subscription subscription = Subscription.get();
        if(subscription != null) {
            if(subscription.isTrial()) {
                return true;
            } else if(subscription.isCancelled()) {
                return false;
            }
        }

        // A missing launch count defaults to 0, and 0 % 3 is 0, so that case returns true; counts
        // 3 and 6 also give true, 4 gives false.
        int appLaunches = sharedPreferences.getInt("appLaunches ", 0);

        return appLaunches % 3 == 0;
    }

    /**
     * Stores the new status with a timestamp, then reports the same action, location, type and
     * tries count to EventLogger and EmarsysHelper.
     */
    public static void updateHealthStatusAndLogEvent(Context context, HealthEducateActivity.HealthPermissionStatus healthPermissionStatus, String healthPermissionScreenLocation, boolean isNativePopup) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(HEALTH_PERMISSION_STATUS_JSON_KEY, healthPermissionStatus.name().toLowerCase());
            jsonObject.put(HEALTH_PERMISSION_UPDATED_AT_JSON_KEY, DateTimeUtils.FULLYEAR_MONTH_DATE_TIME_FORMAT.format(new Date()));
            EncryptedSharedPreferences.getPreferences(context)
                    .edit()
                    .putString(HEALTH_PERMISSION_STATUS_PREFERENCE_KEY, jsonObject.toString())
                    .apply();
        } catch (JSONException e) {
            // A JSON failure only prints the stack trace; both analytics calls below still run.
            e.printStackTrace();
        }

        EventLogger.log(new AppEvent.Builder("SWKAppEventNameHealthPermission")
                .addField("SWKAppEventParameterHealthAction", healthPermissionStatus.name().toLowerCase())
                .addField("SWKAppEventParameterHealthScreenLocation", healthPermissionScreenLocation)
                .addField("SWKAppEventParameterHealthType", isNativePopup ? HEALTH_PERMISSION_TYPE_NATIVE : HEALTH_PERMISSION_TYPE_EDUCATE_SCREEN)
                .addField("SWKAppEventParameterHealthTries", getHealthEducateTriesCounter(context))
                .build());

        EmarsysHelper.trackHealthPermission(healthPermissionStatus.name().toLowerCase(), healthPermissionScreenLocation, !isNativePopup ? HEALTH_PERMISSION_TYPE_EDUCATE_SCREEN : HEALTH_PERMISSION_TYPE_NATIVE, getHealthEducateTriesCounter(context));
    }

    public static void incrementTriesCounter(Context context) {
        // Reads the current count, 0 when unset, and stores one more, so 2 becomes 3.
        int tries = getHealthEducateTriesCounter(context);
        EncryptedSharedPreferences.getPreferences(context)
                .edit()
                .putInt(HEALTH_PERMISSION_TRIES_PREFERENCE_KEY, tries + 1)
                .apply();
    }

    public static int getHealthEducateTriesCounter(Context context) {
        return EncryptedSharedPreferences.getPreferences(context).getInt(HEALTH_PERMISSION_TRIES_PREFERENCE_KEY, 0);
    }
}
