package com.evvenix.sweatwithkayla.jobs;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors jobs run on: the main thread for results, a shared pool for background work.
 */
public class AndroidExecutors {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Posts to the main thread's queue.
     */
    public static final Executor MAIN_THREAD = MAIN_HANDLER::post;

    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AndroidExecutors-background");
        thread.setDaemon(true);
        return thread;
    });

    public static void executeInBackground(Runnable runnable) {
        BACKGROUND_EXECUTOR.execute(runnable);
    }
}
