/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher): how long to wait before
 * a job that asked to be rescheduled runs again. Backoffs are in seconds.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    public static final int RETRY_POLICY_EXPONENTIAL = 1;
    public static final int RETRY_POLICY_LINEAR = 2;

    /** 30 s doubling up to an hour: what a job gets when it sets no strategy. */
    static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(RETRY_POLICY_EXPONENTIAL, 30, 3600);

    private final int policy;
    private final int initialBackoff;
    private final int maximumBackoff;

    RetryStrategy(int policy, int initialBackoff, int maximumBackoff) {
        this.policy = policy;
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    public int getPolicy() {
        return policy;
    }

    public int getInitialBackoff() {
        return initialBackoff;
    }

    public int getMaximumBackoff() {
        return maximumBackoff;
    }
}
