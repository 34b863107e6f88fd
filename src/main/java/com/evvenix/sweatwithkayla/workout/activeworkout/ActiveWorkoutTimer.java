/*
 * Runs one process-wide ticker on the main looper that calls every registered WorkoutTimer about
 * once per second. register queues the callback and starts the handler loop if it is not running.
 * Each tick merges queued additions and removals into callbacks, calls onTick in order, clears
 * firstTime, and schedules the next tick. Every list change happens under the instance lock, so
 * registering or unregistering, even from inside onTick, takes effect only at the start of a later
 * tick.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class ActiveWorkoutTimer {

    /**
     * firstTime stays true through the first onTick call, so a callback can tell its first tick
     * apart.
     */
    public abstract static class WorkoutTimer {
        public boolean firstTime = true;
        public boolean cancelled = false;

        public abstract void onTick();
    }

    private static final int MSG = 1;

    private static ActiveWorkoutTimer sInstance;

    public static ActiveWorkoutTimer getInstance() {
        if (sInstance == null) {
            sInstance = new ActiveWorkoutTimer();
        }
        return sInstance;
    }

    private boolean cancelled = false;
    private boolean running = false;
    private boolean clearTimer;

    private List<WorkoutTimer> callbacks = new ArrayList<>();
    private List<WorkoutTimer> removes = new ArrayList<>();
    private List<WorkoutTimer> adds = new ArrayList<>();

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            synchronized (ActiveWorkoutTimer.this) {
                if (!cancelled) {
                    final long startMs = SystemClock.elapsedRealtime();
                    if (!adds.isEmpty()) {
                        callbacks.addAll(adds);
                        adds.clear();
                    }
                    if (!removes.isEmpty()) {
                        callbacks.removeAll(removes);
                        removes.clear();
                    }

                    for (WorkoutTimer callback : callbacks) {
                        callback.onTick();
                        callback.firstTime = false;
                    }
                    long interval = 1000;
                    // Subtracts the time spent ticking. Example: a 30 ms tick waits 970 ms. A 2300
                    // ms tick gives -1300, which the loop raises to 700, keeping ticks on
                    // whole-second steps from startMs.
                    long delay = interval - (SystemClock.elapsedRealtime() - startMs);

                    // Keep the delay non-negative by moving on to the next whole interval.
                    while (delay < 0) {
                        delay += interval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                } else {
                    // When cancelled, the loop is not rescheduled; callbacks are dropped only if
                    // clearTimer was set.
                    if (clearTimer) {
                        callbacks.clear();
                        clearTimer = false;
                    }
                }
            }
        }
    };

    /**
     * Only queues the removal for the next tick; removeAll then drops every equal entry, including
     * duplicates.
     */
    public final synchronized void unregister(final WorkoutTimer callback) {
        removes.add(callback);
    }

    /**
     * The first registration posts an immediate tick. A callback registered twice is ticked twice
     * per second, because adds is a plain list.
     */
    public final void register(final WorkoutTimer callback) {
        synchronized (this) {
            if (!running) {
                synchronized (this) {
                    if (!running) {
                        cancelled = false;
                        running = true;
                        if (clearTimer) {
                            callbacks.clear();
                            clearTimer = false;
                        }
                        handler.sendMessage(handler.obtainMessage(MSG));
                    }
                }
            }
            adds.add(callback);
        }
    }
}
