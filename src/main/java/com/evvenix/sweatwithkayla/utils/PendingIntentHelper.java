package com.evvenix.sweatwithkayla.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Pending intents that open an activity, marked immutable as Android 12 and later require.
 */
public class PendingIntentHelper {

    public static PendingIntent getPendingIntent(Context context, Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, 0, intent, flags);
    }
}
