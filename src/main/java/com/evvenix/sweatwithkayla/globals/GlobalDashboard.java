package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard state. The dashboard itself, its listeners, the refresh flag, the banner state and the
 * 1RM results are the ones Global keeps, so old and new screens see the same values. The program
 * change markers are kept in GlobalApp's preferences.
 */
public class GlobalDashboard {

    private static final String PREFS_PROGRAM_START_TIME = "dashboard_program_start_time";
    private static final String PREFS_WEEK_START_TIME = "dashboard_week_start_time";
    private static final String PREFS_PROGRAM_CHANGED = "dashboard_program_changed";

    public static Dashboard getDashboard() {
        return Global.getDashboard();
    }

    public static void addDashboardUpdatedListener(Dashboard.OnDashboardUpdatedListener listener) {
        Global.addDashboardUpdatedListener(listener);
    }

    public static void removeDashboardUpdatedListener(Dashboard.OnDashboardUpdatedListener listener) {
        Global.removeDashboardUpdatedListener(listener);
    }

    /**
     * True on a fresh install and whenever a refresh has been requested and not yet cleared.
     */
    public static boolean needRefresh() {
        return Global.needRefresh();
    }

    public static void setNeedRefresh(boolean refresh) {
        Global.setForceDashboardRefresh(refresh);
    }

    /**
     * Favourites are part of the dashboard, so a change to them marks the dashboard for reload.
     */
    public static void refreshFavourites() {
        Global.setForceDashboardRefresh(true);
    }

    public static boolean getEventBannerExpanded() {
        return Global.getEventBannerExpanded();
    }

    public static void setEventBannerExpanded(boolean expanded) {
        Global.setEventBannerExpanded(expanded);
    }

    /**
     * A null list clears the stored results.
     */
    public static void setOneRmResults(List<AssessmentResult1RM> results) {
        Global.setOneRmResults(results == null ? null : new ArrayList<>(results));
    }

    public static void setShowInitialOneRmPopup(boolean show) {
        Global.setShowInitialOneRmPopup(show);
    }

    /**
     * Time the current program started, in milliseconds; 0 means it is not known yet.
     */
    public static void setProgramStartTime(long time) {
        GlobalApp.getSharedPreferences().edit().putLong(PREFS_PROGRAM_START_TIME, time).apply();
    }

    /**
     * Time the current program week started, in milliseconds; 0 means it is not known yet.
     */
    public static void setWeekStartTime(long time) {
        GlobalApp.getSharedPreferences().edit().putLong(PREFS_WEEK_START_TIME, time).apply();
    }

    /**
     * Marks that the user switched program; the dashboard is reloaded as well.
     */
    public static void setProgramChanged(boolean changed) {
        GlobalApp.getSharedPreferences().edit().putBoolean(PREFS_PROGRAM_CHANGED, changed).apply();
        if (changed) {
            Global.setForceDashboardRefresh(true);
        }
    }
}
