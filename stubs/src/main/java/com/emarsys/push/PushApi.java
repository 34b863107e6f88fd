/*
 * Stand-in for the Emarsys SDK 2+ (com.emarsys:emarsys-sdk): push settings. No pushes arrive from
 * Emarsys here, so the handler is never called; the settings are written to the local log
 * (android.util.Log, tag "Emarsys").
 */
package com.emarsys.push;

import android.util.Log;

import com.emarsys.mobileengage.api.event.EventHandler;

public class PushApi {

    private static final String TAG = "Emarsys";

    public void setNotificationEventHandler(EventHandler eventHandler) {
        Log.i(TAG, "notification event handler: " + eventHandler);
    }

    public void setPushToken(String pushToken) {
        Log.i(TAG, "push token: " + pushToken);
    }
}
