/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry here
 * serves. The real driver hands jobs to Google Play services; this one schedules them through
 * WorkManager (androidx.work), which runs each job in its JobService when it is due (see JobWorker).
 *
 * - The trigger's window start becomes the initial delay; WorkManager has no window end, so a job
 *   runs as soon as it can after the start. A recurring job repeats every window end seconds (at
 *   least WorkManager's 15 minutes).
 * - Constraint.ON_ANY_NETWORK / ON_UNMETERED_NETWORK, DEVICE_CHARGING and DEVICE_IDLE map to
 *   WorkManager constraints. Lifetime is not used: WorkManager keeps work across reboots.
 * - The retry strategy becomes the backoff: linear or exponential, from the initial backoff.
 * - A job whose tag is already waiting to run is kept unless the job asks to replace it.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class GooglePlayDriver implements Driver {

    private static final String TAG = "GooglePlayDriver";
    /** Every job scheduled through this driver carries this WorkManager tag. */
    static final String WORK_TAG = "com.firebase.jobdispatcher";
    private static final String JOB_TAG_PREFIX = "com.firebase.jobdispatcher:";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int schedule(Job job) {
        WorkManager workManager = WorkManager.getInstance(context);
        String jobTag = JOB_TAG_PREFIX + job.getTag();

        if (job.shouldReplaceCurrent()) {
            workManager.cancelAllWorkByTag(jobTag);
        } else if (isWaiting(workManager, jobTag)) {
            Log.d(TAG, "job " + job.getTag() + " is already scheduled; kept");
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }

        byte[] extras = marshall(job.getExtras());
        // WorkManager input is limited in size; the service name and tag need some of it.
        if (extras.length + 1024 > Data.MAX_DATA_BYTES) {
            Log.w(TAG, "job " + job.getTag() + " has too many extras to schedule");
            return FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
        }
        Data input = new Data.Builder()
                .putString(JobWorker.KEY_SERVICE, job.getService().getName())
                .putString(JobWorker.KEY_TAG, job.getTag())
                .putByteArray(JobWorker.KEY_EXTRAS, extras)
                .build();

        JobTrigger.ExecutionWindowTrigger window = (JobTrigger.ExecutionWindowTrigger) job.getTrigger();
        WorkRequest.Builder<?, ?> builder;
        if (job.isRecurring()) {
            long period = Math.max(window.getWindowEnd(), TimeUnit.MILLISECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS));
            builder = new PeriodicWorkRequest.Builder(JobWorker.class, period, TimeUnit.SECONDS);
        } else {
            builder = new OneTimeWorkRequest.Builder(JobWorker.class);
        }
        RetryStrategy retry = job.getRetryStrategy();
        builder.setInputData(input)
                .setInitialDelay(window.getWindowStart(), TimeUnit.SECONDS)
                .setConstraints(constraints(job.getConstraints()))
                .setBackoffCriteria(retry.getPolicy() == RetryStrategy.RETRY_POLICY_LINEAR
                                ? BackoffPolicy.LINEAR : BackoffPolicy.EXPONENTIAL,
                        Math.max(retry.getInitialBackoff(), TimeUnit.MILLISECONDS.toSeconds(WorkRequest.MIN_BACKOFF_MILLIS)),
                        TimeUnit.SECONDS)
                .addTag(WORK_TAG)
                .addTag(jobTag);
        workManager.enqueue(builder.build());
        Log.d(TAG, "job " + job.getTag() + " scheduled in " + window.getWindowStart() + " s");
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public int cancelAll() {
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG);
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    /** Whether work with this tag waits to run. Work that is running now does not count. */
    private static boolean isWaiting(WorkManager workManager, String jobTag) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosByTag(jobTag).get();
            for (WorkInfo info : infos) {
                if (info.getState() == WorkInfo.State.ENQUEUED || info.getState() == WorkInfo.State.BLOCKED) {
                    return true;
                }
            }
        } catch (ExecutionException e) {
            Log.w(TAG, "failed to read scheduled jobs", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    private static Constraints constraints(int[] jobConstraints) {
        Constraints.Builder builder = new Constraints.Builder();
        for (int constraint : jobConstraints) {
            switch (constraint) {
                case Constraint.ON_ANY_NETWORK:
                    builder.setRequiredNetworkType(NetworkType.CONNECTED);
                    break;
                case Constraint.ON_UNMETERED_NETWORK:
                    builder.setRequiredNetworkType(NetworkType.UNMETERED);
                    break;
                case Constraint.DEVICE_CHARGING:
                    builder.setRequiresCharging(true);
                    break;
                case Constraint.DEVICE_IDLE:
                    builder.setRequiresDeviceIdle(true);
                    break;
                default:
                    break;
            }
        }
        return builder.build();
    }

    private static byte[] marshall(Bundle extras) {
        if (extras == null) {
            return new byte[0];
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(extras);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
