package com.evvenix.sweatwithkayla;

import android.app.Notification;

/**
 * A local notification and the id it is posted and rescheduled under.
 */
public class SweatNotification {
    public final int id;
    public final Notification notification;

    public SweatNotification(int id, Notification notification) {
        this.id = id;
        this.notification = notification;
    }
}
