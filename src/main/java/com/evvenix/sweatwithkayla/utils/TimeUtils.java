package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Date patterns for dates shown in a sentence, and durations.
 */
public class TimeUtils {

    /**
     * A SimpleDateFormat pattern for a date such as "3rd March 2026": the day with its English
     * ordinal suffix (none in other languages), the month and the year.
     */
    public static String getDobFormat(Context context, int dayOfMonth) {
        Locale locale = context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
        if (!Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            return "d MMMM yyyy";
        }
        String suffix;
        if (dayOfMonth % 100 >= 11 && dayOfMonth % 100 <= 13) {
            suffix = "th";
        } else if (dayOfMonth % 10 == 1) {
            suffix = "st";
        } else if (dayOfMonth % 10 == 2) {
            suffix = "nd";
        } else if (dayOfMonth % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return "d'" + suffix + "' MMMM yyyy";
    }

    /**
     * A duration in seconds as "m:ss".
     */
    public static String getTime(int seconds) {
        return DateTimeUtils.getTime(seconds);
    }
}
