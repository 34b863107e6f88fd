/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher): a job to schedule, made
 * with FirebaseJobDispatcher.newJobBuilder().
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job implements JobParameters {

    private final Class<? extends JobService> service;
    private final String tag;
    private final boolean recurring;
    private final JobTrigger trigger;
    private final boolean replaceCurrent;
    private final int[] constraints;
    private final Bundle extras;
    private final RetryStrategy retryStrategy;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.recurring = builder.recurring;
        this.trigger = builder.trigger;
        this.replaceCurrent = builder.replaceCurrent;
        this.constraints = builder.constraints;
        this.extras = builder.extras;
        this.retryStrategy = builder.retryStrategy;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public JobTrigger getTrigger() {
        return trigger;
    }

    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public int[] getConstraints() {
        return constraints;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        /**
         * A job built without a trigger gets a window of 0 to 30 s in this stub, while the
         * library's builder defaults to Trigger.NOW and runs the job at once.
         */
        private JobTrigger trigger = Trigger.executionWindow(0, 30);
        private boolean replaceCurrent;
        private int[] constraints = new int[0];
        private Bundle extras;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** WorkManager keeps scheduled work across reboots, so the lifetime changes nothing here. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints == null ? new int[0] : constraints.clone();
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        /** Throws ValidationEnforcer.ValidationException when the job is not complete. */
        public Job build() {
            Job job = new Job(this);
            ValidationEnforcer.ensureValid(job);
            return job;
        }
    }
}
