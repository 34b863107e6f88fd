package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Debug logging through android.util.Log, plus breadcrumbs and non-fatal reports to Crashlytics.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    /**
     * Logs locally and leaves the line as a breadcrumb in the next Crashlytics report.
     */
    public static void logWithCrashlytics(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        FirebaseCrashlytics crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.log(tag + ": " + message);
        }
    }

    /**
     * Like {@link #logWithCrashlytics(String, String)}; the throwable is also recorded as a
     * non-fatal issue.
     */
    public static void logWithCrashlytics(String tag, String message, Throwable throwable) {
        logWithCrashlytics(tag, message, throwable, true);
    }

    /**
     * The throwable is recorded as a non-fatal issue only when recordException is true; otherwise
     * it is only part of the breadcrumb.
     */
    public static void logWithCrashlytics(String tag, String message, Throwable throwable, boolean recordException) {
        Log.w(tag, String.valueOf(message), throwable);
        FirebaseCrashlytics crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.log(tag + ": " + message + (throwable != null ? " (" + throwable + ")" : ""));
            if (recordException && throwable != null) {
                crashlytics.recordException(throwable);
            }
        }
    }

    public static void logWithCrashlytics(String message, Throwable throwable, boolean recordException) {
        logWithCrashlytics(TAG, message, throwable, recordException);
    }

    /**
     * A debuggable build crashes right away so the fault is seen; any other build logs the
     * throwable and reports it to Crashlytics as a non-fatal issue.
     */
    public static void crashOrLog(Throwable throwable) {
        if (isDebuggable()) {
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            }
            throw new RuntimeException(throwable);
        }
        logWithCrashlytics(TAG, "crashOrLog", throwable, true);
    }

    private static boolean isDebuggable() {
        Context context = GlobalApp.getApplicationContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Null while no FirebaseApp has been initialised, so logging never depends on Firebase being
     * set up.
     */
    private static FirebaseCrashlytics getCrashlytics() {
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
