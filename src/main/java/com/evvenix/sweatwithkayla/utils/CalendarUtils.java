/*
 * Keeps workout events in the device calendar through the CalendarContract provider. Events go
 * into a calendar whose account name, display name and owner all equal the same constant. addEvent
 * and addRecurringEvent look that calendar up, call createSweatCalendar when it is missing, and
 * return 0 if a second lookup still finds nothing. Adding, updating and removing events does
 * nothing unless the calendar sync setting from GlobalApp is on. The date helpers compare
 * calendars by day or by month and count the weeks between two dates using WEEK_OF_YEAR.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalApp;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    /**
     * One value serves as account name, display name and owner, and getSweatCalendarId finds the
     * calendar only when all three match.
     */
    private static final String CALENDAR_ACCOUNT_NAME = "Sweat";
    private static final String CALENDAR_DISPLAY_NAME = "Sweat";
    private static final String CALENDAR_OWNER_ACCOUNT = "Sweat";

    /**
     * Queries Calendars for rows matching all three names and returns the _ID of the first row,
     * which is column 0 of the projection. Returns -1 when the query gives null or no rows.
     */
    private static long getSweatCalendarId(Context context) {
        String[] projection = new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT};

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " = ?) AND ("
                + CalendarContract.Calendars.OWNER_ACCOUNT + " = ?))";
        String[] selectionArgs = new String[]{CALENDAR_ACCOUNT_NAME, CALENDAR_DISPLAY_NAME, CALENDAR_OWNER_ACCOUNT};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            } else {
                return -1;
            }
        } finally {
            // Runs on the early returns above as well, so the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Builds the calendar values only; nothing is inserted.
    private static void createSweatCalendar(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_OWNER_ACCOUNT);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, context.getResources().getColor(R.color.sweat_pink));
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, "UTC");
    }

    /**
     * Targets the calendar's own row by id, using a URI flagged as coming from a sync adapter,
     * with the local account name and type added as query parameters.
     */
    public static void deleteSweatCalendar(Context context, long calendarId) {
        Uri deleteUri;
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon();
        builder.appendPath(String.valueOf(calendarId))
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        deleteUri = builder.build();
        context.getContentResolver().delete(deleteUri, null, null);
    }

    /**
     * Returns the new event id, or 0 when sync is off, no calendar id is found, or the insert
     * throws.
     */
    public static long addEvent(Context context, String name, int year, int month, int day, int hour, int minute) {
        long calendarId = getSweatCalendarId(context);
        // After createSweatCalendar the id is looked up again, and the -1 check below ends the
        // call if that lookup also finds nothing.
        if (calendarId == -1) {
            createSweatCalendar(context);
            calendarId = getSweatCalendarId(context);
        }

        long eventID = 0;
        if (!GlobalApp.getSetting().getCalendarSync() || calendarId == -1) {
            return eventID;
        }

        Calendar startTime = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January. set does not touch seconds or
        // milliseconds, so they keep the current time's values.
        startTime.set(year, month, day, hour, minute);
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startTime.getTimeInMillis());
            // 60 * 60 * 1000 = 3,600,000 ms, so a single event always lasts one hour.
            values.put(CalendarContract.Events.DTEND, startTime.getTimeInMillis() + 60 * 60 * 1000);
            values.put(CalendarContract.Events.TITLE, name);
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // The device default zone, which is also the zone Calendar.getInstance used to turn
            // the fields into millis.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, startTime.getTimeZone().getID());
            System.out.println(startTime.getTimeZone().getID());
            Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
            // The last segment of the returned row URI is the event id. A null URI throws inside
            // the try, and the method then returns 0.
            if (uri.getLastPathSegment() != null) {
                eventID = Long.parseLong(uri.getLastPathSegment());
                setReminder(contentResolver, eventID, 30);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return eventID;
    }

    // FREQ: FREQ=DAILY; FREQ=WEEKLY; FREQ=MONTHLY
    public static long addRecurringEvent(Context context, String name, String frequency, int year, int month, int day, int hour, int minute) {
        // Follows the same calendar lookup and sync rules as addEvent and returns the new event
        // id, or 0.
        long calendarId = getSweatCalendarId(context);
        if (calendarId == -1) {
            createSweatCalendar(context);
            calendarId = getSweatCalendarId(context);
        }

        long eventID = 0;
        if (!GlobalApp.getSetting().getCalendarSync() || calendarId == -1) {
            return eventID;
        }

        Calendar startTime = Calendar.getInstance();
        startTime.set(year, month, day, hour, minute);
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startTime.getTimeInMillis());
            // A repeating event carries a DURATION of P3600S (one hour) with DTEND set to null.
            // Frequency matching ignores case, so "Weekly" gives FREQ=WEEKLY.
            values.putNull(CalendarContract.Events.DTEND);
            values.put(CalendarContract.Events.DURATION, "P3600S");
            values.put(CalendarContract.Events.TITLE, name);
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, startTime.getTimeZone().getID());

            if ("daily".equalsIgnoreCase(frequency)) {
                values.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
            } else if ("weekly".equalsIgnoreCase(frequency)) {
                values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY");
            } else if ("monthly".equalsIgnoreCase(frequency)) {
                values.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY");
            } else {
                // Any other frequency, null included, makes this a single one-hour event: RRULE
                // and DURATION are cleared and DTEND is set.
                values.putNull(CalendarContract.Events.RRULE);
                values.putNull(CalendarContract.Events.DURATION);
                values.put(CalendarContract.Events.DTEND, startTime.getTimeInMillis() + 60 * 60 * 1000);
            }

            Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri.getLastPathSegment() != null) {
                eventID = Long.parseLong(uri.getLastPathSegment());
                setReminder(contentResolver, eventID, 30);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return eventID;
    }

    /**
     * Rewrites the title, start, alarm flag and recurrence of the event with the given id. Returns
     * the number of rows the provider updated, or 0 when sync is off or the update throws.
     */
    public static int updateRecurringEvent(Context context, long eventId, String name, String frequency, int year, int month, int day, int hour, int minute) {
        if (!GlobalApp.getSetting().getCalendarSync()) {
            return 0;
        }

        Calendar startTime = Calendar.getInstance();
        startTime.set(year, month, day, hour, minute);

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, name);
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.putNull(CalendarContract.Events.DTEND);
        values.put(CalendarContract.Events.DTSTART, startTime.getTimeInMillis());
        values.put(CalendarContract.Events.DURATION, "P3600S");

        // Same mapping as in addRecurringEvent: a known frequency keeps DURATION, and any other
        // value switches to a fixed DTEND one hour after the start.
        if ("daily".equalsIgnoreCase(frequency)) {
            values.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        } else if ("weekly".equalsIgnoreCase(frequency)) {
            values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY");
        } else if ("monthly".equalsIgnoreCase(frequency)) {
            values.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY");
        } else {
            values.putNull(CalendarContract.Events.RRULE);
            values.putNull(CalendarContract.Events.DURATION);
            values.put(CalendarContract.Events.DTEND, startTime.getTimeInMillis() + 60 * 60 * 1000);
        }

        Uri eventsUri = CalendarContract.Events.CONTENT_URI;
        Uri eventUri = ContentUris.withAppendedId(eventsUri, eventId);
        try {
            return context.getContentResolver().update(eventUri, values, null, null);
        } catch (Exception exception) {
            return 0;
        }
    }

    /**
     * Queries the event's reminders and prints the minutes of the first one found. Exceptions are
     * recorded to Crashlytics, and the cursor is closed in finally.
     */
    private static void setReminder(ContentResolver cr, long eventID, int minutes) {
        Cursor cursor = null;
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.MINUTES, minutes);
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            cursor = CalendarContract.Reminders.query(cr, eventID,
                    new String[]{CalendarContract.Reminders.MINUTES});
            if (cursor.moveToFirst()) {
                int currentMinutes = cursor.getInt(cursor
                        .getColumnIndex(CalendarContract.Reminders.MINUTES));
                System.out.println("calendar" + currentMinutes);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Deletes the event row by id through Events.CONTENT_URI, but only when sync is enabled.
     */
    public static void removeEvent(Context context, long eventID) {
        if (!GlobalApp.getSetting().getCalendarSync()) {
            return;
        }
        context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID), null, null);
    }

    /**
     * Sets the title, alarm flag and a one-hour span from the new start. Returns the provider's
     * count of updated rows, or 0 when sync is off or the update throws.
     */
    public static int updateEvent(Context context, long eventID, String name, int year, int month, int day, int hour, int minute) {
        if (!GlobalApp.getSetting().getCalendarSync()) {
            return 0;
        }

        Calendar startTime = Calendar.getInstance();
        startTime.set(year, month, day, hour, minute);

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, name);
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.put(CalendarContract.Events.DTSTART, startTime.getTimeInMillis());
        values.put(CalendarContract.Events.DTEND, startTime.getTimeInMillis() + 60 * 60 * 1000);

        Uri eventsUri = CalendarContract.Events.CONTENT_URI;
        Uri eventUri = ContentUris.withAppendedId(eventsUri, eventID);
        try {
            return context.getContentResolver().update(eventUri, values, null, null);
        } catch (Exception exception) {
            return 0;
        }
    }

    /**
     * Each value is first converted by DateTimeUtils.getTimeInMillis, and the two are then
     * compared by day in the default time zone.
     */
    public static boolean isSameDay(long timeA, long timeB) {
        Calendar calA = Calendar.getInstance();
        calA.setTime(new Date(DateTimeUtils.getTimeInMillis(timeA)));
        Calendar calB = Calendar.getInstance();
        calB.setTime(new Date(DateTimeUtils.getTimeInMillis(timeB)));
        return isSameDay(calA, calB);
    }

    /**
     * <p>Checks if two calendars represent the same day ignoring time.</p>
     *
     * @param cal1 the first calendar, not altered, not null
     * @param cal2 the second calendar, not altered, not null
     * @return true if they represent the same day
     * @throws IllegalArgumentException if either calendar is <code>null</code>
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Only MONTH is compared, so March 2020 and March 2021 count as the same month.
     */
    public static boolean isSameMonth(Calendar calendarA, Calendar calendarB) {
        return calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH);
    }

    /**
     * Counts the weeks from calendarA to calendarB, taking every year as 52 weeks. For example,
     * week 50 of 2021 to week 2 of 2022 gives yearDiff 1 and 2 + 52 - 50 = 4. A negative result
     * means calendarB is earlier.
     */
    public static int differenceInWeeks(Calendar calendarA, Calendar calendarB) {
        if (calendarA == null || calendarB == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        final int startYear = weekYear(calendarA);
        final int yearDiff = weekYear(calendarB) - startYear;
        final int weeksInStartWeek = calendarA.get(Calendar.WEEK_OF_YEAR);
        final int weeksInEndWeek = calendarB.get(Calendar.WEEK_OF_YEAR);
        final int weeksBetweenWeek = weeksInEndWeek + 52 * yearDiff - weeksInStartWeek;
        return weeksBetweenWeek;
    }

    // The year that the calendar's WEEK_OF_YEAR belongs to.
    private static int weekYear(Calendar calendar) {
        final int year = calendar.get(Calendar.YEAR);
        final int week = calendar.get(Calendar.WEEK_OF_YEAR);
        final int month = calendar.get(Calendar.MONTH);
        // A late-December date already numbered week 1 is counted in the next year, and an
        // early-January date still in week 52 or 53 is counted in the previous year; every other
        // date keeps its calendar year.
        if (month == Calendar.DECEMBER && week == 1) {
            return year + 1;
        }
        if (month == Calendar.JANUARY && week >= 52) {
            return year - 1;
        }
        return year;
    }
}
