package com.evvenix.sweatwithkayla.planner.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The days of one or more planner months, looked up by date. Months are 1-based.
 */
public class Planner<T> {
    private final Map<Integer, T> days = new HashMap<>();

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    public T getPlannerDay(int year, int month, int day) {
        return days.get(key(year, month, day));
    }

    public void setPlannerDay(int year, int month, int day, T plannerDay) {
        days.put(key(year, month, day), plannerDay);
    }

    /**
     * Copies the given month's days from another planner, replacing the ones held here.
     */
    public void insert(Planner<T> other, int year, int month) {
        if (other == null) {
            return;
        }
        for (Map.Entry<Integer, T> entry : other.days.entrySet()) {
            int entryKey = entry.getKey();
            if (entryKey / 100 == year * 100 + month) {
                days.put(entryKey, entry.getValue());
            }
        }
    }
}
