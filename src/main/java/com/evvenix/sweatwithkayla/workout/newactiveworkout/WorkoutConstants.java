/*
 * Keeps the state of a workout in progress in encrypted shared preferences so that it lasts while
 * the app is in the background or after it restarts. The stored state covers stop timestamps, rest
 * time, the current and next phase, section and activity positions, pause and resume flags, and
 * two UI flags. Each static accessor reads or writes one key through the single preferences
 * instance set by init, so init must run first. The active-workout stop timestamp and the section
 * time elapsed before backgrounding are also cached in static fields. clearWorkoutState drops both
 * caches together with the session keys.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;

import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;

public class WorkoutConstants {

    private static final String TIME_STAMP_ACTIVE_WORKOUT_STOP = "time_stamp_active_workout_stop";
    private static final String TIME_STAMP_INTRA_WORKOUT_STOP = "time_stamp_intra_workout_stop";
    private static final String TIME_STAMP_CARDIO_WORKOUT_STOP = "time_stamp_cardio_workout_stop";
    private static final String SECTION_TIME_ELAPSED_BEFORE_BACKGROUND = "section_time_elapsed_before_background";
    private static final String REST_TIME_INTRA_WORKOUT_STOP = "rest_time_intra_workout_stop";

    private static final String CURRENT_PHASE_INDEX = "current_phase_index";
    private static final String CURRENT_SECTION_INDEX = "current_section_index";
    private static final String CURRENT_ACTIVITY_INDEX = "current_activity_index";
    private static final String WORKOUT_PAUSED = "workout_paused";
    private static final String WORKOUT_UI_PAUSED = "workout_ui_paused";
    private static final String WORKOUT_SESSION_RESUME = "workout_session_resume";

    private static final String PAUSE_MENU_SHOWN = "pause_menu_shown";
    private static final String FLOOR_MODE_INSTRUCT = "floor_mode_instruction";
    private static final String SECTION_REST_TIME = "section_rest_time";

    public static final boolean SECTION_RUNNING_BACKGROUND = true;
    public static final boolean REST_RUNNING_BACKGROUND = true;
    public static final boolean EXERCISE_RUNNING_BACKGROUND = true;

    private static final String NEXT_SECTION_INDEX = "next_section_index";
    private static final String NEXT_PHASE_INDEX = "next_phase_index";
    /**
     * Set only by init. Every getter and setter dereferences it, so calling any of them before
     * init throws a NullPointerException.
     */
    private static EncryptedSharedPreferences sDefaultSharedPreferences;

    /**
     * Null means not loaded yet. The getter fills it from preferences on the first read, and later
     * reads are served from memory until clearWorkoutState resets it.
     */
    private static Long timeStampWhenActiveWorkoutStop;
    /**
     * Same lazy cache as the timestamp above, null until first read or set.
     */
    private static Integer sectionTimeElapsedBeforeBackground;

    public static void init(Context context) {
        sDefaultSharedPreferences = EncryptedSharedPreferences.getPreferences(context);
    }

    public static long getTimeStampWhenIntraWorkoutStop() {
        // Returns -1 when no stop time is stored, including after clearWorkoutState removes the
        // key.
        return sDefaultSharedPreferences.getLong(TIME_STAMP_INTRA_WORKOUT_STOP, -1);
    }

    public static void setTimeStampWhenIntraWorkoutStop(long timeStamp) {
        sDefaultSharedPreferences.edit().putLong(TIME_STAMP_INTRA_WORKOUT_STOP, timeStamp).apply();
    }

    public static long getTimeStampWhenCardioWorkoutStop() {
        // Returns -1 when unset. clearWorkoutState does not remove this key, so a stored value
        // outlasts a cleared session.
        return sDefaultSharedPreferences.getLong(TIME_STAMP_CARDIO_WORKOUT_STOP, -1);
    }

    public static void setTimeStampWhenCardioWorkoutStop(long timeStamp) {
        sDefaultSharedPreferences.edit().putLong(TIME_STAMP_CARDIO_WORKOUT_STOP, timeStamp).apply();
    }

    public static int getRestTimeWhenIntraWorkoutStop() {
        // Returns -1 when no rest time is stored. clearWorkoutState removes this key.
        return sDefaultSharedPreferences.getInt(REST_TIME_INTRA_WORKOUT_STOP, -1);
    }

    public static void setRestTimeWhenIntraWorkoutStop(int restTime) {
        sDefaultSharedPreferences.edit().putInt(REST_TIME_INTRA_WORKOUT_STOP, restTime).apply();
    }


    public static long getTimeStampWhenActiveWorkoutStop() {
        // Loaded once per cache lifetime. After clearWorkoutState sets the cache to null, the next
        // call reads the removed key and caches -1.
        if (timeStampWhenActiveWorkoutStop == null) {
            timeStampWhenActiveWorkoutStop = sDefaultSharedPreferences.getLong(TIME_STAMP_ACTIVE_WORKOUT_STOP, -1);
        }

        return timeStampWhenActiveWorkoutStop;
    }

    public static void setTimeStampWhenActiveWorkoutStop(long timeStamp) {
        // The cache is updated before the preferences write, so a read straight after this call
        // returns the new value.
        timeStampWhenActiveWorkoutStop = timeStamp;

        sDefaultSharedPreferences.edit().putLong(TIME_STAMP_ACTIVE_WORKOUT_STOP, timeStamp).apply();
    }

    public static int getSectionTimeElapsedBeforeBackground() {
        if (sectionTimeElapsedBeforeBackground == null) {
            // Defaults to 0, meaning no section time elapsed, when the key is absent.
            sectionTimeElapsedBeforeBackground = sDefaultSharedPreferences.getInt(SECTION_TIME_ELAPSED_BEFORE_BACKGROUND, 0);
        }

        return sectionTimeElapsedBeforeBackground;
    }

    public static void setSectionTimeElapsedBeforeBackground(int elapsed) {
        sectionTimeElapsedBeforeBackground = elapsed;

        sDefaultSharedPreferences.edit().putInt(SECTION_TIME_ELAPSED_BEFORE_BACKGROUND, elapsed).apply();
    }

    public static int getCurrentPhaseIndex() {
        // Index defaults to 0, the first phase, when nothing is stored or after clearWorkoutState.
        return sDefaultSharedPreferences.getInt(CURRENT_PHASE_INDEX, 0);
    }

    public static void setCurrentPhaseIndex(int index) {
        sDefaultSharedPreferences.edit().putInt(CURRENT_PHASE_INDEX, index).apply();
    }

    public static void setNextPhaseIndex(int index) {
        sDefaultSharedPreferences.edit().putInt(NEXT_PHASE_INDEX, index).apply();
    }

    public static int getNextPhaseIndex() {
        // Defaults to 0. clearWorkoutState does not remove this key or the next section index, so
        // both keep their last values.
        return sDefaultSharedPreferences.getInt(NEXT_PHASE_INDEX, 0);
    }

    public static void setNextSectionIndex(int index) {
        sDefaultSharedPreferences.edit().putInt(NEXT_SECTION_INDEX, index).apply();
    }

    public static int getNextSectionIndex() {
        return sDefaultSharedPreferences.getInt(NEXT_SECTION_INDEX, 0);
    }

    public static int getCurrentSectionIndex() {
        return sDefaultSharedPreferences.getInt(CURRENT_SECTION_INDEX, 0);
    }

    public static void setCurrentSectionIndex(int index) {
        sDefaultSharedPreferences.edit().putInt(CURRENT_SECTION_INDEX, index).apply();
    }

    public static int getCurrentActivityIndex() {
        // Defaults to 0. clearWorkoutState does not remove this key either.
        return sDefaultSharedPreferences.getInt(CURRENT_ACTIVITY_INDEX, 0);
    }

    public static void setCurrentActivityIndex(int index) {
        sDefaultSharedPreferences.edit().putInt(CURRENT_ACTIVITY_INDEX, index).apply();
    }

    /**
     * Resets both caches and removes the session keys in a single edit. The next phase and section
     * indices, the activity index, the cardio stop timestamp, the section rest time and the
     * floor-mode flag are left in place.
     */
    public static void clearWorkoutState() {
        timeStampWhenActiveWorkoutStop = null;
        sectionTimeElapsedBeforeBackground = null;
        sDefaultSharedPreferences.edit().remove(WORKOUT_UI_PAUSED).remove(WORKOUT_PAUSED)
                .remove(CURRENT_SECTION_INDEX).remove(CURRENT_PHASE_INDEX)
                .remove(SECTION_TIME_ELAPSED_BEFORE_BACKGROUND)
                .remove(TIME_STAMP_ACTIVE_WORKOUT_STOP)
                .remove(TIME_STAMP_INTRA_WORKOUT_STOP)
                .remove(REST_TIME_INTRA_WORKOUT_STOP)
                .remove(PAUSE_MENU_SHOWN)
                .remove(WORKOUT_SESSION_RESUME)
                .apply();
    }

    public static void showPauseMenu(boolean show) {
        sDefaultSharedPreferences.edit().putBoolean(PAUSE_MENU_SHOWN, show).apply();
    }

    public static boolean isPauseMenuOn() {
        // Defaults to false when the key is absent or cleared.
        return sDefaultSharedPreferences.getBoolean(PAUSE_MENU_SHOWN, false);
    }

    public static boolean isWorkoutSessionResumeFromPause() {
        // Defaults to false. clearWorkoutState removes this key.
        return sDefaultSharedPreferences.getBoolean(WORKOUT_SESSION_RESUME, false);
    }

    public static void resumeWorkoutSessionFromPause(boolean resume) {
        sDefaultSharedPreferences.edit().putBoolean(WORKOUT_SESSION_RESUME, resume).apply();
    }

    public static boolean needToShowFloorModeInstruction() {
        // Defaults to true, so the instruction is requested until false is stored through
        // setShowFloorModeInstruction.
        return sDefaultSharedPreferences.getBoolean(FLOOR_MODE_INSTRUCT, true);
    }

    public static void setShowFloorModeInstruction(boolean show) {
        sDefaultSharedPreferences.edit().putBoolean(FLOOR_MODE_INSTRUCT, show).apply();
    }

    public static void setSectionRestTime(int restTime) {
        sDefaultSharedPreferences.edit().putInt(SECTION_REST_TIME, restTime).apply();
    }

    public static int getSectionRestTime() {
        // Defaults to 0 when unset. It is not removed by clearWorkoutState.
        return sDefaultSharedPreferences.getInt(SECTION_REST_TIME, 0);
    }

}
