/*
 * Schedules a one-off delayed WorkManager job. When the job fires, it marks in the active workout
 * session that an end-of-section or starting-workout reward was handled, plays an alert for the
 * section case, and posts a timer-complete notification. Callers put the message, phase, section
 * and rest details into the input Data under the public key constants, and doWork reads them back
 * under the same keys. Scheduling and cancelling share one unique work name, so at most one such
 * job is pending. The notification always uses the same tag and id.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.service.NotificationPublisher;
import com.evvenix.sweatwithkayla.sound.SoundPlayer;
import com.evvenix.sweatwithkayla.utils.NotificationHelper;

import java.util.concurrent.TimeUnit;

public class TimerCompleteNotification extends Worker
{
    /**
     * Keys shared by callers that build the input Data and by doWork, which reads it; a missing
     * boolean reads as false and a missing int as 0.
     */
    public static final String IS_WORKOUT_COMPLETE = "is_workout_complete";
    public static final String IS_SECTION_COMPLETE = "is_section_complete";
    public static final String IS_STARTING_WORKOUT = "is_starting_workout";
    public static final String NOTIFICATION_MESSAGE = "notification_message";
    public static final String NEXT_PHASE_INDEX = "next_phase_index";
    public static final String NEXT_SECTION_INDEX = "next_section_index";
    public static final String INTRA_WORKOUT_REST = "intra_workout_rest";

    /**
     * Unique work name used by both start and cancel, so REPLACE in start drops any job still
     * pending before it queues the new one.
     */
    public static final String TIMER_COMPLETE_NOTIFICATION_UNIQUE_NAME = "sectionCompleteNotification";
    /**
     * Tag and id pair for the posted notification; publish and cancel must use the same pair to
     * address the same notification.
     */
    private static final String TIMER_COMPLETE_MESSAGE = "section_complete_message";
    private static final int TIMER_COMPLETE_NOTIFICATION = 195;

    public TimerCompleteNotification(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void cancelSectionCompleteNotification(Context context){
        NotificationPublisher.cancel(TIMER_COMPLETE_MESSAGE, TIMER_COMPLETE_NOTIFICATION);
    }

    /**
     * Runs doWork no sooner than secondsFromNow seconds later, with data as its input; for
     * example, start(data, 30) replaces any pending job and fires after at least 30 seconds.
     */
    public static void start(Data data, int secondsFromNow){
        // construct notification work request
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(TimerCompleteNotification.class)
                        .setInitialDelay(secondsFromNow, TimeUnit.SECONDS)
                        .setInputData(data)
                        .build();

        // queue up the work request
        WorkManager.getInstance().enqueueUniqueWork(TIMER_COMPLETE_NOTIFICATION_UNIQUE_NAME, ExistingWorkPolicy.REPLACE, workRequest);
    }

    /**
     * Stops both halves of the flow: a job that has not run yet is cancelled, and a notification
     * already shown is removed.
     */
    public static void cancel(Context context){
        WorkManager.getInstance().cancelUniqueWork(TIMER_COMPLETE_NOTIFICATION_UNIQUE_NAME);
        cancelSectionCompleteNotification(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        Data data = getInputData();
        // The section-complete and workout-complete flags are merged, so either one alone takes
        // the end-of-section path; the merged value is also what the notification helper receives.
        boolean isWorkoutComplete = data.getBoolean(IS_SECTION_COMPLETE, false) || data.getBoolean(IS_WORKOUT_COMPLETE, false);
        boolean isStartingWorkout = data.getBoolean(IS_STARTING_WORKOUT, false);
        // mark the reward as played and play sound
        if(isWorkoutComplete){
            WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
            // With no active session there is nothing to mark, so the job ends as successful
            // without posting any notification.
            if (workoutSession == null) {
                return Result.success();
            }
            // The updated flag is written back through saveNewActiveWorkoutSession, so later reads
            // of the session see it.
            workoutSession.setSectionRewardPlayed(true);
            GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
            soundPlayAtTheEndOfSection(context);
        }else if (isStartingWorkout) {
            WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
            if (workoutSession == null) {
                return Result.success();
            }
            workoutSession.setIntraRewardPlayed(true);
            GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
            soundPlayAtTheEndOfIntraWorkout(context);
        }

        // cancel old section complete notification
        cancelSectionCompleteNotification(context);

        // The phase index, section index and rest value each fall back to 0 when the input lacks
        // them.
        Notification notification = NotificationHelper.getNotificationForTimerComplete(context, data.getString(NOTIFICATION_MESSAGE), "", isStartingWorkout, isWorkoutComplete, data.getInt(NEXT_PHASE_INDEX, 0),
                data.getInt(NEXT_SECTION_INDEX, 0), data.getInt(INTRA_WORKOUT_REST, 0));
        NotificationPublisher.publish(context, notification, TIMER_COMPLETE_MESSAGE, TIMER_COMPLETE_NOTIFICATION);
        // Every path shown returns success, so WorkManager does not retry this job after it has
        // run.
        return Result.success();
    }

    private void soundPlayAtTheEndOfIntraWorkout(Context context) {
    }

    private void soundPlayAtTheEndOfSection(Context context){
            SoundPlayer.getInstance(context).playSirenAndVibrate(context, true);
    }
}
