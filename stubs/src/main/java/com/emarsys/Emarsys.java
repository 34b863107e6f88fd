/*
 * Stand-in for the Emarsys SDK 2+ (com.emarsys:emarsys-sdk), which no registry here serves. There is
 * no Emarsys backend to reach: the contact and the events are written to the local log
 * (android.util.Log, tag "Emarsys") and go nowhere else. The old Mobile Engage 1.x entry point,
 * which the app also calls, is com.emarsys.mobileengage.MobileEngage.
 */
package com.emarsys;

import android.util.Log;

import com.emarsys.config.EmarsysConfig;
import com.emarsys.push.PushApi;

import java.util.Map;

public final class Emarsys {

    static final String TAG = "Emarsys";

    private static final PushApi PUSH = new PushApi();
    private static volatile EmarsysConfig config;

    private Emarsys() {
    }

    public static void setup(EmarsysConfig emarsysConfig) {
        config = emarsysConfig;
        Log.i(TAG, "setup: " + emarsysConfig);
    }

    public static PushApi getPush() {
        return PUSH;
    }

    public static void setContact(String contactFieldValue) {
        EmarsysConfig current = config;
        Log.i(TAG, "contact: " + contactFieldValue
                + (current == null ? "" : " (field " + current.getContactFieldId() + ")"));
    }

    public static void trackCustomEvent(String eventName, Map<String, String> eventAttributes) {
        Log.i(TAG, "custom event " + eventName + " " + eventAttributes);
    }
}
