/*
 * Implements each DAO method with plain SQLite statements on connections Room supplies. Reads are
 * wrapped in LiveData from the invalidation tracker, so the query reruns whenever
 * planner_external_event changes. Writes run through DBUtil.performBlocking and block the calling
 * thread. One insert adapter turns an entity into an INSERT OR REPLACE of twelve columns, and one
 * converter turns a result row back into an entity by column name. Each prepared statement is
 * closed in a finally block, even when binding or stepping throws.
 */
package com.evvenix.sweatwithkayla.planner.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PlannerExternalEventDao, written by hand in the shape Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlannerExternalEventDao_Impl implements PlannerExternalEventDao {
    // The database whose connections and invalidation tracker every method uses.
    private final RoomDatabase __db;

    // Built once in the constructor and shared by both insert methods.
    private final EntityInsertAdapter<PlannerExternalEvent> __insertAdapterOfPlannerExternalEvent;

    public PlannerExternalEventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPlannerExternalEvent = new EntityInsertAdapter<PlannerExternalEvent>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The column list fixes the bind positions below, from completed_date at position
                // 1 to steps at 12. A row with an existing id is replaced.
                return "INSERT OR REPLACE INTO `planner_external_event` (`completed_date`,`duration`,`notes`,`name`,`event_type`,`id`,`completed_year`,`completed_month`,`completed_day`,`workout_type`,`distance`,`steps`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlannerExternalEvent entity) {
                statement.bindLong(1, entity.getCompletedDate());
                statement.bindLong(2, entity.getDuration());
                // notes is the only column bound as NULL when absent; the other text columns are
                // bound directly.
                if (entity.getNotes() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getNotes());
                }
                statement.bindText(4, entity.getName());
                statement.bindText(5, entity.getEventType());
                statement.bindLong(6, entity.getId());
                statement.bindLong(7, entity.getCompletedYear());
                statement.bindLong(8, entity.getCompletedMonth());
                statement.bindLong(9, entity.getCompletedDay());
                statement.bindText(10, entity.getWorkoutType());
                statement.bindLong(11, entity.getDistance());
                statement.bindLong(12, entity.getSteps());
            }
        };
    }

    @Override
    public LiveData<PlannerExternalEvent> loadEvent(final long eventId) {
        final String _sql = "SELECT * FROM planner_external_event WHERE id = ?";
        // The table name tells the tracker which changes rerun the query, and each run prepares a
        // fresh statement.
        return __db.getInvalidationTracker().createLiveData(new String[] {"planner_external_event"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, eventId);
                final PlannerExternalEvent _result;
                // Only the first row is read; no match gives a null value rather than an
                // exception.
                if (_stmt.step()) {
                    _result = __entityStatementConverter_PlannerExternalEvent(_stmt);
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
    public LiveData<List<PlannerExternalEvent>> loadForMonth(final int year, final int month) {
        final String _sql = "SELECT * FROM planner_external_event WHERE completed_year = ? AND completed_month = ? ORDER BY completed_date";
        return __db.getInvalidationTracker().createLiveData(new String[] {"planner_external_event"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, year);
                _stmt.bindLong(2, month);
                // A fresh list is built on each run; no matching rows give an empty list, not
                // null.
                final List<PlannerExternalEvent> _result = new ArrayList<PlannerExternalEvent>();
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_PlannerExternalEvent(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insertEvent(final PlannerExternalEvent event) {
        // Runs as a write inside a transaction on a connection Room provides, blocking until it
        // finishes.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            insertEvent(this, event, _connection);
            return null;
        });
    }

    @Override
    public void insertEvents(final List<PlannerExternalEvent> events) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The list is copied because the static helper takes an ArrayList.
            insertEvents(this, new ArrayList<>(events), _connection);
            return null;
        });
    }

    @Override
    public void deleteEvent(final long eventId) {
        final String _sql = "DELETE FROM planner_external_event WHERE id = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, eventId);
                // A single step runs the delete; no row count is returned.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteForMonth(final int year, final int month) {
        // Paired with insertEvents in the repository's month refresh, where both run inside one
        // outer transaction.
        final String _sql = "DELETE FROM planner_external_event WHERE completed_year = ? AND completed_month = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, year);
                _stmt.bindLong(2, month);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM planner_external_event";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    // Static so the insert can run on a connection the caller already holds; it reaches the
    // private adapter through the dao passed in.
    public static void insertEvent(final PlannerExternalEventDao_Impl dao, final PlannerExternalEvent event, final SQLiteConnection connection) {
        dao.__insertAdapterOfPlannerExternalEvent.insert(connection, event);
    }

    // List version of the helper above; every element is inserted on the one connection.
    public static void insertEvents(final PlannerExternalEventDao_Impl dao, final ArrayList<PlannerExternalEvent> events, final SQLiteConnection connection) {
        dao.__insertAdapterOfPlannerExternalEvent.insert(connection, events);
    }

    // Columns are found by name, so the mapping works with any column order. A column missing from
    // the result gives -1 and leaves that field at its default.
    private static PlannerExternalEvent __entityStatementConverter_PlannerExternalEvent(@NonNull final SQLiteStatement statement) {
        final PlannerExternalEvent _entity = new PlannerExternalEvent();
        final int _columnIndexOfCompletedDate = SQLiteStatementUtil.getColumnIndex(statement, "completed_date");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndex(statement, "duration");
        final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndex(statement, "notes");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(statement, "name");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndex(statement, "event_type");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
        final int _columnIndexOfCompletedYear = SQLiteStatementUtil.getColumnIndex(statement, "completed_year");
        final int _columnIndexOfCompletedMonth = SQLiteStatementUtil.getColumnIndex(statement, "completed_month");
        final int _columnIndexOfCompletedDay = SQLiteStatementUtil.getColumnIndex(statement, "completed_day");
        final int _columnIndexOfWorkoutType = SQLiteStatementUtil.getColumnIndex(statement, "workout_type");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndex(statement, "distance");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndex(statement, "steps");
        if (_columnIndexOfCompletedDate != -1) {
            _entity.setCompletedDate(statement.getLong(_columnIndexOfCompletedDate));
        }
        if (_columnIndexOfDuration != -1) {
            _entity.setDuration(statement.getLong(_columnIndexOfDuration));
        }
        if (_columnIndexOfNotes != -1) {
            // A NULL notes column becomes null; the other text columns are read as they are.
            _entity.setNotes(statement.isNull(_columnIndexOfNotes) ? null : statement.getText(_columnIndexOfNotes));
        }
        if (_columnIndexOfName != -1) {
            _entity.setName(statement.getText(_columnIndexOfName));
        }
        if (_columnIndexOfEventType != -1) {
            _entity.setEventType(statement.getText(_columnIndexOfEventType));
        }
        if (_columnIndexOfId != -1) {
            _entity.setId(statement.getLong(_columnIndexOfId));
        }
        if (_columnIndexOfCompletedYear != -1) {
            // Integer columns come back as long and are narrowed to int for year, month, day,
            // distance and steps.
            _entity.setCompletedYear((int) statement.getLong(_columnIndexOfCompletedYear));
        }
        if (_columnIndexOfCompletedMonth != -1) {
            _entity.setCompletedMonth((int) statement.getLong(_columnIndexOfCompletedMonth));
        }
        if (_columnIndexOfCompletedDay != -1) {
            _entity.setCompletedDay((int) statement.getLong(_columnIndexOfCompletedDay));
        }
        if (_columnIndexOfWorkoutType != -1) {
            _entity.setWorkoutType(statement.getText(_columnIndexOfWorkoutType));
        }
        if (_columnIndexOfDistance != -1) {
            _entity.setDistance((int) statement.getLong(_columnIndexOfDistance));
        }
        if (_columnIndexOfSteps != -1) {
            _entity.setSteps((int) statement.getLong(_columnIndexOfSteps));
        }
        return _entity;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The entity needs no type converters, so the list is empty.
        return Collections.emptyList();
    }
}
