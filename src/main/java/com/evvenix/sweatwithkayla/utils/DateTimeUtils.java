package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time formats shared by the app, and conversions between the API's day numbering
 * (0 = Monday ... 6 = Sunday), seconds and milliseconds.
 */
public class DateTimeUtils {

    /**
     * Timestamps above this are taken as milliseconds: as seconds they would lie thousands of
     * years ahead, as milliseconds they lie after March 1973.
     */
    private static final long MILLISECONDS_THRESHOLD = 100_000_000_000L;

    public static final SimpleDateFormat TIME_24_HOUR_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat TIME_12_HOUR_FORMAT = new SimpleDateFormat("h:mm a", Locale.getDefault());
    public static final SimpleDateFormat TIME_12_HOUR_FORMAT_SHORT = new SimpleDateFormat("h:mma", Locale.getDefault());
    /** e.g. "3 Mar" */
    public static final SimpleDateFormat DATE_SHORT = new SimpleDateFormat("d MMM", Locale.getDefault());
    /** e.g. "3 March 2026" */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_DEBUG = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.US);
    public static final SimpleDateFormat FULLYEAR_MONTH_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /** Local time with its offset, e.g. "2026-03-03T18:30:00+11:00" */
    public static final SimpleDateFormat DATE_TIME_ISO_8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
    /** The API's UTC timestamps, e.g. "2026-03-03T07:30:00.000Z" */
    public static final SimpleDateFormat DATE_TIME_ISO_8601_SERVER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        DATE_TIME_ISO_8601_SERVER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static boolean isInMilliseconds(long time) {
        return Math.abs(time) > MILLISECONDS_THRESHOLD;
    }

    /**
     * A time in seconds or milliseconds, as milliseconds.
     */
    public static long getTimeInMillis(long time) {
        return isInMilliseconds(time) ? time : time * 1000L;
    }

    /**
     * A duration in seconds as "m:ss", or "h:mm:ss" from an hour up: 75 gives "1:15".
     */
    public static String getTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%s", hours, minutes, getSecInTwoDigit(seconds));
        }
        return String.format(Locale.getDefault(), "%d:%s", minutes, getSecInTwoDigit(seconds));
    }

    /**
     * The time of day of a date, e.g. "6:30pm".
     */
    public static String getTime(Date date) {
        return TIME_12_HOUR_FORMAT_SHORT.format(date).toLowerCase(Locale.getDefault());
    }

    /**
     * The seconds part of a duration in seconds, always two digits: 65 gives "05".
     */
    public static String getSecInTwoDigit(int seconds) {
        return String.format(Locale.getDefault(), "%02d", Math.abs(seconds % 60));
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * A Calendar.DAY_OF_WEEK value in API numbering: MONDAY gives 0, SUNDAY gives 6.
     */
    public static int convertCalendarToApiDayOfWeek(int calendarDayOfWeek) {
        return (calendarDayOfWeek + 5) % 7;
    }

    public static int getTodayApiDay() {
        return convertCalendarToApiDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * The name of an API day (0 = Monday) in the app's language, e.g. "Tuesday" for 1.
     */
    public static String getDay(Context context, int apiDay) {
        int day = ((apiDay % 7) + 7) % 7;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, day == 6 ? Calendar.SUNDAY : Calendar.MONDAY + day);
        return getWeekDay(calendar, context);
    }

    public static String getWeekDay(Calendar calendar, Context context) {
        return new SimpleDateFormat("EEEE", getLocale(context)).format(calendar.getTime());
    }

    public static String getMonth(Calendar calendar, Context context) {
        return new SimpleDateFormat("MMMM", getLocale(context)).format(calendar.getTime());
    }

    /**
     * The day of month and month name, e.g. "3rd March" with the ordinal suffix raised.
     */
    public static Spanned getDate(Calendar calendar, Context context) {
        return getDate(calendar.get(Calendar.DAY_OF_MONTH), getMonth(calendar, context));
    }

    public static Spanned getDate(int dayOfMonth, String month) {
        String html = dayOfMonth + "<sup><small>" + getOrdinalSuffix(dayOfMonth) + "</small></sup> " + month;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * English ordinal suffixes; other languages get none.
     */
    private static String getOrdinalSuffix(int dayOfMonth) {
        if (!Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return "";
        }
        if (dayOfMonth % 100 >= 11 && dayOfMonth % 100 <= 13) {
            return "th";
        }
        switch (dayOfMonth % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * How long ago a time (seconds or milliseconds) was, e.g. "5 minutes ago".
     */
    public static String getTimeAgo(long time, Context context) {
        long millis = getTimeInMillis(time);
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Whole days from one time (ms) to a later one; negative when the second is earlier.
     */
    public static int daysBetweenTwoDates(long fromMillis, long toMillis) {
        return (int) TimeUnit.MILLISECONDS.toDays(toMillis - fromMillis);
    }

    /**
     * True when the second time (ms) falls in a later workout week, weeks starting on Monday,
     * than the first.
     */
    public static boolean isNewWorkoutWeek(long firstMillis, long secondMillis) {
        return startOfWorkoutWeek(secondMillis) > startOfWorkoutWeek(firstMillis);
    }

    private static long startOfWorkoutWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DAY_OF_MONTH, -convertCalendarToApiDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static Locale getLocale(Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().locale;
        }
        return Locale.getDefault();
    }
}
