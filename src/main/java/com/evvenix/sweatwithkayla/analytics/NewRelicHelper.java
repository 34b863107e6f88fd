package com.evvenix.sweatwithkayla.analytics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Performance events: a timer is started under an event type when the user acts, and the matching
 * log call ends it and records the event with its duration, action type and outcome (success when
 * no error message is given). Events are written to the local log under the tag "NewRelic".
 */
public class NewRelicHelper {

    private static final String TAG = "NewRelic";

    private static final String ATTRIBUTE_ACTION_TYPE = "actionType";
    private static final String ATTRIBUTE_DURATION = "duration";
    private static final String ATTRIBUTE_SUCCESS = "success";
    private static final String ATTRIBUTE_ERROR = "errorMessage";
    private static final String ATTRIBUTE_ONBOARDING_PATH = "onboardingPath";
    private static final String ATTRIBUTE_WORKOUT_ID = "workoutId";
    private static final String ATTRIBUTE_EXIT_TYPE = "exitType";

    private static final Map<String, NewRelicTimer> TIMERS = new HashMap<>();

    /**
     * Measures from construction (or from {@link #start()}) until the event that ends it is logged.
     */
    public static class NewRelicTimer {

        private long startTime;
        private final String actionType;

        public NewRelicTimer(boolean startNow) {
            this(startNow, null);
        }

        public NewRelicTimer(boolean startNow, String actionType) {
            this.actionType = actionType;
            if (startNow) {
                start();
            }
        }

        public void start() {
            startTime = SystemClock.elapsedRealtime();
        }

        public String getActionType() {
            return actionType;
        }

        /**
         * Seconds since start, or 0 when it was never started.
         */
        public double getElapsedSeconds() {
            return startTime == 0 ? 0 : (SystemClock.elapsedRealtime() - startTime) / 1000.0;
        }
    }

    /**
     * Replaces any timer already running for the event type.
     */
    public static synchronized void addTimer(String eventType, NewRelicTimer timer) {
        TIMERS.put(eventType, timer);
    }

    public static void logEventWithActionType(String eventType, String errorMessage) {
        logEvent(eventType, errorMessage, new LinkedHashMap<>());
    }

    public static void logCommunityQueryEvent(String eventType, String errorMessage) {
        logEvent(eventType, errorMessage, new LinkedHashMap<>());
    }

    public static void logAccountProgramEvent(String eventType, String errorMessage) {
        logEvent(eventType, errorMessage, new LinkedHashMap<>());
    }

    public static void logRegistrationEvent(String eventType, String errorMessage) {
        logEvent(eventType, errorMessage, new LinkedHashMap<>());
    }

    public static void logLoginEvent(String eventType, String errorMessage) {
        logEvent(eventType, errorMessage, new LinkedHashMap<>());
    }

    public static void logAppStartupEvent(String eventType, String errorMessage) {
        logEvent(eventType, errorMessage, new LinkedHashMap<>());
    }

    public static void logWorkoutOptionsEvent(String eventType, String errorMessage) {
        logEvent(eventType, errorMessage, new LinkedHashMap<>());
    }

    public static void logOnBoardingEvent(String eventType, String onboardingPath, String errorMessage) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        if (onboardingPath != null) {
            attributes.put(ATTRIBUTE_ONBOARDING_PATH, onboardingPath);
        }
        logEvent(eventType, errorMessage, attributes);
    }

    public static void logWorkoutSelectionEvent(String eventType, long workoutId, String errorMessage) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put(ATTRIBUTE_WORKOUT_ID, workoutId);
        logEvent(eventType, errorMessage, attributes);
    }

    public static void logChallengeSelection(String eventType, long workoutId, String errorMessage) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put(ATTRIBUTE_WORKOUT_ID, workoutId);
        logEvent(eventType, errorMessage, attributes);
    }

    public static void logWorkoutExitEvent(String eventType, String exitType, String errorMessage) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        if (exitType != null) {
            attributes.put(ATTRIBUTE_EXIT_TYPE, exitType);
        }
        logEvent(eventType, errorMessage, attributes);
    }

    /**
     * Ends the timer of the event type, if one runs, and records the event. Without a timer the
     * event is recorded without duration or action type.
     */
    private static void logEvent(String eventType, String errorMessage, Map<String, Object> attributes) {
        NewRelicTimer timer;
        synchronized (NewRelicHelper.class) {
            timer = TIMERS.remove(eventType);
        }
        if (timer != null) {
            attributes.put(ATTRIBUTE_DURATION, timer.getElapsedSeconds());
            if (timer.getActionType() != null) {
                attributes.put(ATTRIBUTE_ACTION_TYPE, timer.getActionType());
            }
        }
        attributes.put(ATTRIBUTE_SUCCESS, errorMessage == null);
        if (errorMessage != null) {
            attributes.put(ATTRIBUTE_ERROR, errorMessage);
        }
        Timber.tag(TAG).i("%s %s", eventType, attributes);
    }
}
