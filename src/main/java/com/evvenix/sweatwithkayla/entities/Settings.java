/*
 * Reads and writes app settings in one private SharedPreferences file, opened once and held in a
 * static handle so every Settings instance shares the same data. On/off settings are stored as the
 * ints 1 and 0 and read as on when the key is missing, and numeric settings also default to 1.
 * While the handle is null, every getter returns false or 0 and every setter does nothing. Writes
 * go through apply(), which updates memory at once and saves to disk in the background. Only
 * audio-cue changes are announced to the static listener list.
 */
package com.evvenix.sweatwithkayla.entities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class Settings {
    /**
     * This handle is static, so the first successful init serves all later instances and calls.
     */
    private static SharedPreferences mHelper;

    /**
     * Told when a setting changes, whichever Settings instance changed it.
     */
    public interface OnSettingsChangedListener {
        void onAudioCuesChanged(boolean audioCues);
    }

    /**
     * Static like the handle, so a listener hears changes made through any instance.
     */
    private static final List<OnSettingsChangedListener> sListeners = new ArrayList<>();


    private int showVideo;
    private int loopVideo;
    private int suggestedWeekPlan;
    private int calendarSync;
    private int siren;
    private int notification;
    private int cardio_step;

    /**
     * A Settings can be built from any Context, which is needed only to open the file the first
     * time.
     */
    public Settings(Context context) {
        init(context);
    }

    public void init(Context context) {
        // Only the first call opens the file; later calls keep the existing handle, whatever
        // Context they pass.
        if(mHelper == null){
            mHelper = context.getSharedPreferences("kayla_setting", Context.MODE_PRIVATE);
        }
    }

    /**
     * This tells a stored choice apart from the default, which getShowVideo cannot do because a
     * missing key reads as on.
     */
    public boolean hasVideoPreference(){
        return mHelper != null && mHelper.contains("video");
    }

    public boolean getShowVideo(){
        return mHelper != null && mHelper.getInt("video", 1) == 1;
    }

    public void setShowVideo(boolean value) {
        if(mHelper != null){
            mHelper.edit().putInt("video", value ? 1 : 0).apply();
        }
    }

    public int getLoopVideo(){
        // Gives 0 with no handle but 1 when the file is open and the key was never written, so a 0
        // may mean either a stored 0 or no handle.
        return mHelper == null ? 0 : mHelper.getInt("loop_video", 1);
    }

    public void setLoopVideo(int value) {
        if(mHelper != null){
            mHelper.edit().putInt("loop_video", value).apply();
        }
    }

    public boolean getSuggestedWeekPlan(){
        return mHelper != null && mHelper.getInt("week_plan", 1) == 1;
    }

    public void setSuggestedWeekPlan(boolean flag){
        if(mHelper != null){
            mHelper.edit().putInt("week_plan", flag ? 1 : 0).apply();
        }
    }

    public boolean getCalendarSync(){
        return mHelper != null && mHelper.getInt("calendar_sync", 1) == 1;
    }

    public void setCalendarSync(boolean flag){
        if(mHelper != null){
            mHelper.edit().putInt("calendar_sync", flag ? 1 : 0).apply();
        }
    }

    public void setSiren(int value){
        if(mHelper != null){
            mHelper.edit().putInt("siren", value).apply();
        }
    }

    public int getSiren(){
        return mHelper == null ? 0 : mHelper.getInt("siren", 1);
    }

    public void setNotification(int value){
        if(mHelper != null){
            mHelper.edit().putInt("notification", value).apply();
        }
    }

    public int getNotification(){
        return mHelper == null ? 0 : mHelper.getInt("notification", 1);
    }

    public void setTutorial(int value){
        if(mHelper != null){
            mHelper.edit().putInt("tutorial", value).apply();
        }
    }

    public int getTutorial(){
        return mHelper == null ? 0 : mHelper.getInt("tutorial", 1);
    }

    public void setLaps(int laps) {
        if(mHelper != null){
            mHelper.edit().putInt("laps", laps).apply();
        }
    }

    public int getLaps(){
        return mHelper == null ? 0 : mHelper.getInt("laps", 1);
    }

    public void setSteps(int steps){
        if(mHelper != null){
            mHelper.edit().putInt("steps", steps).apply();
        }
    }

    public int getSteps(){
        return mHelper == null ? 0 : mHelper.getInt("steps", 1);
    }

    public void addSettingsChangedListener(OnSettingsChangedListener listener) {
        // Null and an already-registered listener (by equals) are ignored, so each listener is
        // called once per change. Registered listeners stay referenced by the static list until
        // they are removed.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public void removeSettingsChangedListener(OnSettingsChangedListener listener) {
        sListeners.remove(listener);
    }

    /**
     * The trainer's audio cues during workouts; on unless turned off.
     */
    public boolean getAudioCues(){
        return mHelper != null && mHelper.getInt("audio_cues", 1) == 1;
    }

    public void setAudioCues(boolean flag){
        if(mHelper != null){
            mHelper.edit().putInt("audio_cues", flag ? 1 : 0).apply();
        }
        // Listeners are told even when the value could not be saved and even when it did not
        // change. Looping over a copy lets a listener add or remove listeners from inside its
        // callback without breaking the loop.
        for (OnSettingsChangedListener listener : new ArrayList<>(sListeners)) {
            listener.onAudioCuesChanged(flag);
        }
    }

    /**
     * The workout sound effects (the sirens), stored under the siren key as 1 or 0.
     */
    public boolean getSoundEffects(){
        // Reads true only for the stored value 1, so any other siren number reads as off. With no
        // handle getSiren gives 0, which also reads as off.
        return getSiren() == 1;
    }

    public void setSoundEffects(boolean flag){
        setSiren(flag ? 1 : 0);
    }

    public boolean getHapticsAndVibration(){
        return mHelper != null && mHelper.getInt("haptics_and_vibration", 1) == 1;
    }

    public void setHapticsAndVibrations(boolean flag){
        if(mHelper != null){
            mHelper.edit().putInt("haptics_and_vibration", flag ? 1 : 0).apply();
        }
    }

    /**
     * Whether rests move on to the next activity by themselves.
     */
    public boolean getRestTransitions(){
        return mHelper != null && mHelper.getInt("rest_transitions", 1) == 1;
    }

    public void setRestTransitions(boolean flag){
        if(mHelper != null){
            mHelper.edit().putInt("rest_transitions", flag ? 1 : 0).apply();
        }
    }

    /**
     * Whether timed exercises (and timed poses) move on to the next activity by themselves.
     */
    public boolean getExerciseTransitions(){
        return mHelper != null && mHelper.getInt("exercise_transitions", 1) == 1;
    }

    public void setExerciseTransitions(boolean flag){
        if(mHelper != null){
            mHelper.edit().putInt("exercise_transitions", flag ? 1 : 0).apply();
        }
    }

    /**
     * Yoga "go with the flow" (true) or "your way" (false).
     */
    public boolean getYogaFlowPreference(){
        return mHelper != null && mHelper.getInt("yoga_flow", 1) == 1;
    }

    public void setYogaPreference(boolean flow){
        if(mHelper != null){
            mHelper.edit().putInt("yoga_flow", flow ? 1 : 0).apply();
        }
    }

    public void setCardio_step(int cardio_step) {
        // This value is kept only in this instance, not in the preferences file, so another
        // Settings object starts again at 0.
        this.cardio_step = cardio_step;
    }

    public int getCardio_step() {
        return cardio_step;
    }
}
