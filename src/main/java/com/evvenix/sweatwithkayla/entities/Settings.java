package com.evvenix.sweatwithkayla.entities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes user settings in the "kayla_setting" SharedPreferences file in private mode.
 * The handle is static, so every instance shares the first one opened. The int fields below are
 * not used by the preference accessors.
 */
public class Settings {
    private static SharedPreferences mHelper;


    private int showVideo;
    private int loopVideo;
    private int suggestedWeekPlan;
    private int calendarSync;
    private int siren;
    private int notification;
    private int cardio_step;

    public Settings(Context context) {
        init(context);
    }

    public void init(Context context) {
        // Only the first call opens the file. Later Contexts are ignored while the handle is held.
        if(mHelper == null){
            mHelper = context.getSharedPreferences("kayla_setting", 0);
        }
    }

    /**
     * Lets callers tell a stored choice apart from "never set", because getShowVideo treats a
     * missing key as shown.
     */
    public boolean hasVideoPreference(){
        return mHelper != null && mHelper.contains("video");
    }

    /**
     * Flags are stored as int 1 or 0. A missing key defaults to 1, so the flag reads true, but
     * with no handle the result is false.
     */
    public boolean getShowVideo(){
        return mHelper != null && mHelper.getInt("video", 1) == 1;
    }

    public void setShowVideo(boolean value) {
        if(mHelper != null){
            // apply() updates memory at once and writes to disk in the background. Readers of the
            // same preferences see the new value immediately.
            mHelper.edit().putInt("video", value ? 1 : 0).apply();
        }
    }

    public int getLoopVideo(){
        // A missing key gives 1, and having no handle gives 0. The same pair of defaults applies
        // to every int getter below.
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

    /**
     * cardio_step exists only on this object and is never written to preferences. It is lost when
     * the instance goes away.
     */
    public void setCardio_step(int cardio_step) {
        this.cardio_step = cardio_step;
    }

    public int getCardio_step() {
        return cardio_step;
    }
}
