/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher): the WorkManager worker
 * that GooglePlayDriver schedules. When the job is due it binds to the job's JobService, starts the
 * job there and waits until the service calls jobFinished; a job that asks to be rescheduled is
 * retried after its backoff.
 */
package com.firebase.jobdispatcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JobWorker extends Worker {

    static final String KEY_SERVICE = "com.firebase.jobdispatcher.service";
    static final String KEY_TAG = "com.firebase.jobdispatcher.tag";
    static final String KEY_EXTRAS = "com.firebase.jobdispatcher.extras";

    private static final String TAG = "JobWorker";
    /** How long the service may take to bind. */
    private static final long BIND_TIMEOUT_SECONDS = 60;

    private final CountDownLatch finished = new CountDownLatch(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean needsReschedule;
    private volatile JobService service;
    private volatile JobParameters job;

    public JobWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        final String serviceName = getInputData().getString(KEY_SERVICE);
        final String tag = getInputData().getString(KEY_TAG);
        final Bundle extras = unmarshall(getInputData().getByteArray(KEY_EXTRAS));
        if (serviceName == null || tag == null) {
            return Result.failure();
        }
        // The service is handed only the tag and extras, unlike the library's JobParameters, which
        // also report the service, trigger, lifetime, constraints, recurrence and retry strategy.
        job = new JobParameters() {
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public Bundle getExtras() {
                return extras;
            }
        };

        final CountDownLatch bound = new CountDownLatch(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound.countDown();
                if (!(binder instanceof JobService.LocalBinder)) {
                    Log.w(TAG, "no job service behind " + serviceName);
                    finished.countDown();
                    return;
                }
                service = ((JobService.LocalBinder) binder).getService();
                service.start(job, reschedule -> {
                    needsReschedule = reschedule;
                    finished.countDown();
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The service died with the job unfinished; it runs again after the backoff.
                needsReschedule = true;
                finished.countDown();
            }
        };

        Context context = getApplicationContext();
        Intent intent = new Intent(JobService.ACTION_EXECUTE).setClassName(context, serviceName);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.w(TAG, "failed to bind " + serviceName + " for job " + tag);
            return Result.failure();
        }
        try {
            if (!bound.await(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                Log.w(TAG, "timed out binding " + serviceName + " for job " + tag);
                needsReschedule = true;
            } else {
                finished.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            needsReschedule = true;
        } finally {
            mainHandler.post(() -> context.unbindService(connection));
        }
        if (service == null && !needsReschedule) {
            return Result.failure();
        }
        return needsReschedule ? Result.retry() : Result.success();
    }

    /** WorkManager is stopping this work: the service's onStopJob says whether to run it again. */
    @Override
    public void onStopped() {
        final JobService running = service;
        final JobParameters runningJob = job;
        if (running != null && runningJob != null) {
            mainHandler.post(() -> running.stop(runningJob));
        } else {
            finished.countDown();
        }
    }

    private static Bundle unmarshall(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(JobWorker.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
