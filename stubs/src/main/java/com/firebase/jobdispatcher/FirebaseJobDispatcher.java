/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry here
 * serves: schedules and cancels jobs through its Driver (here GooglePlayDriver, which uses
 * WorkManager).
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Throws ValidationEnforcer.ValidationException when the strategy is not valid. */
    public RetryStrategy newRetryStrategy(int policy, int initialBackoff, int maximumBackoff) {
        RetryStrategy retryStrategy = new RetryStrategy(policy, initialBackoff, maximumBackoff);
        ValidationEnforcer.ensureValid(retryStrategy);
        return retryStrategy;
    }

    /** Throws ScheduleFailedException when the driver does not take the job. */
    public void mustSchedule(Job job) {
        int result = driver.schedule(job);
        if (result != SCHEDULE_RESULT_SUCCESS) {
            throw new ScheduleFailedException("Failed to schedule job " + job.getTag() + ": " + result);
        }
    }

    public int cancelAll() {
        return driver.cancelAll();
    }

    public static final class ScheduleFailedException extends RuntimeException {
        public ScheduleFailedException(String message) {
            super(message);
        }
    }
}
