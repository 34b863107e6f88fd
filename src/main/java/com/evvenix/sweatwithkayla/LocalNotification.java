package com.evvenix.sweatwithkayla;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.service.NotificationPublisher;
import com.evvenix.sweatwithkayla.utils.NotificationHelper;

/**
 * Reminders for a signup left unfinished: id 1 at login, 2 at the details step, 3 at payment.
 * Scheduling one replaces any earlier one (they share one alarm and the "functional_schedule"
 * token that NotificationPublisher checks). When a reminder is swiped away, NotificationPublisher
 * schedules the next one with a longer delay; logging in cancels them all.
 */
public class LocalNotification {

    private static final long FIRST_DELAY_MILLIS = 6 * 60 * 60 * 1000L;
    private static final String PREFS_KEY_SCHEDULE = "functional_schedule";

    private static LocalNotification instance;

    public static synchronized LocalNotification getInstance() {
        if (instance == null) {
            instance = new LocalNotification();
        }
        return instance;
    }

    private LocalNotification() {
    }

    /**
     * The reminder for the signup step; name, when given, greets the user in it.
     */
    public SweatNotification getNotification(Context context, int id, String name) {
        int message;
        switch (id) {
            case 1:
                message = R.string.local_notification_login;
                break;
            case 2:
                message = R.string.local_notification_details;
                break;
            default:
                message = R.string.local_notification_payment;
                break;
        }
        String text = context.getString(message);
        if (!TextUtils.isEmpty(name)) {
            text = context.getString(R.string.local_notification_greeting, name, text);
        }
        Notification notification = NotificationHelper.buildNotification(context, text);
        // Swiping the reminder away schedules the next one.
        Intent dismissIntent = new Intent(context, NotificationPublisher.class)
                .putExtra("notification_cancel", true)
                .putExtra("notification_id", id);
        notification.deleteIntent = PendingIntent.getBroadcast(context, id, dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new SweatNotification(id, notification);
    }

    public void schedule(Context context, int id) {
        SweatNotification sweatNotification = getNotification(context, id, "");
        long tag = System.currentTimeMillis();
        Intent intent = new Intent(context, NotificationPublisher.class)
                .putExtra(NotificationPublisher.NOTIFICATION_ID, sweatNotification.id)
                .putExtra(NotificationPublisher.NOTIFICATION, sweatNotification.notification)
                .putExtra(NotificationPublisher.NOTIFICATION_TYPE, tag);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + FIRST_DELAY_MILLIS, pendingIntent);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREFS_KEY_SCHEDULE, tag).apply();
    }

    public void cancelSchedule(Context context) {
        Intent intent = new Intent(context, NotificationPublisher.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
        // No alarm carries this token, so an alarm already on its way posts nothing.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit()
                .putLong(PREFS_KEY_SCHEDULE, -1)
                .putInt("login_notification_stat", 0)
                .putInt("detail_notification_stat", 0)
                .putInt("payment_notification_stat", 0)
                .apply();
    }
}
