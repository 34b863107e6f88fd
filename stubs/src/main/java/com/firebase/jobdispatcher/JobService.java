/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher): the service that runs
 * scheduled jobs. JobWorker binds to it when a job is due (the service needs a manifest entry, as
 * with the real library) and hands the job to onStartJob on the main thread. A job that returns
 * true keeps running until jobFinished is called for it; onStopJob runs when the system stops a job
 * that is still running.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class JobService extends Service {

    /** The action JobWorker binds with. */
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    /** Told once when a job that was started has finished. */
    interface JobCallback {
        void jobFinished(boolean needsReschedule);
    }

    private final Map<String, JobCallback> runningJobs = new HashMap<>();
    private final LocalBinder binder = new LocalBinder();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    /** needsReschedule asks for the job to run again after its retry strategy's backoff. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        JobCallback callback;
        synchronized (runningJobs) {
            callback = runningJobs.remove(job.getTag());
        }
        if (callback != null) {
            callback.jobFinished(needsReschedule);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return ACTION_EXECUTE.equals(intent.getAction()) ? binder : null;
    }

    void start(JobParameters job, JobCallback callback) {
        synchronized (runningJobs) {
            runningJobs.put(job.getTag(), callback);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
    }

    void stop(JobParameters job) {
        JobCallback callback;
        synchronized (runningJobs) {
            callback = runningJobs.remove(job.getTag());
        }
        if (callback != null) {
            callback.jobFinished(onStopJob(job));
        }
    }

    final class LocalBinder extends Binder {
        JobService getService() {
            return JobService.this;
        }
    }
}
