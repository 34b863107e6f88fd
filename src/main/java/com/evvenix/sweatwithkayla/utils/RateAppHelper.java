package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.evvenix.sweatwithkayla.entities.subscription.Subscription;

/**
 * Helper class to determine if the rate app popup should be displayed.
 * <p>guidelines:
 * <p>1) only show on the 5th or so app launch, to get some use from the app
 * <p>2) don't show if the user has rated within the last 30 days
 * <p>3) don't show if the user has just dismissed the popup (try again in 30 days)
 * <p>4) don't show if the user is in free trial
 * <p>5) don't show if the user has already rated this app version
 */
public class RateAppHelper {
    private static final String PREF_APP_LAUNCH_COUNT = "app_launch_count";
    private static final String PREF_STAR_RATED = "star_rated";
    private static final String PREF_STAR_RATED_TIME = "star_rated_time";
    private static final String PREF_RATE_DISMISSED = "rate_dismissed";
    private static final String PREF_RATE_DISMISSED_TIME = "rate_dismissed_time";

    /**
     * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. The L makes the
     * product a long, because this value is larger than the int maximum of 2,147,483,647.
     */
    private static final long THIRTY_DAYS = 30L * 24 * 60 * 60 * 1000;

    private static final String PREF_STAR_RATED_VERSION = "star_rated_version";

    /**
     * This is static, so only the first call in a process can count a launch or show the popup.
     * Later calls return false until the process restarts.
     */
    private static boolean sAlreadyTracked = false;

    public static boolean onAppLaunch(Context context) {
        if (sAlreadyTracked) {
            return false;
        } else {
            sAlreadyTracked = true;
            EncryptedSharedPreferences preferences = EncryptedSharedPreferences.getPreferences(context);
            int appLaunchCount = preferences.getInt(PREF_APP_LAUNCH_COUNT, 0) + 1;
            // Launches 1 to 4 are only counted. From the 5th launch on, the new count is not
            // stored, so the saved value stays at 4 and every later launch re-runs the checks
            // below until one passes.
            if (appLaunchCount <= 4) {
                preferences.edit().putInt(PREF_APP_LAUNCH_COUNT, appLaunchCount).apply();
            } else if (preferences.getBoolean(PREF_STAR_RATED, false) &&
                    preferences.getInt(PREF_STAR_RATED_VERSION, 0) == 2914) {
                // already rated this app version
                return false;
            } else if (preferences.getBoolean(PREF_STAR_RATED, false) && System.currentTimeMillis() - preferences.getLong(PREF_STAR_RATED_TIME, 0) < THIRTY_DAYS) {
                // rated less than 30 days ago
                return false;
            } else if (preferences.getBoolean(PREF_RATE_DISMISSED, false) && System.currentTimeMillis() - preferences.getLong(PREF_RATE_DISMISSED_TIME, 0) < THIRTY_DAYS) {
                // dismissed less than 30 days ago
                return false;
            } else {
                Subscription sub = Subscription.get();
                // A missing subscription or a trial returns false and leaves the count at 4, so
                // the next launch checks again.
                if (sub != null && !sub.isTrial()) {
                    // The count restarts at 0, so the next four launches are only counted before
                    // the checks run again.
                    resetAppLaunchCount(context);
                    return true;
                }
            }
        }
        return false;
    }

    public static void onRatePopupDismissed(Context context) {
        EncryptedSharedPreferences.getPreferences(context).edit()
                .putBoolean(PREF_RATE_DISMISSED, true)
                .putLong(PREF_RATE_DISMISSED_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * This writes the same version number that onAppLaunch compares against. The timestamp drives
     * the thirty-day rule for other versions.
     */
    public static void onStarRated(Context context) {
        EncryptedSharedPreferences.getPreferences(context).edit()
                .putBoolean(PREF_STAR_RATED, true)
                .putInt(PREF_STAR_RATED_VERSION, 2914)
                .putLong(PREF_STAR_RATED_TIME, System.currentTimeMillis())
                .apply();
    }

    public static void resetAppLaunchCount(Context context) {
        EncryptedSharedPreferences.getPreferences(context).edit()
                .putInt(PREF_APP_LAUNCH_COUNT, 0)
                .apply();
    }
}
