/*
 * Stand-in for Fabric Answers (part of com.crashlytics.sdk.android:crashlytics), which no registry
 * here serves. Events are written to the local log (android.util.Log, tag "Answers") and go nowhere
 * else.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "custom event " + event);
    }

    public void logSignUp(SignUpEvent event) {
        Log.i(TAG, "sign-up event " + event);
    }
}
