/*
 * Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher): checks jobs and retry
 * strategies before they are scheduled, and throws ValidationException listing what is wrong.
 */
package com.firebase.jobdispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValidationEnforcer {

    /** The longest tag that the dispatcher accepts. */
    private static final int MAX_TAG_LENGTH = 100;

    private ValidationEnforcer() {
    }

    static void ensureValid(Job job) {
        List<String> errors = new ArrayList<>();
        if (job.getService() == null) {
            errors.add("Service can't be null");
        }
        if (job.getTag() == null) {
            errors.add("Tag can't be null");
        } else if (job.getTag().length() > MAX_TAG_LENGTH) {
            errors.add("Tag must be at most " + MAX_TAG_LENGTH + " characters");
        }
        // Only execution windows pass this check in the stub, while the library also accepts
        // Trigger.NOW and content URI triggers.
        if (!(job.getTrigger() instanceof JobTrigger.ExecutionWindowTrigger)) {
            errors.add("Trigger must be an execution window");
        }
        throwIfAny("JobParameters is invalid", errors);
    }

    static void ensureValid(RetryStrategy retryStrategy) {
        List<String> errors = new ArrayList<>();
        int policy = retryStrategy.getPolicy();
        if (policy != RetryStrategy.RETRY_POLICY_LINEAR && policy != RetryStrategy.RETRY_POLICY_EXPONENTIAL) {
            errors.add("Unknown retry policy provided");
        }
        if (retryStrategy.getInitialBackoff() < 30) {
            errors.add("Initial backoff must be at least 30s");
        }
        if (retryStrategy.getMaximumBackoff() < retryStrategy.getInitialBackoff()) {
            errors.add("Maximum backoff must be greater than or equal to initial backoff");
        }
        throwIfAny("RetryStrategy is invalid", errors);
    }

    private static void throwIfAny(String message, List<String> errors) {
        if (!errors.isEmpty()) {
            throw new ValidationException(message, errors);
        }
    }

    public static final class ValidationException extends RuntimeException {
        private final List<String> errors;

        public ValidationException(String message, List<String> errors) {
            super(message + ": " + errors);
            this.errors = Collections.unmodifiableList(new ArrayList<>(errors));
        }

        public List<String> getErrors() {
            return errors;
        }
    }
}
