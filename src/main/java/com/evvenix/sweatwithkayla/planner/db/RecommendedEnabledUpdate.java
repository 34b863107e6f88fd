/*
 * Writes one enabled value to every row of either the recommended_rehab or the recommended_workout
 * table, through a SQLiteConnection passed to invoke. The UPDATE has no WHERE clause, so the new
 * value applies to the whole table. Failures are rethrown unchanged through sneakyThrow.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class RecommendedEnabledUpdate
implements Function1 {
    public final int target;
    public final boolean enabled;

    /**
     * The arguments come in the order enabled, then target, which is the reverse of the field
     * order.
     */
    public RecommendedEnabledUpdate(boolean enabled, int target) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            // Only 0 targets recommended_rehab; every other value updates recommended_workout.
            switch (this.target) {
                case 0: {
                    // The boolean is stored as 1 or 0 because SQLite has no boolean type.
                    int enabledValue = this.enabled ? 1 : 0;
                    SQLiteStatement statement = ((SQLiteConnection)object).prepare("UPDATE recommended_rehab SET enabled= ?");
                    long value = enabledValue;
                    try {
                        statement.bindLong(1, value);
                        // One step runs the UPDATE; its result is not checked because an UPDATE
                        // returns no rows.
                        statement.step();
                    } finally {
                        // The statement is closed even if binding or the update throws.
                        statement.close();
                    }
                    break;
                }
                default: {
                    int enabledValue = this.enabled ? 1 : 0;
                    SQLiteStatement statement = ((SQLiteConnection)object).prepare("UPDATE recommended_workout SET enabled= ?");
                    long value = enabledValue;
                    try {
                        statement.bindLong(1, value);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                }
            }
            return null;
        }
        catch (Throwable throwable) {
            // Checked and unchecked failures propagate unwrapped, so callers see the original
            // exception type.
            throw RecommendedEnabledUpdate.sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
