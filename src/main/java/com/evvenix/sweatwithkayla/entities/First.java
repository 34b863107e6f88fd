/*
 * Keeps one first-time flag per app area plus a notification-request flag, and every flag starts
 * as true. The static load method builds a new instance from the default SharedPreferences. The
 * static save method writes back the instance that Global.getFirst returns, not any instance it is
 * handed. Changes therefore persist only if they were made on that global object. If
 * Global.getFirst returns null, save writes nothing.
 */
package com.evvenix.sweatwithkayla.entities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evvenix.sweatwithkayla.Global;

public class First {
    /**
     * Each field starts true, which matches the default that load passes for a missing key, so a
     * new object and a missing preference give the same answer.
     */
    private boolean firstLaunch = true;
    private boolean firstResistance = true;
    private boolean firstLiss = true;
    private boolean firstHiit = true;
    private boolean firstRehab = true;
    private boolean firstFood = true;
    private boolean firstChallenge = true;
    private boolean firstEducation = true;
    private boolean firstPlanner = true;
    private boolean requestNotification = true;
    private boolean firstYogaWorkout = true;

    public boolean isFirstPlanner() {
        return firstPlanner;
    }

    public void setFirstPlanner(boolean firstPlanner) {
        this.firstPlanner = firstPlanner;
    }

    public boolean getRequestNotification() {
        return requestNotification;
    }

    public void setRequestNotification(boolean requestNotification) {
        this.requestNotification = requestNotification;
    }

    public boolean getFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public void setFirstResistance(boolean firstResistance) {
        this.firstResistance = firstResistance;
    }

    public boolean getFirstResistance() {
        return firstResistance;
    }

    public void setFirstLiss(boolean firstLiss) {
        this.firstLiss = firstLiss;
    }

    public boolean getFirstLiss() {
        return firstLiss;
    }

    public void setFirstHiit(boolean firstHiit) {
        this.firstHiit = firstHiit;
    }

    public boolean getFirstHiit() {
        return firstHiit;
    }

    public void setFirstRehab(boolean firstRehab) {
        this.firstRehab = firstRehab;
    }

    public boolean getFirstRehab() {
        return firstRehab;
    }

    public void setFirstFood(boolean firstFood) {
        this.firstFood = firstFood;
    }

    public boolean getFirstFood() {
        return firstFood;
    }

    public void setFirstChallenge(boolean firstChallenge) {
        this.firstChallenge = firstChallenge;
    }

    public boolean getFirstChallenge() {
        return firstChallenge;
    }

    /**
     * Reads each flag from its own preference key, with true as the default, so a key that was
     * never saved yields true. These key strings must stay identical to the ones in save; a
     * mismatch would make a saved value read back as true.
     */
    public static First load(Context c)
    {
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(c);
        First u = new First();
        u.setFirstLaunch(sf.getBoolean("launch", true));
        u.setFirstResistance(sf.getBoolean("resistance", true));
        u.setFirstLiss(sf.getBoolean("liss", true));
        u.setFirstHiit(sf.getBoolean("hiit", true));
        u.setFirstFood(sf.getBoolean("food", true));
        u.setFirstRehab(sf.getBoolean("rehab", true));
        u.setFirstChallenge(sf.getBoolean("challenge", true));
        u.setRequestNotification(sf.getBoolean("requestNotify", true));
        u.setFirstEducation(sf.getBoolean("education", true));
        u.setFirstPlanner(sf.getBoolean("planner",true));
        u.setFirstYogaWorkout(sf.getBoolean("yoga_workout", true));
        return u;
    }

    /**
     * Writes all eleven flags under the same keys that load reads, taking every value from
     * Global.getFirst; the Context is used only to reach the default preferences.
     */
    public static void save(Context c)
    {
        if(Global.getFirst()!=null) {
            SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor e = sf.edit();
            e.putBoolean("launch", Global.getFirst().getFirstLaunch());
            e.putBoolean("resistance", Global.getFirst().getFirstResistance());
            e.putBoolean("liss", Global.getFirst().getFirstLiss());
            e.putBoolean("hiit", Global.getFirst().getFirstHiit());
            e.putBoolean("food", Global.getFirst().getFirstFood());
            e.putBoolean("rehab", Global.getFirst().getFirstRehab());
            e.putBoolean("challenge", Global.getFirst().getFirstChallenge());
            e.putBoolean("requestNotify", Global.getFirst().getRequestNotification());
            e.putBoolean("education", Global.getFirst().getFirstEducation());
            e.putBoolean("planner", Global.getFirst().isFirstPlanner());
            e.putBoolean("yoga_workout", Global.getFirst().getFirstYogaWorkout());
            // commit writes the whole batch synchronously on the calling thread before save
            // returns.
            e.commit();
        }
    }

    public void setFirstYogaWorkout(boolean firstYogaWorkout) {
        this.firstYogaWorkout = firstYogaWorkout;
    }

    public boolean getFirstYogaWorkout() {
        return firstYogaWorkout;
    }

    public void setFirstEducation(boolean b) {
        firstEducation = b;
    }

    public boolean getFirstEducation() {
        return firstEducation;
    }
}
