/*
 * Adapts the workout search item filter to java.util.function.Predicate.
 */
package com.evvenix.sweatwithkayla.dashboard.search;

import java.util.function.Predicate;

public final class WorkoutSearchPredicate implements Predicate {
    public final WorkoutSearchItemLambda filter;

    public WorkoutSearchPredicate(WorkoutSearchItemLambda filter) {
        this.filter = filter;
    }

    @Override
    public final boolean test(Object item) {
        WorkoutSearchViewModel.Companion companion = WorkoutSearchViewModel.Companion;
        return ((Boolean) this.filter.invoke(item)).booleanValue();
    }
}
