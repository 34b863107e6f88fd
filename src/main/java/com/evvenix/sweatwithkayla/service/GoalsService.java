/*
 * Runs a daily chain of one-shot background jobs through FirebaseJobDispatcher. One job compares
 * today's step count with the user's goal and posts a "goal reached" notification, another uploads
 * yesterday's step total to the server, and a third posts a notification that was put off. The
 * static scheduling helpers turn a target Calendar into delays in seconds and build non-recurring
 * jobs with a linear retry policy. When a sync or check job ends without a retry, it schedules the
 * next one, so the chain keeps itself going once onAppStarted or scheduleJobs has seeded it. Each
 * service instance records whether the Google Fit account is connected in onCreate, and onStartJob
 * uses that to run, drop or queue each job.
 */
package com.evvenix.sweatwithkayla.service;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.firebase.jobdispatcher.ValidationEnforcer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatApplication;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.globals.GlobalSummary;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.health.repository.StepsRepository;
import com.evvenix.sweatwithkayla.health.utils.HealthPermissionUtils;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;
import com.evvenix.sweatwithkayla.utils.ForegroundTracker;
import com.evvenix.sweatwithkayla.utils.NotificationHelper;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import timber.log.Timber;

public class GoalsService extends JobService
{
    /**
     * Used for three things: the random start offset added to scheduled times, the linear retry
     * interval, and the delay before a notification that was put off.
     */
    private static final int THIRTY_MINUTES_IN_SECONDS = 30 * 60;
    private static final String JOB_CHECK_STEPS_GOAL = "check-steps-goal";
    private static final String JOB_POST_NOTIFICATION = "post-notification";
    private static final String EXTRA_STEPS = "steps";
    private static final String EXTRA_GOAL = "goal";
    private static final String EXTRA_CALENDAR = "cal";

    /**
     * Feeds STRICTLY_NOTIFY_AT_9AM. While it is false, the check starts at 18:00 with a one-hour
     * window and the sync gets an 18-hour window.
     */
    private static final boolean USE_STRICT_TIMING = false;


    // History logging is disabled; these are no-ops
    private void logHistory(String log) {
    }
    private static void logHistory(String log, Context context) {
    }
    private static void appendHistory(String log, EncryptedSharedPreferences sharedPreferences) {
    }
    public static void printLogs(Context context) {
        int chunkSize = 4000;
        StringBuilder stringBuilder = new StringBuilder(chunkSize);
        String[] lines = getLogs(context).split("\n");
        for (String line : lines) {
            if (stringBuilder.length() + line.length() > chunkSize ) {
                stringBuilder.setLength(0);
            }
            stringBuilder.append(line);
            stringBuilder.append('\n');
        }
    }
    public static String getLogs(Context context) {
        EncryptedSharedPreferences sp = EncryptedSharedPreferences.getPreferences(context);
        return sp.getString(PREF_LOG, "empty-log");
    }
    public static void clearLogs(Context context) {
        EncryptedSharedPreferences sp = EncryptedSharedPreferences.getPreferences(context);
        sp.edit().remove(PREF_LOG).apply();
    }


    private static final String PREF_GOALS_SERVICE_VERSION = "goals-service-version";
    private static final String PREF_LOG = "sweat-summary-log";
    /**
     * Compared with the value stored under PREF_GOALS_SERVICE_VERSION in onAppStarted. When the
     * two differ, every job is cancelled and the chain is rebuilt.
     */
    private static final int CURRENT_VERSION = 2;


    /*
     * If true, the steps goal is checked from 9am with one minute windows
     * instead of from 6pm with one hour windows.
     */
    private static final boolean STRICTLY_NOTIFY_AT_9AM = USE_STRICT_TIMING;

    private static final int CHECK_STEPS_GOAL_START_HOUR = STRICTLY_NOTIFY_AT_9AM ? 9 : 18;
    /**
     * Added to the check job's start delay to give the end of its execution window.
     * Trigger.executionWindow takes an end offset from now, not a length, so the check runs at
     * most about an hour after its target time.
     */
    private static final int CHECK_WINDOW_LENGTH = STRICTLY_NOTIFY_AT_9AM ? 60 : (int) TimeUnit.HOURS.toSeconds(1);
    private static final String JOB_SYNC_STEPS = "steps-sync";
    /**
     * The sync window ends 18 hours after its start, so a sync started near midnight may run at
     * any time up to about 18:00 the next day, whenever a network is available.
     */
    private static final int SYNC_WINDOW_LENGTH = STRICTLY_NOTIFY_AT_9AM ? 60 : (int) TimeUnit.HOURS.toSeconds(18);

