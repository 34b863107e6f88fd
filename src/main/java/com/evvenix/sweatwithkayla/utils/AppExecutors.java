package com.evvenix.sweatwithkayla.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors for the repositories: one thread for database work, so writes keep their order, and
 * the main thread for handing results to LiveData.
 */
public class AppExecutors {

    private static final Executor DISK_IO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AppExecutors-disk");
        thread.setDaemon(true);
        return thread;
    });

    private final Executor mainThread;

    public AppExecutors() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainThread = handler::post;
    }

    public Executor getDiskIO() {
        return DISK_IO;
    }

    public Executor getMainThread() {
        return mainThread;
    }
}
