/*
 * Builds the running-workout notifications on one channel, with fixed IDs for the active and
 * completed states. Tapping a notification opens RunningActiveWorkoutActivity with the extras the
 * caller supplies.
 */
package com.evvenix.sweatwithkayla.workout.running

import android.app.Notification
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import com.evvenix.sweatwithkayla.R
import androidx.core.app.NotificationCompat

object RunningNotifications {

    const val CHANNEL_ID = "running_channel"
    const val RUNNING_ACTIVE_NOTIFICATION_ID = 41
    const val RUNNING_COMPLETED_NOTIFICATION_ID = 42

    fun buildNotification(
        context: ContextWrapper,
        contentText: String,
        isOngoing: Boolean,
        addExtrasToIntent: Intent.() -> Unit
    ): Notification {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.sweat_droplet)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setContentText(contentText)
        builder.setOngoing(isOngoing)
        // A null pattern means no vibration.
        builder.setVibrate(null)

        val notificationIntent =
            Intent(context, RunningActiveWorkoutActivity::class.java).apply(addExtrasToIntent)
        // Every build uses request code 0 for the same activity intent, so FLAG_UPDATE_CURRENT
        // replaces the extras of the existing pending intent. FLAG_IMMUTABLE stops the receiver
        // from changing it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        builder.setContentIntent(pendingIntent)
        return builder.build()
    }
}
