/*
 * Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which no registry here serves. There
 * is no Tapjoy service to reach: completed actions are written to the local log (android.util.Log,
 * tag "Tapjoy") and go nowhere else.
 */
package com.tapjoy;

import android.util.Log;

public final class Tapjoy {

    private static final String TAG = "Tapjoy";

    private Tapjoy() {
    }

    public static void actionComplete(String actionId) {
        Log.i(TAG, "action complete: " + actionId);
    }
}
