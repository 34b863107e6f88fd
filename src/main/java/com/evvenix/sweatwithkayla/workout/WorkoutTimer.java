/*
 * Raises a once-per-second callback by polling on the main looper about every 10 ms and comparing
 * the wall-clock time with the next due second. start arms the loop, stop cancels it, and the
 * listener may be swapped at any time.
 */
package com.evvenix.sweatwithkayla.workout;

import android.os.Handler;
import android.os.Looper;

public class WorkoutTimer {

    private MainTimerListener mMainListener;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCancelTimer;

    private boolean mTimerRunning;
    private long last;
    private long lastMilli;
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            mTimerRunning = true;
            long now = System.currentTimeMillis();
            // last moves by exactly one second per tick, so lateness does not add up: a tick at
            // 1012 ms keeps the next one due at 2000 ms.
            if (now - last >= 1000) {
                // If the loop falls behind by 2500 ms, one tick fires here, and the next poll
                // about 10 ms later fires again, catching up one second per run.
                if (mMainListener != null)
                    mMainListener.oneSecTick();
                last += 1000;
            }
            lastMilli = now;

            // A stop() that happens while a run is in progress is seen here, so that run does not
            // post again.
            if (!mCancelTimer)
                mHandler.postDelayed(mCountDownRunnable, 10);
            else
                mTimerRunning = false;
        }
    };

    public void stop() {
        mCancelTimer = true;
        mTimerRunning = false;
        mHandler.removeCallbacks(mCountDownRunnable);
    }

    public boolean isRunning() {
        return mTimerRunning;
    }

    public void setMainTimerListener(MainTimerListener listener) {
        mMainListener = listener;
    }

    public void removeMainTimerListener() {
        mMainListener = null;
    }

    public void start() {
        if (mTimerRunning)
            return;

        mCancelTimer = false;
        // Resetting the base makes the first tick arrive about one second after start, without
        // counting time from an earlier run.
        last = System.currentTimeMillis();
        lastMilli = System.currentTimeMillis();
        mHandler.postDelayed(mCountDownRunnable, 16);
    }

    public interface MainTimerListener {
        void oneSecTick();
    }
}
