/*
 * Stand-in for the Emarsys Mobile Engage 1.x SDK (com.emarsys:mobile-engage-sdk), which no registry
 * here serves; the app calls it beside the newer com.emarsys.Emarsys entry point. There is no Mobile
 * Engage backend to reach: the token and the events are written to the local log
 * (android.util.Log, tag "MobileEngage") and go nowhere else.
 */
package com.emarsys.mobileengage;

import android.util.Log;

import com.emarsys.mobileengage.config.MobileEngageConfig;

import java.util.Map;
import java.util.UUID;

public final class MobileEngage {

    private static final String TAG = "MobileEngage";

    private MobileEngage() {
    }

    public static void setup(MobileEngageConfig config) {
        Log.i(TAG, "setup: " + config);
    }

    public static void setPushToken(String pushToken) {
        Log.i(TAG, "push token: " + pushToken);
    }

    /** Returns the id given to the event, as the SDK does. */
    public static String trackCustomEvent(String eventName, Map<String, String> eventAttributes) {
        String id = UUID.randomUUID().toString();
        Log.i(TAG, "custom event " + eventName + " " + eventAttributes + " id " + id);
        return id;
    }
}
