package com.evvenix.sweatwithkayla.workout;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;

import java.util.Locale;

/**
 * Formats workout times given in whole seconds, for timers and for activity details.
 */
public class WorkoutTimeFormat {

    /**
     * Clock form for timers: minutes and two-digit seconds, with hours in front once the time
     * reaches one hour. For example, 65 gives "1:05" and 3725 gives "1:02:05". Negative times show
     * as "0:00".
     */
    public static String time(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%d:%02d", minutes, secs);
    }

    public static String time(long seconds) {
        return time((int) seconds);
    }

    /**
     * Duration in words. Under a minute gives "45 secs", whole minutes "2 mins" (or "1 min"), and
     * anything else "1 min 30 sec".
     */
    public static String getMinutesSecondsDuration(Context context, int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int minutes = seconds / 60;
        int secs = seconds % 60;
        if (minutes == 0) {
            return secs + " " + context.getString(R.string.secs);
        }
        if (secs == 0) {
            return minutes + " " + context.getString(minutes == 1 ? R.string.min : R.string.mins);
        }
        return context.getString(R.string.x_min_y_sec, String.valueOf(minutes), String.valueOf(secs));
    }
}
