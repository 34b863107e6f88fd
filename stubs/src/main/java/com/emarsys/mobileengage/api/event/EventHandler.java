/*
 * Stand-in for the Emarsys SDK 2+ (com.emarsys:emarsys-sdk): receives the events that a push
 * notification carries.
 */
package com.emarsys.mobileengage.api.event;

import android.content.Context;

import org.json.JSONObject;

public interface EventHandler {
    void handleEvent(Context context, String eventName, JSONObject payload);
}
