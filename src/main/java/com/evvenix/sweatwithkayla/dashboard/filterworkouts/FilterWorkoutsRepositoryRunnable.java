/*
 * Runnable that empties every table of the repository's database in one clearAllTables call. The
 * database is looked up when run executes, not at construction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

public final class FilterWorkoutsRepositoryRunnable implements Runnable {

    public final FilterWorkoutsRepositoryImpl repository;

    public FilterWorkoutsRepositoryRunnable(FilterWorkoutsRepositoryImpl filterWorkoutsRepositoryImpl) {
        this.repository = filterWorkoutsRepositoryImpl;
    }

    @Override
    public final void run() {
        FilterWorkoutsRepositoryImpl.getDatabase(this.repository).clearAllTables();
    }
}
