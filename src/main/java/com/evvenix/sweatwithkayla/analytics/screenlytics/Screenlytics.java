package com.evvenix.sweatwithkayla.analytics.screenlytics;

import android.view.MotionEvent;

import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;

/**
 * Records how the user handles one screen: taps, double taps, swipes, scrolling to either end of
 * its list, back presses, the buttons used and the screen going to and from the background, with
 * positions as fractions of the screen (the canvas), tagged with the workout and the source the
 * screen was opened from. Nothing is recorded until it is enabled; the events go to the API's
 * user-event queue only.
 */
public class Screenlytics {

    private static final String EVENT_NAME = "SWKAppEventNameScreenlytics";
    private static final String PARAMETER_GESTURE = "SWKAppEventParameterGesture";
    private static final String PARAMETER_X = "SWKAppEventParameterX";
    private static final String PARAMETER_Y = "SWKAppEventParameterY";
    private static final String PARAMETER_END_X = "SWKAppEventParameterEndX";
    private static final String PARAMETER_END_Y = "SWKAppEventParameterEndY";
    private static final String PARAMETER_WORKOUT_ID = "SWKAppEventParameterWorkoutId";
    private static final String PARAMETER_SOURCE = "SWKAppEventParameterSource";
    private static final String PARAMETER_FROM_PLANNER = "SWKAppEventParameterFromPlanner";

    private boolean screenlyticEnabled = false;
    private int canvasWidth;
    private int canvasHeight;
    private long workoutId;
    private String source;

    public void setScreenlyticEnabled(boolean screenlyticEnabled) {
        this.screenlyticEnabled = screenlyticEnabled;
    }

    public void setCanvas(int width, int height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void logWorkoutLoaded(long workoutId) {
        this.workoutId = workoutId;
        log(builder("workout_loaded"));
    }

    /**
     * The screen became visible for a workout.
     */
    public void logStart(long workoutId) {
        this.workoutId = workoutId;
        log(builder("start"));
    }

    public void logForeground() {
        log(builder("foreground"));
    }

    public void logBackground() {
        log(builder("background"));
    }

    public void logReachListTop() {
        log(builder("reach_list_top"));
    }

    public void logReachListBottom() {
        log(builder("reach_list_bottom"));
    }

    public void logStartWorkout() {
        log(builder("start_workout"));
    }

    public void logOpenSetting() {
        log(builder("open_setting"));
    }

    public void logScheduleWorkout() {
        log(builder("schedule_workout"));
    }

    public void logSingleTap(MotionEvent event) {
        log(position(builder("single_tap"), event));
    }

    public void logDoubleTap(MotionEvent event) {
        log(position(builder("double_tap"), event));
    }

    /**
     * The start event may be null when the gesture detector lost it.
     */
    public void logSwipe(MotionEvent start, MotionEvent end) {
        AppEvent.Builder builder = position(builder("swipe"), start);
        if (end != null) {
            builder.addField(PARAMETER_END_X, fractionOf(end.getRawX(), canvasWidth))
                    .addField(PARAMETER_END_Y, fractionOf(end.getRawY(), canvasHeight));
        }
        log(builder);
    }

    public void logBackPress(boolean fromPlanner) {
        log(builder("back_press").addField(PARAMETER_FROM_PLANNER, fromPlanner));
    }

    private AppEvent.Builder builder(String gesture) {
        AppEvent.Builder builder = new AppEvent.Builder(EVENT_NAME)
                .addField(PARAMETER_GESTURE, gesture)
                .addField(PARAMETER_WORKOUT_ID, workoutId);
        if (source != null) {
            builder.addField(PARAMETER_SOURCE, source);
        }
        return builder;
    }

    private AppEvent.Builder position(AppEvent.Builder builder, MotionEvent event) {
        if (event != null) {
            builder.addField(PARAMETER_X, fractionOf(event.getRawX(), canvasWidth))
                    .addField(PARAMETER_Y, fractionOf(event.getRawY(), canvasHeight));
        }
        return builder;
    }

    private static float fractionOf(float value, int size) {
        return size > 0 ? value / size : 0f;
    }

    private void log(AppEvent.Builder builder) {
        if (screenlyticEnabled) {
            EventLogger.logForBackend(builder.build());
        }
    }
}
