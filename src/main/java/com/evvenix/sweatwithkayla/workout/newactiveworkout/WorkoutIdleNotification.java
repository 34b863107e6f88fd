/*
 * Runs a background job that marks the active workout session idle after ten minutes. start()
 * queues a one-time unique job delayed by WORKOUT_IDLE_TIME_OUT seconds, replacing any pending
 * one, so each call restarts the countdown. cancel() drops the pending job and any idle
 * notification. When the job runs on a running session, it sets the session to IDLE, clears the
 * timer-complete notification and saves the session. It then posts a system notification if the
 * app is in the background, or a sticky event otherwise.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatApplication;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.service.NotificationPublisher;
import com.evvenix.sweatwithkayla.utils.NotificationHelper;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class WorkoutIdleNotification extends Worker {

    /**
     * In seconds: 10 × 60 = 600, matching the TimeUnit.SECONDS delay in start().
     */
    public static final int WORKOUT_IDLE_TIME_OUT   = 10*60; // ten minutes
    private static final String IDLE_DETECTOR_UNIQUE_NAME  = "10MinCountDown";
    private static final String WORKOUT_IDLE_MESSAGE = "workout_idle_message";
    private static final int  WORKOUT_IDLE_NOTIFICATION = 465;

    public WorkoutIdleNotification(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
        // A session that is not running is left unchanged, and the job still reports success, so
        // it is not retried.
        if (!session.isRunning()) {
            return Result.success();
        }

        // set session to be idle
        session.setState(WorkoutSession.State.IDLE);

        Context context = getApplicationContext();
        TimerCompleteNotification.cancel(context);
        GlobalWorkout.saveNewActiveWorkoutSession(session);

        // show notification if the app is in background; post an idle event if the app is in foreground
        if (SweatApplication.IS_APP_IN_BACKGROUND) {
            // Clears any earlier idle notification with the same tag and id before publishing, so
            // only one is shown.
            cancelWorkoutIdleNotification(context);

            NotificationPublisher.publish(getApplicationContext(),
                    NotificationHelper.getNotification(context, context.getString(R.string.session_push_title),
                            context.getString(R.string.session_push_description)),
                    WORKOUT_IDLE_MESSAGE, WORKOUT_IDLE_NOTIFICATION);

        } else {
            // Posted sticky so that a subscriber registering after the post still receives the
            // latest idle event.
            EventBus.getDefault().postSticky(new EnterWorkoutIdleEvent());
        }

        return ListenableWorker.Result.success();
    }

    private static void cancelWorkoutIdleNotification(Context context) {
        NotificationPublisher.cancel(WORKOUT_IDLE_MESSAGE, WORKOUT_IDLE_NOTIFICATION);
    }

    public class EnterWorkoutIdleEvent {}

    public static void start() {
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(WorkoutIdleNotification.class)
                        .setInitialDelay(WORKOUT_IDLE_TIME_OUT, TimeUnit.SECONDS)
                        .build();
        // REPLACE drops a pending countdown under the same name, so calling start again resets the
        // ten-minute delay.
        WorkManager.getInstance().enqueueUniqueWork(IDLE_DETECTOR_UNIQUE_NAME, ExistingWorkPolicy.REPLACE, workRequest);
    }

    public static void cancel(Context context) {
        // Cancels only the pending countdown; a session already marked IDLE keeps that state.
        WorkManager.getInstance().cancelUniqueWork(IDLE_DETECTOR_UNIQUE_NAME);

        // cancel the notification sent to system notification bar
        cancelWorkoutIdleNotification(context);
    }
}