    /**
     * Holds jobs that arrive before the Fit connection state is known, in arrival order. They are
     * drained by onConnectedToGoogleFit, finished by abortAllJobs, or removed by tag in onStopJob.
     */
    private List<JobParameters> pendingJobs = new ArrayList<>(2);
    /**
     * onCreate sets exactly one of these two flags, and onStartJob reads them to choose between
     * running a job now, refusing it, or queueing it.
     */
    private boolean connectedToFit = false;
    private boolean connectionToFitFailed = false;
    private EncryptedSharedPreferences sharedPreferences;
    private StepsRepository stepsRepository;


    @Override
    public void onCreate()
    {
        super.onCreate();
        logHistory("\n\nonCreate version: " + CURRENT_VERSION);
        // Must be created before onConnectedToGoogleFit runs below, because draining pending jobs
        // leads to checkSteps or syncSteps, and both read stepsRepository.
        stepsRepository = new StepsRepository(getApplication());

        if(HealthPermissionUtils.isGoogleFitAccountConnected(this)) {
            onConnectedToGoogleFit();
        } else {
            onGoogleFitConnectionFailed();
        }
    }

    @Override
    public boolean onStartJob(JobParameters job)
    {
        String tag = job.getTag();
        logHistory("onStartJob " + tag);

        // The notification job is handled before the Fit checks because it needs no step data. Its
        // step count comes from the job extras, and it finishes at once.
        if(tag.equals(JOB_POST_NOTIFICATION)) {
            showStepsNotification(job);
            return false; // no longer running
        }


        if (connectedToFit) {
            logHistory("onStartJob already connected. running now!");
            return runJob(job);
        }

        // Returning false without calling jobFinished tells the dispatcher this job is done. It is
        // not rescheduled, so no successor job is queued from this run.
        if(connectionToFitFailed) {
            logHistory("onStartJob connection failed. returning false");
            return false;
        }

        logHistory("onStartJob adding to pending jobs");
        pendingJobs.add(job);

        // the job waits until onConnectedToGoogleFit() runs the pending jobs
        return true;
    }

    /**
     * Sets the flag before draining the queue, so jobs that start later skip the queue. Queued
     * jobs run first-in, first-out, and the boolean each runJob returns is ignored.
     */
    private void onConnectedToGoogleFit(){
        logHistory("onConnectedToGoogleFit");
        connectedToFit = true;

        while (pendingJobs.size() > 0)
        {
            JobParameters pendingJob = pendingJobs.remove(0);
            runJob(pendingJob);
        }
    }

    private void onGoogleFitConnectionFailed() {
        logHistory("onGoogleFitConnectionFailed");
        connectionToFitFailed = true;
        abortAllJobs();
    }

    /**
     * Each queued job is finished with needsReschedule false, so none of them is retried or
     * replaced by a successor.
     */
    private void abortAllJobs() {
        logHistory("abortAllJobs");
        while (pendingJobs.size() > 0)
        {
            JobParameters pendingJob = pendingJobs.remove(0);
            logHistory("abortAllJobs finishing job " + pendingJob.getTag());
            jobFinished(pendingJob, false);
        }
    }

    private void showStepsNotification(JobParameters job) {
        // A job with no extras posts nothing. If the bundle lacks EXTRA_STEPS, getInt returns 0.
        if (job.getExtras() == null) return;
        int actualSteps = job.getExtras().getInt(EXTRA_STEPS);
        showStepsNotification(this, actualSteps);
    }
    public static void showStepsNotification(Context context, int steps) {
        logHistory("showStepsNotification", context);

        // Nothing is published when no user is logged in. That check is the only guard here, so
        // callers such as onStepsGoalReached decide whether the app state suits a notification.
        if(GlobalUser.getUser() == null) {
            return; // no logged in user
        }

        NotificationPublisher.publish(
                context,
                NotificationHelper.getStepsGoalNotification(context, steps),
                context.getString(R.string.goal_reached_push_title),
                1
        );
    }

