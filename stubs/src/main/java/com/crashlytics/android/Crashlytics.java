/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here
 * serves. Reports are written to the local log (android.util.Log, tag "Crashlytics") and go nowhere
 * else. The app's newer code reports through Firebase Crashlytics, which is served and used as is.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    /** The user that later reports are tagged with, as set by setUserIdentifier. */
    private static volatile String userIdentifier;

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        String user = userIdentifier;
        Log.w(TAG, "non-fatal exception" + (user == null ? "" : " (user " + user + ")"), throwable);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.i(TAG, "user identifier: " + identifier);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "user email: " + email);
    }
}
