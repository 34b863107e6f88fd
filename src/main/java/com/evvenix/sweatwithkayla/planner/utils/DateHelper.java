package com.evvenix.sweatwithkayla.planner.utils;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic and formatting for the planner, all in the device's time zone. Timestamps are
 * epoch milliseconds, months are 1-based (January is 1) and weeks start on Monday.
 */
public class DateHelper {

    private DateHelper() {
    }

    /**
     * A calendar in the default zone whose weeks start on Monday, set to now.
     */
    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        return calendar;
    }

    private static Calendar getCalendar(long timeStamp) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(timeStamp);
        return calendar;
    }

    public static int getYear(long timeStamp) {
        return getCalendar(timeStamp).get(Calendar.YEAR);
    }

    public static int getMonth(long timeStamp) {
        return getCalendar(timeStamp).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long timeStamp) {
        return getCalendar(timeStamp).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The key under which daily totals are kept: the day of the month.
     */
    public static int dateKey(long timeStamp) {
        return getDay(timeStamp);
    }

    /**
     * The start (00:00) of the given day.
     */
    public static long getTimeStamp(int year, int month, int day) {
        Calendar calendar = getCalendar();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTimestamp(int year, int month, int day) {
        return getTimeStamp(year, month, day);
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = getCalendar(getTimeStamp(year, month, 1));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static long getStartOfMonth(int year, int month) {
        return getTimeStamp(year, month, 1);
    }

    /**
     * The last millisecond of the month.
     */
    public static long getEndOfMonth(int year, int month) {
        return endOfDay(getTimeStamp(year, month, getDaysInMonth(year, month)));
    }

    public static long getEndOfMonthTimestamp(int year, int month) {
        return getEndOfMonth(year, month);
    }

    public static long startOfDay(long timeStamp) {
        return getTimeStamp(getYear(timeStamp), getMonth(timeStamp), getDay(timeStamp));
    }

    /**
     * The last millisecond of the day.
     */
    public static long endOfDay(long timeStamp) {
        return addDays(1, startOfDay(timeStamp)) - 1;
    }

    public static long addMonth(long timeStamp, int months) {
        Calendar calendar = getCalendar(timeStamp);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    public static long addDays(int days, long timeStamp) {
        Calendar calendar = getCalendar(timeStamp);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static long addDayOfMonth(long timeStamp, int days) {
        return addDays(days, timeStamp);
    }

    /**
     * The start of the day that lies the given number of days from the timestamp's day.
     */
    public static long dayOffset(int days, long timeStamp) {
        return startOfDay(addDays(days, timeStamp));
    }

    /**
     * The start of the given weekday (1 Monday to 7 Sunday) in the week that contains the
     * timestamp.
     */
    public static long dateInWeek(long timeStamp, int weekDay) {
        Calendar calendar = getCalendar(startOfDay(timeStamp));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1, so Monday (2) becomes 1 and Sunday becomes 7.
        int isoDay = dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
        int target = Math.max(1, Math.min(7, weekDay));
        calendar.add(Calendar.DAY_OF_MONTH, target - isoDay);
        return calendar.getTimeInMillis();
    }

    private static boolean isSameDay(long first, long second) {
        return startOfDay(first) == startOfDay(second);
    }

    public static boolean isToday(long timeStamp) {
        return isSameDay(timeStamp, System.currentTimeMillis());
    }

    /**
     * True for any moment after now.
     */
    public static boolean isInFuture(long timeStamp) {
        return timeStamp > System.currentTimeMillis();
    }

    /**
     * True for a day after today; a later time today is not in a future day.
     */
    public static boolean isInFutureDay(long timeStamp) {
        return startOfDay(timeStamp) > startOfDay(System.currentTimeMillis());
    }

    /**
     * True when the timestamp falls in the Monday-to-Sunday week that contains today.
     */
    public static boolean isDateInCurrentWeek(long timeStamp) {
        long weekStart = dateInWeek(System.currentTimeMillis(), 1);
        long nextWeekStart = addDays(7, weekStart);
        return timeStamp >= weekStart && timeStamp < nextWeekStart;
    }

    public static String formatDate(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp));
    }

    /**
     * For example "Monday, 4 March".
     */
    public static String formatTimelineHeaderTime(long timeStamp) {
        return formatDate(timeStamp, "EEEE, d MMMM");
    }

    /**
     * For example "Mon, 4 Mar".
     */
    public static String formatLogExternalWorkoutDate(long timeStamp) {
        return formatDate(timeStamp, "EEE, d MMM");
    }

    /**
     * For example "Monday, 4 March 2024".
     */
    public static String formatCompleteDate(long timeStamp) {
        return formatDate(timeStamp, "EEEE, d MMMM yyyy");
    }

    /**
     * Both ends as times of day, for example "9:30 AM - 10:05 AM".
     */
    public static String formatTimeSpan(long startTime, long endTime) {
        return formatDate(startTime, "h:mm a") + " - " + formatDate(endTime, "h:mm a");
    }

    /**
     * A length given in seconds as minutes and seconds, for example "25 mins 30 secs"; a length
     * under a minute shows only seconds.
     */
    public static String formatShortDurationMinsSecs(Context context, long durationSecs) {
        long minutes = durationSecs / 60;
        long seconds = durationSecs % 60;
        StringBuilder builder = new StringBuilder();
        if (minutes > 0) {
            builder.append(minutes).append(' ').append(context.getString(minutes == 1 ? R.string.min : R.string.mins));
        }
        if (seconds > 0 || minutes == 0) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(seconds).append(' ').append(context.getString(seconds == 1 ? R.string.sec : R.string.secs));
        }
        return builder.toString();
    }

    /**
     * A length given in seconds as hours and minutes, for example "1 hr 15 mins"; under an hour
     * only minutes are shown.
     */
    public static String formatDurationHoursMins(Context context, int durationSecs) {
        int hours = durationSecs / 3600;
        int minutes = (durationSecs % 3600) / 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append(' ').append(context.getString(hours == 1 ? R.string.hr : R.string.hrs));
        }
        if (minutes > 0 || hours == 0) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(minutes).append(' ').append(context.getString(minutes == 1 ? R.string.min : R.string.mins));
        }
        return builder.toString();
    }
}
