/*
 * Builds, but does not post, notifications that reopen the app at its splash screen. Every public
 * builder funnels into the private buildNotification, which sets the title (defaulting to
 * "Sweat"), text, icon, colour and default sound. It also marks the launch intent with a
 * "swk_notification" extra plus any caller extras, such as the timer position in
 * getNotificationForTimerComplete. Each build also registers the "workout_messages" channel;
 * registering an existing channel id again does not create a second one.
 */
package com.evvenix.sweatwithkayla.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatSplashActivity;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    public static Notification buildNotification(Context context, String message) {
        // Uses empty extras, so the launch carries only the notification marker.
        return buildNotification(context, "Sweat", message, new Intent());
    }

    /**
     * Same as buildNotification.
     */
    public static Notification getNotification(Context context, String message) {
        return buildNotification(context, message);
    }

    /**
     * The same with a title of its own; an empty title shows the app's name.
     */
    public static Notification getNotification(Context context, String title, String message) {
        return buildNotification(context, title == null || title.isEmpty() ? "Sweat" : title, message, new Intent());
    }

    /**
     * "Goal reached!" with the steps walked.
     */
    public static Notification getStepsGoalNotification(Context context, int steps) {
        // The message is the count, a space, then the localised steps string.
        return buildNotification(context, context.getString(R.string.goal_reached_push_title),
                steps + " " + context.getString(R.string.steps), new Intent());
    }

    /**
     * Told when a section's timer ran out while the app was away. The opened app gets where the
     * workout goes on (the next phase and section, the rest before it) and whether the workout is
     * starting or complete as extras under the same keys the timer's work data uses.
     */
    public static Notification getNotificationForTimerComplete(Context context, String message, String title,
                                                               boolean isStartingWorkout, boolean isWorkoutComplete,
                                                               int nextPhaseIndex, int nextSectionIndex, int intraWorkoutRest) {
        Intent extras = new Intent()
                .putExtra("is_starting_workout", isStartingWorkout)
                .putExtra("is_workout_complete", isWorkoutComplete)
                .putExtra("next_phase_index", nextPhaseIndex)
                .putExtra("next_section_index", nextSectionIndex)
                .putExtra("intra_workout_rest", intraWorkoutRest);
        return buildNotification(context, title == null || title.isEmpty() ? "Sweat" : title, message, extras);
    }

    private static Notification buildNotification(Context context, String title, String message, Intent extras) {
        // MAIN and LAUNCHER make a tap start the app as the launcher icon would, and NEW_TASK lets
        // it start from outside an activity.
        Intent appIntent = new Intent(context, SweatSplashActivity.class);
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appIntent.putExtras(extras);
        // Set after the caller's extras, so it wins over any key of the same name.
        appIntent.putExtra("swk_notification", true);

        // Asks for a FLAG_ONE_SHOT pending intent, which can be sent only once.
        PendingIntent pendingIntent = PendingIntentHelper.getPendingIntent(context, appIntent, PendingIntent.FLAG_ONE_SHOT);

        // Created without a channel; the channel is attached below, before build.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.sweat_droplet);
        builder.setColor(context.getColor(R.color.notification_background));
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "workout_messages";
        String channelName = "Workout Messages";
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        // Android keeps the importance of an existing channel, so changing it here does not affect
        // installs that already have the channel.
        notificationManager.createNotificationChannel(channel);
        builder.setChannelId(channelId);

        return builder.build();
    }
}