    // Schedules today's steps goal check and tomorrow's steps sync
    private static void scheduleTasksForToday(Context context) {
        // With the default 18:00 start hour, at 10:00 the check is set for 18:00 plus 0 to 30
        // random minutes, say 18:12. The same Calendar is then moved to 00:12 tomorrow for the
        // sync. At 20:15 the check is set for 20:20, and the sync for tomorrow at 00:00 plus new
        // random milliseconds.
        logHistory("scheduleTasksForToday", context);

        Calendar startTime = Calendar.getInstance();

        int hour = startTime.get(Calendar.HOUR_OF_DAY);
        boolean isBeforeHour = hour < CHECK_STEPS_GOAL_START_HOUR;
        if(isBeforeHour)  {
            startTime.set(Calendar.HOUR_OF_DAY, CHECK_STEPS_GOAL_START_HOUR);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.SECOND, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            // Random jitter of 0 to 1,799,999 ms, so devices do not all start the check at the
            // same instant.
            int randomMs = new Random().nextInt(THIRTY_MINUTES_IN_SECONDS * 1000);
            startTime.add(Calendar.MILLISECOND, randomMs);
        } else {
            // already past the start hour, check in five minutes
            startTime.add(Calendar.MINUTE, 5);
        }
        // The Calendar is mutated after this call, so the sync time below starts from the check
        // time rather than from now.
        scheduleJob(context, startTime);


        // sync steps early tomorrow
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.add(Calendar.DAY_OF_MONTH, 1);

        // Only the late-day path needs a new offset. The early path already carries a random
        // minute and second from the check time, and its milliseconds are zero.
        if(!isBeforeHour) {
            int randomMs  = new Random().nextInt(THIRTY_MINUTES_IN_SECONDS * 1000);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.SECOND, 0);
            // Calendar is lenient by default, so a millisecond value such as 1,200,000 rolls over
            // into minutes and seconds, which gives a time between 00:00 and 00:30.
            startTime.set(Calendar.MILLISECOND, randomMs);
        }
        scheduleJob(context, startTime, true);

    }

    /**
     * Reschedules the jobs when the stored service version differs from the current one.
     */
    public static void onAppStarted(Context context) {
        EncryptedSharedPreferences sp = EncryptedSharedPreferences.getPreferences(context);
        // A missing entry reads as -1, so the first launch always schedules. The new version is
        // saved before scheduling, so a later launch does not retry if scheduling fails.
        int serviceVersion = sp.getInt(PREF_GOALS_SERVICE_VERSION, -1);
        if(serviceVersion != CURRENT_VERSION ) {
            sp.edit().putInt(PREF_GOALS_SERVICE_VERSION, CURRENT_VERSION).apply();
            logHistory("onAppCreated - setting up jobs for today", context);

            // Jobs are built with setReplaceCurrent(false), so existing jobs are cancelled first
            // to avoid keeping an old chain beside the new one.
            clearCurrentJobs(context);
            scheduleTasksForToday(context);
        }
    }

    /**
     * Same rebuild as onAppStarted, but with no version check, so every call cancels and
     * reschedules every job.
     */
    public static void scheduleJobs(Context context) {
        clearCurrentJobs(context);
        logHistory("scheduleJobs", context);
        scheduleTasksForToday(context);
    }

    private static void scheduleJob(Context context, Calendar time, boolean requiresInternet) {
        Calendar now = Calendar.getInstance();
        // The delay is truncated to whole seconds and is not clamped. Its window end is always
        // SYNC_WINDOW_LENGTH, 64,800 seconds, after that delay.
        int seconds = (int) ((time.getTimeInMillis() - now.getTimeInMillis()) / 1000);

        scheduleJob(context, JOB_SYNC_STEPS, seconds, seconds + SYNC_WINDOW_LENGTH, requiresInternet, null);
    }

    private static void scheduleJob(Context context, Calendar calendar) {
        Calendar now = Calendar.getInstance();
        // A target time already in the past clamps to 0 so the check runs as soon as possible. For
        // example, at 10:00 a target of 18:12 gives 29,520 seconds, and the window ends at 33,120.
        long difference = (calendar.getTimeInMillis() - now.getTimeInMillis()) / 1000;
        int seconds = (int) ((difference < 0) ? 0L : difference);

        scheduleJob(context, JOB_CHECK_STEPS_GOAL, seconds, seconds + CHECK_WINDOW_LENGTH);

    }

    /**
     * Lets callers pick the check window directly, as offsets in seconds from now, bypassing the
     * start-hour logic.
     */
    public static void scheduleCheckStepsGoal(Context context, int windowStartSeconds, int windowEndSeconds) {
        scheduleJob(context, JOB_CHECK_STEPS_GOAL, windowStartSeconds, windowEndSeconds);
    }

    private static void scheduleJob(Context context, String tag, int delay, int timeWindow) {
        scheduleJob(context, tag, delay, timeWindow, false, null);
    }
    private static void scheduleJob(Context context, String tag, int delay, int timeWindow, boolean requiresInternet, Bundle extras) {
        // The start and end Calendars are used only to build the log line. The trigger itself uses
        // the raw second offsets.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.SECOND, delay);

        Calendar end = Calendar.getInstance();
        end.add(Calendar.SECOND, timeWindow);

        logHistory("scheduleJob " + tag + " start " + start.getTime().toString() + " end " + end.getTime().toString(), context);

        // Each call builds a new dispatcher on the application context, so the caller's Context is
        // not held by the driver.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context.getApplicationContext()));

        // The job is one-shot. Lifetime.FOREVER keeps it across device reboots, and each daily
        // repeat comes from the job scheduling its successor.
        Job.Builder builder = dispatcher.newJobBuilder()
                .setService(GoalsService.class)
                .setTag(tag)
                .setRecurring(false)
                        .setLifetime(Lifetime.FOREVER)
                        .setTrigger(Trigger.executionWindow(delay, timeWindow))
                        .setReplaceCurrent(false);

        if(requiresInternet) {
            builder.setConstraints(Constraint.ON_ANY_NETWORK);
        }
        if (extras != null ) {
            builder.setExtras(extras);
        }

        try {
            // Linear retries use an initial backoff of 1,799 s and a maximum of 1,800 s. A check
            // that ends with needsReschedule true therefore runs again about every 30 minutes.
            int retryWindowSeconds = THIRTY_MINUTES_IN_SECONDS - 1;
            builder.setRetryStrategy(dispatcher.newRetryStrategy(RetryStrategy.RETRY_POLICY_LINEAR, retryWindowSeconds, THIRTY_MINUTES_IN_SECONDS));

            // mustSchedule throws instead of returning a result code. After the catch, nothing is
            // scheduled and the caller is not told, so the daily chain stops until onAppStarted or
            // scheduleJobs runs again.
            dispatcher.mustSchedule(builder.build());
        } catch (ValidationEnforcer.ValidationException | FirebaseJobDispatcher.ScheduleFailedException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            logHistory("failed to schedule job - " + e.toString(), context);
        }
    }

    private static void clearCurrentJobs(Context context) {
        logHistory("\n\nclearCurrentJobs", context);
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context.getApplicationContext()));
        // Cancels all jobs scheduled through the dispatcher, including any queued notification
        // job, before the callers schedule a new check and sync.
        dispatcher.cancelAll();
    }

    /**
     * Returns true for the two known tags because their work finishes later through jobFinished in
     * the LiveData callbacks. An unknown tag is reported to Crashlytics and treated as finished.
     */
    private boolean runJob(final JobParameters job) {
        logHistory("runJob " + job.getTag());
        switch (job.getTag()) {
            case JOB_SYNC_STEPS:
                syncSteps(job);
                break;

             case JOB_CHECK_STEPS_GOAL:
                  checkSteps(job);
                  break;

            default:
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("failed to map job tag " + job.getTag()));
                return false;
        }

        return true;
    }


    private void syncSteps(final JobParameters job) {
        // The goal is read when the job starts, so the value uploaded is the goal at that moment,
        // not when the data arrives.
        final int stepsGoal = GlobalSummary.getStepsGoal();
        final long currentDate = System.currentTimeMillis();
        final long yesterday = DateHelper.addDayOfMonth(currentDate, -1);

        final LiveData<PlannerResult<Integer>> stepsLiveData = stepsRepository.getStepsForDay(yesterday);
        // observeForever needs no lifecycle owner, so the observer stays registered until it
        // removes itself. Results that are neither success nor error are ignored while the job
        // keeps waiting.
        stepsLiveData.observeForever(new Observer<PlannerResult<Integer>>() {
            @Override
            public void onChanged(PlannerResult<Integer> stepEventResult) {
                if(stepEventResult.isSuccess()) {
                    stepsLiveData.removeObserver(this);
                    // Builds yesterday at 23:59:59.000 local time. Dividing getTimeInMillis by
                    // 1000 sends it as epoch seconds.
                    Calendar yesterdayEndTime = Calendar.getInstance();
                    yesterdayEndTime.add(Calendar.DAY_OF_MONTH, -1);
                    yesterdayEndTime.set(Calendar.HOUR_OF_DAY, 23);
                    yesterdayEndTime.set(Calendar.MINUTE, 59);
                    yesterdayEndTime.set(Calendar.SECOND, 59);
                    yesterdayEndTime.set(Calendar.MILLISECOND, 0);

                    Retrofit retrofit = NetworkUtils.getRetrofit();
                    retrofit.create(Apis.UserStepsTracking.class)
                            .logSteps(String.valueOf(stepEventResult.getData()),
                                    String.valueOf(stepsGoal),
                                    // end of yesterday, in seconds
                                    String.valueOf(yesterdayEndTime.getTimeInMillis() / 1000))
                            .enqueue(new NetworkCallback<Void>((com.evvenix.sweatwithkayla.SweatActivity) null) {
                                @Override
                                public void onResult(Void aVoid) {
                                    logHistory("syncSteps.onSuccess");
                                    // Success and API error both end the job without a retry and
                                    // start tomorrow's sync, so a failed upload is not repeated
                                    // for that day.
                                    jobFinished(job, false);
                                    scheduleNextSyncSteps();
                                }

                                @Override
                                public void handleError(ApiError apiError) {
                                    String message = "syncSteps.onFailure " + (apiError == null ? "" : apiError.getCode() + " " + apiError.getMessage());
                                    Timber.d(message);
                                    logHistory(message);
                                    jobFinished(job, false);
                                    scheduleNextSyncSteps();
                                }

                                @Override
                                public void onSubscriptionExpired(int type) {
                                }
                            });
                } else if(stepEventResult.isError()) {
                    stepsLiveData.removeObserver(this);
                    logHistory("syncSteps failed: No StepEvents found ");
                    // A failure to read steps is handled like a failed upload: the job ends and
                    // tomorrow's sync is scheduled.
                    jobFinished(job, false);
                    scheduleNextSyncSteps();
                }
            }
        });
    }

    /**
     * schedules next sync steps to happen tomorrow from 0h to 6 pm
     */
    private void scheduleNextSyncSteps() {
        logHistory("scheduleNextSyncSteps");
        // Setting HOUR_OF_DAY to 0 and then adding a day gives tomorrow, between 00:00 and 00:30
        // after the lenient millisecond rollover. The network constraint and 18-hour window come
        // from the three-argument scheduleJob.
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.add(Calendar.DAY_OF_MONTH, 1);

        int randomMs  = new Random().nextInt(THIRTY_MINUTES_IN_SECONDS * 1000);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, randomMs);
        scheduleJob(this, startTime, true);
    }


    private void checkSteps(final JobParameters job) {
        logHistory("checkSteps");
        // Retries fire roughly every 30 minutes from 18:00, so on a normal day the goal is checked
        // several times before midnight.
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // A retry that fires after midnight has an hour below the start hour. For example, at
        // 00:30 the hour is 0, which is less than 18, so the retries stop and the new day's check
        // is scheduled.
        boolean isSameDay = !(hour < CHECK_STEPS_GOAL_START_HOUR);
        if (!isSameDay) {
            logHistory("we got into a new day - finishing without retry");
            // we got into a new day
            jobFinished(job, false);
            scheduleNextCheckStepsJob();
            return;
        }

        long currentDate = System.currentTimeMillis();

        // Reads today's total so far, from the same repository method syncSteps uses with
        // yesterday's date.
        final LiveData<PlannerResult<Integer>> stepsLiveData = stepsRepository.getStepsForDay(currentDate);
        stepsLiveData.observeForever(new Observer<PlannerResult<Integer>>() {
            @Override
            public void onChanged(PlannerResult<Integer> stepEventResult) {
                if(stepEventResult.isSuccess()) {
                    stepsLiveData.removeObserver(this);
                    int stepsGoal = GlobalSummary.getStepsGoal();
                    int actual = stepEventResult.getData();
                    // A step count equal to or above the goal counts as reached.
                    if (actual >= stepsGoal) {
                        // Notifies before the job is finished. Once the goal is reached, today's
                        // retries stop and the next check is tomorrow's.
                        onStepsGoalReached(actual, stepsGoal);
                        logHistory("check steps goal: goal reached!");
                        // Reschedule job so it occurs on following day
                        jobFinished(job, false);
                        scheduleNextCheckStepsJob();
                    } else {
                        logHistory("check steps goal: steps have not yet reached goal - will retry ");
                        // true asks the dispatcher to retry using the linear strategy set in
                        // scheduleJob, roughly every 30 minutes, until the goal is reached or the
                        // day rolls over.
                        jobFinished(job, true);
                    }
                } else if(stepEventResult.isError()) {
                    // A read error gives up on today without a retry and moves to the next
                    // scheduled check.
                    stepsLiveData.removeObserver(this);
                    logHistory("check steps goal: no StepEvents found - will abort");
                    jobFinished(job, false);
                    scheduleNextCheckStepsJob();
                }
            }
        });
    }


    private void scheduleNextCheckStepsJob() {
        logHistory("scheduleNextCheckStepsJob");
        Calendar startTime = Calendar.getInstance();
        // For example, if called at 19:40, 18:00 today is not after now, so the target becomes
        // 18:00 tomorrow plus jitter. If called at 00:30 from the new-day branch, 18:00 the same
        // day is still ahead and is used.
        startTime.set(Calendar.HOUR_OF_DAY, CHECK_STEPS_GOAL_START_HOUR);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        // The target is the next start hour still ahead (today's if not yet reached, otherwise
        // the next calendar day's) plus up to 30 random minutes.
        if (!startTime.after(Calendar.getInstance())) startTime.add(Calendar.DATE, 1);
        int randomMs = new Random().nextInt(THIRTY_MINUTES_IN_SECONDS * 1000);
        startTime.add(Calendar.MILLISECOND, randomMs);
        scheduleJob(this, startTime);
    }


    @Override
    public boolean onStopJob(JobParameters job)
    {
        logHistory("onStopJob " + job.getTag());
        // Only the first queued job with the same tag is removed. A job that is already running is
        // not in this list.
        for (int i = 0; i < pendingJobs.size(); i++)
        {
            if (pendingJobs.get(i).getTag().equals(job.getTag()))
            {
                pendingJobs.remove(i);
                break;
            }
        }

        // try later
        return true;
    }


    private void onStepsGoalReached(int actualSteps, int stepsGoal)
    {
        // While a workout is running, the notification is put off by 30 to 60 minutes. When the
        // app is in the background it is shown at once. When the app is in the foreground with no
        // workout, nothing is shown.
        ForegroundTracker foregroundTracker = ((SweatApplication) getApplication()).getForegroundTracker();
        if (foregroundTracker.isDuringWorkout()) {
            scheduleNotificationJob(actualSteps, stepsGoal);
        }
        else if (!foregroundTracker.isAppInForeground()) {
            showStepsNotification(this, actualSteps);
        }
    }

    private void scheduleNotificationJob(int actual, int goal) {
        logHistory("scheduleNotificationJob " + actual + " " + goal);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_STEPS, actual);
        bundle.putInt(EXTRA_GOAL, goal);
        bundle.putSerializable(EXTRA_CALENDAR, Calendar.getInstance());
        // The notification job starts 1,800 to 3,600 seconds from now, needs no network, and is
        // finished in onStartJob by returning false.
        scheduleJob(this, JOB_POST_NOTIFICATION, THIRTY_MINUTES_IN_SECONDS, THIRTY_MINUTES_IN_SECONDS * 2, false, bundle);
    }
}
