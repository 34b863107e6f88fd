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

    /**
     * Builds an auto-cancelling notification that opens the splash screen with the
     * "swk_notification" extra set. The pending intent is one-shot, so it can be sent only once.
     */
    public static Notification buildNotification(Context context, String message) {
        Intent appIntent = new Intent(context, SweatSplashActivity.class);
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appIntent.putExtra("swk_notification", true);

        PendingIntent pendingIntent = PendingIntentHelper.getPendingIntent(context, appIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setContentTitle("Sweat");
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.sweat_droplet);
        builder.setColor(context.getColor(R.color.notification_background));
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);

        // The channel is created on every call. Creating a channel whose id already exists keeps
        // the user's settings for it.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "workout_messages";
        String channelName = "Workout Messages";
        // NotificationChannel requires API 26 or later.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        builder.setChannelId(channelId);

        return builder.build();
    }
}
