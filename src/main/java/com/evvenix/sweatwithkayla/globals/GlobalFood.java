package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;

/**
 * Food state: the refresh flag Global keeps, and when the trending recipe searches were last
 * fetched.
 */
public class GlobalFood {

    private static final String PREFS_TRENDING_SEARCHES_FETCHED_AT = "trending_searches_fetched_at";
    // trending searches are fetched again once a day
    private static final long TRENDING_SEARCHES_MAX_AGE = 24L * 60L * 60L * 1000L;

    public static boolean getRefreshFood() {
        return Global.getRefreshFood();
    }

    public static void setRefreshFood(boolean refresh) {
        Global.setRefreshFood(refresh);
    }

    /**
     * True when they were never fetched, when the last fetch is a day old, or when the stored
     * time lies in the future (the clock was changed).
     */
    public static boolean shouldRefreshTrendingSearches() {
        long fetchedAt = GlobalApp.getSharedPreferences().getLong(PREFS_TRENDING_SEARCHES_FETCHED_AT, 0L);
        long age = System.currentTimeMillis() - fetchedAt;
        return fetchedAt <= 0 || age < 0 || age >= TRENDING_SEARCHES_MAX_AGE;
    }

    public static void setTrendingSearchesFetchedAt(long time) {
        GlobalApp.getSharedPreferences().edit().putLong(PREFS_TRENDING_SEARCHES_FETCHED_AT, time).apply();
    }
}
