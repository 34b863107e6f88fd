package com.evvenix.sweatwithkayla.planner.viewmodel;

import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

/**
 * The planner shows the twelve months before and after the current one.
 */
public class DateChecker {
    private static final int MONTH_RANGE = 12;

    private DateChecker() {
    }

    /**
     * Months are 1-based.
     */
    public static boolean isAvailable(int year, int month) {
        long now = System.currentTimeMillis();
        int current = DateHelper.getYear(now) * 12 + DateHelper.getMonth(now) - 1;
        int requested = year * 12 + month - 1;
        return Math.abs(requested - current) <= MONTH_RANGE;
    }
}
