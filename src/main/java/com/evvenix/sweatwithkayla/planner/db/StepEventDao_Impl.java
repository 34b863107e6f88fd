/*
 * Implements StepEventDao. getStepEvents reads one month of Step rows ordered by day and wraps
 * each in a StepEvent. It then fills in each event's goal from StepGoal with a second query on the
 * same connection, all inside one transaction, and reruns when either table changes. Writes go
 * through DBUtil.performBlocking in a write transaction, with insert adapters built once in the
 * constructor turning Step and StepGoal objects into INSERT OR REPLACE statements. deleteAll
 * clears both tables in its own single transaction instead of calling the two single-table
 * deletes.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.Step;
import com.evvenix.sweatwithkayla.planner.entities.db.StepEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.StepGoal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of StepEventDao, written by hand in the shape Room generates, the goal of
 * each day loaded through its relation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepEventDao_Impl implements StepEventDao {
    // Source of the connections and of the invalidation tracker used by getStepEvents.
    private final RoomDatabase __db;

    // Used by insertStep, insertSteps and the static insertStepEvents helper.
    private final EntityInsertAdapter<Step> __insertAdapterOfStep;

    // Used by insertStepGoal and by insertStepEvents for events that carry a goal.
    private final EntityInsertAdapter<StepGoal> __insertAdapterOfStepGoal;

    public StepEventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfStep = new EntityInsertAdapter<Step>() {
            @Override
            @NonNull
            protected String createQuery() {
                // A Step that conflicts on a key replaces the stored row, so writing a day's count
                // again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `Step` (`time_stamp`,`steps`,`day`,`month`,`year`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Step entity) {
                // time_stamp is the value the goal lookup in getStepEvents matches against
                // StepGoal.step_goal_time_stamp.
                statement.bindLong(1, entity.getTimeStamp());
                statement.bindLong(2, entity.getSteps());
                statement.bindLong(3, entity.getDay());
                statement.bindLong(4, entity.getMonth());
                statement.bindLong(5, entity.getYear());
            }
        };
        this.__insertAdapterOfStepGoal = new EntityInsertAdapter<StepGoal>() {
            @Override
            @NonNull
            protected String createQuery() {
                // A goal is found for a day only when step_goal_time_stamp equals that day's Step
                // time_stamp, so both must be written with the same value.
                return "INSERT OR REPLACE INTO `StepGoal` (`day`,`month`,`year`,`goal`,`step_goal_time_stamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final StepGoal entity) {
                statement.bindLong(1, entity.getDay());
                statement.bindLong(2, entity.getMonth());
                statement.bindLong(3, entity.getYear());
                statement.bindLong(4, entity.getGoal());
                statement.bindLong(5, entity.getStepGoalTimeStamp());
            }
        };
    }

    @Override
    public LiveData<List<StepEvent>> getStepEvents(final int year, final int month) {
        final String _sql = "SELECT * FROM Step WHERE year = ? AND month = ? ORDER BY day";
        // Both tables are observed, so a new goal also refreshes the events; true runs the two
        // queries in one transaction so steps and goals come from the same state.
        return __db.getInvalidationTracker().createLiveData(new String[] {"StepGoal", "Step"}, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Year and month are bound in the order of their placeholders; for example, (2, 5)
                // selects Step rows with year 2 and month 5.
                _stmt.bindLong(1, year);
                _stmt.bindLong(2, month);
                final List<StepEvent> _result = new ArrayList<StepEvent>();
                while (_stmt.step()) {
                    // Each event starts with only its Step; its goal stays unset until the
                    // relation query below runs.
                    final StepEvent _item = new StepEvent();
                    _item.setStep(__entityStatementConverter_Step(_stmt));
                    _result.add(_item);
                }
                // This runs after every row has been collected, so one query covers the whole
                // month instead of one per day.
                __fetchRelationshipStepGoalAsStepGoal(_connection, _result);
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insertStep(final Step step) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfStep.insert(_connection, step);
            return null;
        });
    }

    @Override
    public void insertSteps(final List<Step> steps) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // All steps in the list are written within the single transaction opened here.
            __insertAdapterOfStep.insert(_connection, steps);
            return null;
        });
    }

    @Override
    public void insertStepGoal(final StepGoal stepGoal) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfStepGoal.insert(_connection, stepGoal);
            return null;
        });
    }

    @Override
    public void deleteSteps() {
        final String _sql = "DELETE FROM Step";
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

    @Override
    public void deleteAll() {
        // Both deletes share one connection and transaction, so a failure in the second also rolls
        // back the first.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _deleteSteps = _connection.prepare("DELETE FROM Step");
            try {
                _deleteSteps.step();
            } finally {
                _deleteSteps.close();
            }
            final SQLiteStatement _deleteGoals = _connection.prepare("DELETE FROM StepGoal");
            try {
                _deleteGoals.step();
            } finally {
                _deleteGoals.close();
            }
            return null;
        });
    }

    @Override
    public void deleteStepGoals() {
        final String _sql = "DELETE FROM StepGoal";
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

    /**
     * Fills each event's goal from StepGoal, matched on the day's time stamp, in one query for all
     * of them.
     */
    private void __fetchRelationshipStepGoalAsStepGoal(@NonNull final SQLiteConnection _connection, @NonNull final List<StepEvent> _events) {
        // With no events there is nothing to match, and skipping avoids preparing an empty "IN
        // ()", which SQLite rejects.
        if (_events.isEmpty()) {
            return;
        }
        final StringBuilder _sql = new StringBuilder("SELECT `day`,`month`,`year`,`goal`,`step_goal_time_stamp` FROM `StepGoal` WHERE `step_goal_time_stamp` IN (");
        // Adds one placeholder per event; for example, three events give "IN (?,?,?)".
        for (int _i = 0; _i < _events.size(); _i++) {
            _sql.append(_i == 0 ? "?" : ",?");
        }
        _sql.append(")");
        final SQLiteStatement _stmt = _connection.prepare(_sql.toString());
        try {
            int _argIndex = 1;
            for (StepEvent _event : _events) {
                // Time stamps are bound in the same order as the placeholders, starting at index
                // 1.
                _stmt.bindLong(_argIndex, _event.getStep().getTimeStamp());
                _argIndex++;
            }
            final java.util.HashMap<Long, StepGoal> _goals = new java.util.HashMap<>();
            while (_stmt.step()) {
                final StepGoal _goal = __entityStatementConverter_StepGoal(_stmt);
                // Goals are keyed by time stamp, so if two goals share one, the later row
                // overwrites the earlier in the map.
                _goals.put(_goal.getStepGoalTimeStamp(), _goal);
            }
            for (StepEvent _event : _events) {
                // An event whose time stamp has no goal gets null, and events that share a time
                // stamp all get the same goal object.
                _event.setStepGoal(_goals.get(_event.getStep().getTimeStamp()));
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Stores the day and the goal of each event.
     */
    public static void insertStepEvents(final StepEventDao_Impl dao, final ArrayList<StepEvent> events, final SQLiteConnection connection) {
        // Writes on the caller's connection without a transaction of its own; an event without a
        // goal stores only its step.
        for (StepEvent event : events) {
            dao.__insertAdapterOfStep.insert(connection, event.getStep());
            if (event.getStepGoal() != null) {
                dao.__insertAdapterOfStepGoal.insert(connection, event.getStepGoal());
            }
        }
    }

    private static Step __entityStatementConverter_Step(@NonNull final SQLiteStatement statement) {
        final Step _entity = new Step();
        // Columns are resolved by name, and any that are absent (-1) leave the entity's default
        // value.
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndex(statement, "time_stamp");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndex(statement, "steps");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndex(statement, "day");
        final int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndex(statement, "month");
        final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndex(statement, "year");
        if (_columnIndexOfTimeStamp != -1) {
            _entity.setTimeStamp(statement.getLong(_columnIndexOfTimeStamp));
        }
        if (_columnIndexOfSteps != -1) {
            // Counts are read as long and cast to int, so values beyond int range would wrap.
            _entity.setSteps((int) statement.getLong(_columnIndexOfSteps));
        }
        if (_columnIndexOfDay != -1) {
            _entity.setDay((int) statement.getLong(_columnIndexOfDay));
        }
        if (_columnIndexOfMonth != -1) {
            _entity.setMonth((int) statement.getLong(_columnIndexOfMonth));
        }
        if (_columnIndexOfYear != -1) {
            _entity.setYear((int) statement.getLong(_columnIndexOfYear));
        }
        return _entity;
    }

    private static StepGoal __entityStatementConverter_StepGoal(@NonNull final SQLiteStatement statement) {
        final StepGoal _entity = new StepGoal();
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndex(statement, "day");
        final int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndex(statement, "month");
        final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndex(statement, "year");
        final int _columnIndexOfGoal = SQLiteStatementUtil.getColumnIndex(statement, "goal");
        // The relation query names all five columns, so each lookup here finds its column.
        final int _columnIndexOfStepGoalTimeStamp = SQLiteStatementUtil.getColumnIndex(statement, "step_goal_time_stamp");
        if (_columnIndexOfDay != -1) {
            _entity.setDay((int) statement.getLong(_columnIndexOfDay));
        }
        if (_columnIndexOfMonth != -1) {
            _entity.setMonth((int) statement.getLong(_columnIndexOfMonth));
        }
        if (_columnIndexOfYear != -1) {
            _entity.setYear((int) statement.getLong(_columnIndexOfYear));
        }
        if (_columnIndexOfGoal != -1) {
            _entity.setGoal((int) statement.getLong(_columnIndexOfGoal));
        }
        if (_columnIndexOfStepGoalTimeStamp != -1) {
            _entity.setStepGoalTimeStamp(statement.getLong(_columnIndexOfStepGoalTimeStamp));
        }
        return _entity;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column maps to a long or int, so no type converters are needed.
        return Collections.emptyList();
    }
}
