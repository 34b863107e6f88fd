package com.evvenix.sweatwithkayla.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and hands its result to a callback on the main thread.
 */
public class SweatTaskRunner {

    private static final String TAG = "SweatTaskRunner";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Receives the task's result on the main thread.
     */
    public interface Callback {
        void onResult(Object result);
    }

    /**
     * A task that throws is logged and its callback is not called.
     */
    public static void run(final Callable<?> task, final Callback callback) {
        EXECUTOR.execute(() -> {
            try {
                final Object result = task.call();
                if (callback != null) {
                    MAIN_HANDLER.post(() -> callback.onResult(result));
                }
            } catch (Exception e) {
                LogUtils.log(TAG, "task failed", e);
            }
        });
    }
}
