package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.evvenix.sweatwithkayla.workout.newactiveworkout.TimerCompleteNotification;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutIdleNotification;

/**
 * The reminders a workout in progress keeps pending: the section timer and the idle reminder.
 */
public class WorkoutReminderHelper {

    /**
     * Cancels them, so a finished or quit workout sends no more notifications.
     */
    public static void onWorkoutEnded(Context context) {
        TimerCompleteNotification.cancel(context);
        WorkoutIdleNotification.cancel(context);
    }
}
