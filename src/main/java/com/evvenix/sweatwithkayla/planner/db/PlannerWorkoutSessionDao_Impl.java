/*
 * Runs the session queries through Room's connection API. Each read prepares the lookup SQL, binds
 * the id, steps once and maps the row through one shared converter. The insert runs a prepared
 * INSERT OR REPLACE filled by a bind callback. loadSession wraps its read in LiveData driven by
 * the invalidation tracker, so it reruns whenever planner_workout_session is written. getSession
 * and insert run synchronously on the caller's thread through DBUtil.performBlocking.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerWorkoutSession;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PlannerWorkoutSessionDao, written by hand in the shape Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlannerWorkoutSessionDao_Impl implements PlannerWorkoutSessionDao {
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insert; the column order in its SQL must
    // match bind positions 1 to 4 below.
    private final EntityInsertAdapter<PlannerWorkoutSession> __insertAdapterOfPlannerWorkoutSession;

    public PlannerWorkoutSessionDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPlannerWorkoutSession = new EntityInsertAdapter<PlannerWorkoutSession>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `planner_workout_session` (`workout_session_id`,`start_date`,`end_date`,`pause_duration`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlannerWorkoutSession entity) {
                statement.bindLong(1, entity.getWorkoutSessionId());
                statement.bindLong(2, entity.getStartDate());
                statement.bindLong(3, entity.getEndDate());
                statement.bindLong(4, entity.getPauseDuration());
            }
        };
    }

    @Override
    public LiveData<PlannerWorkoutSession> loadSession(final long workoutSessionId) {
        final String _sql = "SELECT * FROM planner_workout_session WHERE workout_session_id = ?";
        // The table list tells the tracker which writes invalidate this LiveData; false means the
        // query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"planner_workout_session"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, workoutSessionId);
                final PlannerWorkoutSession _result;
                // Only the first matching row is read; when no row matches, the result is null.
                if (_stmt.step()) {
                    _result = __entityStatementConverter_PlannerWorkoutSession(_stmt);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // Closing in finally releases the prepared statement even when binding or mapping
                // throws.
                _stmt.close();
            }
        });
    }

    @Override
    public PlannerWorkoutSession getSession(final long workoutSessionId) {
        final String _sql = "SELECT * FROM planner_workout_session WHERE workout_session_id = ?";
        // Read-only connection with no transaction; the caller blocks until the row is mapped.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, workoutSessionId);
                final PlannerWorkoutSession _result;
                if (_stmt.step()) {
                    _result = __entityStatementConverter_PlannerWorkoutSession(_stmt);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(final PlannerWorkoutSession session) {
        // Writable connection inside a transaction, so a failed insert leaves the table unchanged.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfPlannerWorkoutSession.insert(_connection, session);
            return null;
        });
    }

    // Looks up each column by name. A column missing from the result gives -1, its setter is
    // skipped, and the field keeps whatever the no-arg constructor set.
    private static PlannerWorkoutSession __entityStatementConverter_PlannerWorkoutSession(@NonNull final SQLiteStatement statement) {
        final PlannerWorkoutSession _entity = new PlannerWorkoutSession();
        final int _columnIndexOfWorkoutSessionId = SQLiteStatementUtil.getColumnIndex(statement, "workout_session_id");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndex(statement, "start_date");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndex(statement, "end_date");
        final int _columnIndexOfPauseDuration = SQLiteStatementUtil.getColumnIndex(statement, "pause_duration");
        if (_columnIndexOfWorkoutSessionId != -1) {
            _entity.setWorkoutSessionId(statement.getLong(_columnIndexOfWorkoutSessionId));
        }
        if (_columnIndexOfStartDate != -1) {
            _entity.setStartDate(statement.getLong(_columnIndexOfStartDate));
        }
        if (_columnIndexOfEndDate != -1) {
            _entity.setEndDate(statement.getLong(_columnIndexOfEndDate));
        }
        if (_columnIndexOfPauseDuration != -1) {
            _entity.setPauseDuration(statement.getLong(_columnIndexOfPauseDuration));
        }
        return _entity;
    }

    // No type converters are needed, because every column is read and written as a long.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
