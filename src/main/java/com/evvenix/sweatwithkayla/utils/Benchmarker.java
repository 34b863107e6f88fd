package com.evvenix.sweatwithkayla.utils;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Measures how long named steps of a screen's loading take, for the debug log.
 */
public class Benchmarker {

    private static final String TAG = "Benchmarker";

    private static final Map<String, Long> STARTS = new LinkedHashMap<>();
    private static final Map<String, Long> DURATIONS = new LinkedHashMap<>();

    public static void startTimer(String name) {
        startTimer(name, true);
    }

    /**
     * @param restart false keeps a timer of that name that is already running
     */
    public static synchronized void startTimer(String name, boolean restart) {
        if (restart || !STARTS.containsKey(name)) {
            STARTS.put(name, SystemClock.elapsedRealtime());
            DURATIONS.remove(name);
        }
    }

    /**
     * Records the time since the timer started; a timer that was never started is ignored.
     */
    public static synchronized void stopTimer(String name) {
        Long start = STARTS.remove(name);
        if (start != null) {
            DURATIONS.put(name, SystemClock.elapsedRealtime() - start);
        }
    }

    /**
     * Logs every recorded duration and forgets them.
     */
    public static synchronized void printBenchmarks() {
        for (Map.Entry<String, Long> duration : DURATIONS.entrySet()) {
            LogUtils.log(TAG, duration.getKey() + ": " + duration.getValue() + " ms");
        }
        DURATIONS.clear();
    }
}
