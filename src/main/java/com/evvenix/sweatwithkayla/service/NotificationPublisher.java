/*
 * Runs a chain of reminder notifications keyed by ids 1 to 3, each with a stage count kept in
 * default shared preferences. A rescheduling broadcast reads the id's stage and arms one alarm 6,
 * 24 or 30 hours ahead. The alarm carries the reminder, its id and a millisecond stamp, and the
 * stamp is saved as "functional_schedule". When the alarm fires back into this receiver, the
 * reminder is posted only if its stamp still matches the saved one, and the stage then advances 0
 * to 6 to 24 to 30. onReceive, publish and cancel share one lazily fetched NotificationManager.
 */
package com.evvenix.sweatwithkayla.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.LocalNotification;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatNotification;
import com.evvenix.sweatwithkayla.utils.NotificationHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This receiver has three roles. A "notification_cancel" intent schedules the next reminder. A
 * "cardio_notification" posts the halfway or five-minute notice a hidden cardio workout scheduled.
 * Any other intent posts the scheduled notification, but only if its schedule is still current.
 */
public class NotificationPublisher extends BroadcastReceiver {
    /**
     * Intent extra keys for the reminder id, the Notification parcel and the schedule stamp
     * (stored under the "TYPE" key despite being a timestamp).
     */
    public static String NOTIFICATION_ID = "SWKN";
    public static String NOTIFICATION = "SWK";
    public static String NOTIFICATION_TYPE = "SWKT";
    /**
     * Created on first use by onReceive or publish; cancel does nothing until one of them has run.
     */
    private static NotificationManager notificationManager;

    /**
     * Each scheduled reminder that onReceive posts appends its tag here and its id to ids, so the
     * two lists grow in step.
     */
    private static ArrayList<String> tags = new ArrayList<>();
    private static ArrayList<Integer> ids = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean dismiss;

        dismiss = intent.getBooleanExtra("notification_cancel", false);

        if (dismiss) {
            SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(context);
            int id = intent.getIntExtra("notification_id", 0);
            int stat = 0;
            SweatNotification not = null;
            // Each id has its own stage key: 1 login, 2 detail, 3 payment.
            if (id == 1) {
                stat = sf.getInt("login_notification_stat", 0);
                not = LocalNotification.getInstance().getNotification(context, id, "");
            } else if (id == 2) {
                stat = sf.getInt("detail_notification_stat", 0);
                not = LocalNotification.getInstance().getNotification(context, id, "");
            } else if (id == 3) {
                stat = sf.getInt("payment_notification_stat", 0);
                not = LocalNotification.getInstance().getNotification(context, id, "");
            }

            // calculate time
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = new Intent(context, NotificationPublisher.class);
            // This stamp is written to preferences below and compared on delivery, so an alarm
            // whose stamp was later overwritten posts nothing.
            long tag = System.currentTimeMillis();
            notificationIntent.putExtra(NOTIFICATION_ID, not.id);
            notificationIntent.putExtra(NOTIFICATION, not.notification);
            notificationIntent.putExtra(NOTIFICATION_TYPE, tag);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every id share one PendingIntent, so
            // arming a new reminder replaces any pending one and its extras.
            PendingIntent login_pending_intent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            long futureInMillis = 0;
            // Delay by stage: 0 gives 21,600,000 ms (6 h), 6 gives 86,400,000 ms (24 h), 24 gives
            // 108,000,000 ms (30 h); any other stage, such as 30, leaves 0 and ends the chain.
            if (stat == 0) {
                futureInMillis = Calendar.getInstance().getTimeInMillis() + 21600000;
            } else if (stat == 6) {
                futureInMillis = Calendar.getInstance().getTimeInMillis() + 86400000;
            } else if (stat == 24) {
                futureInMillis = Calendar.getInstance().getTimeInMillis() + (1000 * 60 * 60 * 30);
            }

            // The stamp is saved only when an alarm is armed, so at stage 30 the previous stamp
            // stays in place.
            if(futureInMillis > 0) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, login_pending_intent);
                SharedPreferences.Editor editor = sf.edit();
                editor.putLong("functional_schedule", tag);
                editor.apply();
            }
            return;
        }

        if ("cardio_notification".equals(intent.getStringExtra("notification_type"))) {
            // Type 1 is the halfway alarm and type 2 the five-minute alarm (CardioWorkoutActivity.onStop).
            int type = intent.getIntExtra("cardio_notification_type", 0);
            String message = context.getString(type == 1 ? R.string.liss_halfway_push : R.string.liss_5_minutes_push);
            // Tag "cardio_notification" with the alarm type as id lets
            // cancel("cardio_notification", type) remove exactly this notice later.
            publish(context, NotificationHelper.getNotification(context, message), "cardio_notification", type);
            return;
        }

        Notification notification = intent.getParcelableExtra(NOTIFICATION);

        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(context);
        long tag = sf.getLong("functional_schedule", 0);
        // Both sides default to 0, so an intent without a stamp matches only while no schedule has
        // ever been saved.
        if(tag == intent.getLongExtra(NOTIFICATION_TYPE, 0)) {
            int id = intent.getIntExtra(NOTIFICATION_ID, 0);
            if(id == 1) {
                int stat = sf.getInt("login_notification_stat", 0);
                SharedPreferences.Editor editor = sf.edit();
                // Stage advances 0 to 6 and 6 to 24; any other value, 24 included, becomes 30,
                // which the rescheduling branch does not arm.
                if (stat == 0) {
                    editor.putInt("login_notification_stat", 6);
                } else if (stat == 6) {
                    editor.putInt("login_notification_stat", 24);
                } else {
                    editor.putInt("login_notification_stat", 30);
                }
                editor.apply();

            } else if (id == 2) {
                int stat = sf.getInt("detail_notification_stat", 0);
                SharedPreferences.Editor editor = sf.edit();
                if (stat == 0) {
                    editor.putInt("detail_notification_stat", 6);
                } else if (stat == 6) {
                    editor.putInt("detail_notification_stat", 24);
                } else {
                    editor.putInt("detail_notification_stat", 30);
                }
                editor.apply();
            } else if(id == 3) {
                int stat = sf.getInt("payment_notification_stat", 0);
                SharedPreferences.Editor editor = sf.edit();
                if (stat == 0) {
                    editor.putInt("payment_notification_stat", 6);
                } else if (stat == 6) {
                    editor.putInt("payment_notification_stat", 24);
                } else {
                    editor.putInt("payment_notification_stat", 30);
                }
                editor.apply();
            }

            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            ids.add(id);
            // A current-time tag keeps each post distinct, so a new reminder with the same id does
            // not replace one still showing.
            String notificationTag = System.currentTimeMillis() + "";
            notificationManager.notify(notificationTag, id, notification);
            tags.add(notificationTag);
        }

    }

    /**
     * Posts only while the user's notification setting equals 1; otherwise the notification is
     * dropped without error.
     */
    public static void publish(Context context, Notification notification, String tag, int id) {
        Settings s = Global.getSetting();
        if(s.getNotification() == 1) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notificationManager.notify(tag, id, notification);
        }
    }

    /**
     * No-op when the tag is null or empty or when no manager has been fetched yet.
     */
    public static void cancel(String tag, int id) {
        if (notificationManager != null && !TextUtils.isEmpty(tag)) {
            notificationManager.cancel(tag, id);
        }
    }
}
