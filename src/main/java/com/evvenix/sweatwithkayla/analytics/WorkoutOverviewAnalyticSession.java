package com.evvenix.sweatwithkayla.analytics;

import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * One visit to the workout overview while the workout preview runs: the workout, when the visit
 * started, and the target the user left the overview for (for example "playlist" or
 * "already_completed"). end() logs the visit once, as the workout preview screen-analytics event
 * for the API; later calls do nothing. save() keeps an open visit in the app's preferences, so
 * restore() can continue it after the process was restarted.
 */
public class WorkoutOverviewAnalyticSession {

    private static final String PREFS_KEY_SESSION = "workout_overview_analytic_session";

    private long workoutId;
    private long startTime;
    private String target;
    private boolean ended;

    public WorkoutOverviewAnalyticSession(long workoutId) {
        this.workoutId = workoutId;
        this.startTime = System.currentTimeMillis();
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isEnded() {
        return ended;
    }

    /**
     * Logs the visit with its start, its end (now) and its target, and drops the saved copy.
     */
    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        long endTime = System.currentTimeMillis();
        AppEvent.Builder builder = new AppEvent.Builder(EventNames.SWKAppEventNameWPScreenlytics)
                .addField(EventNames.SWKAppEventParameterWorkoutId, workoutId)
                .addField(EventNames.SWKAppEventParameterSessionStart, startTime / 1000L)
                .addField(EventNames.SWKAppEventParameterSessionEnd, endTime / 1000L)
                .addField(EventNames.SWKAppEventParameterDuration, (endTime - startTime) / 1000L);
        if (target != null) {
            builder.addField(EventNames.SWKAppEventParameterTarget, target);
        }
        EventLogger.logForBackend(builder.build());
        EncryptedSharedPreferences preferences = GlobalApp.getSharedPreferences();
        if (preferences != null) {
            preferences.edit().remove(PREFS_KEY_SESSION).apply();
        }
    }

    /**
     * Stores the visit while it is open; an ended visit is not stored.
     */
    public void save() {
        EncryptedSharedPreferences preferences = GlobalApp.getSharedPreferences();
        if (preferences == null || ended) {
            return;
        }
        preferences.edit().putString(PREFS_KEY_SESSION, new Gson().toJson(this)).apply();
    }

    /**
     * The visit stored by save(), or null when none is stored or it can't be read.
     */
    public static WorkoutOverviewAnalyticSession restore() {
        EncryptedSharedPreferences preferences = GlobalApp.getSharedPreferences();
        if (preferences == null) {
            return null;
        }
        String json = preferences.getString(PREFS_KEY_SESSION, null);
        if (json == null) {
            return null;
        }
        try {
            WorkoutOverviewAnalyticSession session = new Gson().fromJson(json, WorkoutOverviewAnalyticSession.class);
            return session == null || session.ended ? null : session;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
