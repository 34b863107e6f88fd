/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher): makes job triggers.
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    private Trigger() {
    }

    /** Seconds from scheduling; start must not be negative and end must not come before start. */
    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0) {
            throw new IllegalArgumentException("Window start can't be less than 0");
        } else if (windowEnd < windowStart) {
            throw new IllegalArgumentException("Window end can't be less than window start");
        }
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
