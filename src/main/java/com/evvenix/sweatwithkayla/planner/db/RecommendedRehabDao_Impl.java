/*
 * Runs the rehab-day statements against the planner's Room database. The writes (the enable
 * toggle, the bulk insert and delete-all) go through DBUtil.performBlocking on a writable
 * connection inside a transaction. The month-and-week query comes back as LiveData that Room
 * reruns after any write to recommended_rehab, including writes made here. Rows go in through one
 * insert adapter and come out through one name-based converter. Booleans are stored as 0 or 1, and
 * the recommendation key is stored as NULL or text.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RecommendedRehabDao, written by hand in the shape Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedRehabDao_Impl implements RecommendedRehabDao {
    private final RoomDatabase __db;

    // Reused for every insertAll; the bind positions 1 to 9 follow the column list in its SQL, so
    // adding a column means changing both.
    private final EntityInsertAdapter<RecommendedRehab> __insertAdapterOfRecommendedRehab;

    public RecommendedRehabDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfRecommendedRehab = new EntityInsertAdapter<RecommendedRehab>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `recommended_rehab` (`year`,`month`,`day`,`week`,`workoutCount`,`enabled`,`hidden`,`program_id`,`recommendation_key`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecommendedRehab entity) {
                statement.bindLong(1, entity.getYear());
                statement.bindLong(2, entity.getMonth());
                statement.bindLong(3, entity.getDay());
                statement.bindLong(4, entity.getWeek());
                statement.bindLong(5, entity.getWorkoutCount());
                // SQLite has no boolean type, so flags are written as 1 or 0 and read back as true
                // for any nonzero value.
                statement.bindLong(6, entity.isEnabled() ? 1L : 0L);
                statement.bindLong(7, entity.isHidden() ? 1L : 0L);
                statement.bindLong(8, entity.getProgramId());
                // A null key is bound as SQL NULL, because bindText takes a non-null String.
                if (entity.getRecommendationKey() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getRecommendationKey());
                }
            }
        };
    }

    @Override
    public void updateEnabled(final boolean enabled) {
        // Hands the flag to a RecommendedEnabledUpdate and runs it as a blocking write inside a
        // transaction on the caller's thread.
        DBUtil.performBlocking(__db, false, true, new RecommendedEnabledUpdate(enabled, 0));
    }

    @Override
    public LiveData<List<RecommendedRehab>> loadForMonthAndWeek(final int year, final int month, final int week) {
        // A row matches through either clause. With the same year, month 3 and week 14, a month-3
        // row in any week matches, and a month-4 row tagged week 14 matches through the week test
        // alone. The week is compared without the year, so a week 14 row of another year also
        // matches. Sorting by year, month and day puts the month-4 row after the month's own rows.
        final String _sql = "SELECT * FROM recommended_rehab WHERE (year = ? AND month = ?) OR week = ? ORDER BY year, month, day";
        return __db.getInvalidationTracker().createLiveData(new String[] {"recommended_rehab"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, year);
                _stmt.bindLong(2, month);
                _stmt.bindLong(3, week);
                final List<RecommendedRehab> _result = new ArrayList<RecommendedRehab>();
                // Steps through every row; an empty result gives an empty list, never null.
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_RecommendedRehab(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insertAll(final List<RecommendedRehab> rehabs) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // Each element goes through INSERT OR REPLACE, so a row that clashes on a unique key
            // replaces the stored row instead of failing.
            __insertAdapterOfRecommendedRehab.insert(_connection, rehabs);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM recommended_rehab";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A single step executes the DELETE; it returns no rows.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    // Columns are found by name, and an absent one (-1) leaves its field at the entity's default.
    // Integer columns are narrowed with an int cast, so a stored value outside int range would
    // wrap.
    private static RecommendedRehab __entityStatementConverter_RecommendedRehab(@NonNull final SQLiteStatement statement) {
        final RecommendedRehab _entity = new RecommendedRehab();
        final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndex(statement, "year");
        final int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndex(statement, "month");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndex(statement, "day");
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndex(statement, "week");
        final int _columnIndexOfWorkoutCount = SQLiteStatementUtil.getColumnIndex(statement, "workoutCount");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndex(statement, "enabled");
        final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndex(statement, "hidden");
        final int _columnIndexOfProgramId = SQLiteStatementUtil.getColumnIndex(statement, "program_id");
        final int _columnIndexOfRecommendationKey = SQLiteStatementUtil.getColumnIndex(statement, "recommendation_key");
        if (_columnIndexOfYear != -1) {
            _entity.setYear((int) statement.getLong(_columnIndexOfYear));
        }
        if (_columnIndexOfMonth != -1) {
            _entity.setMonth((int) statement.getLong(_columnIndexOfMonth));
        }
        if (_columnIndexOfDay != -1) {
            _entity.setDay((int) statement.getLong(_columnIndexOfDay));
        }
        if (_columnIndexOfWeek != -1) {
            _entity.setWeek((int) statement.getLong(_columnIndexOfWeek));
        }
        if (_columnIndexOfWorkoutCount != -1) {
            _entity.setWorkoutCount((int) statement.getLong(_columnIndexOfWorkoutCount));
        }
        if (_columnIndexOfEnabled != -1) {
            _entity.setEnabled(((int) statement.getLong(_columnIndexOfEnabled)) != 0);
        }
        if (_columnIndexOfHidden != -1) {
            _entity.setHidden(((int) statement.getLong(_columnIndexOfHidden)) != 0);
        }
        if (_columnIndexOfProgramId != -1) {
            _entity.setProgramId(statement.getLong(_columnIndexOfProgramId));
        }
        if (_columnIndexOfRecommendationKey != -1) {
            _entity.setRecommendationKey(statement.isNull(_columnIndexOfRecommendationKey) ? null : statement.getText(_columnIndexOfRecommendationKey));
        }
        return _entity;
    }

    // Every column maps straight to a primitive or a String, so no type converters apply.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
