/*
 * Implements RecommendedWorkoutDao on Room's connection-based API. Writes go through
 * DBUtil.performBlocking in a write transaction on the calling thread. Reads return LiveData from
 * the invalidation tracker, which reruns the query whenever its table changes. Two insert
 * adapters, built once in the constructor, turn ApiCallGetRecommendedWeek and RecommendedWorkout
 * objects into INSERT OR REPLACE statements, and two converters turn result rows back into objects
 * by column name. The static insert helpers expose the adapters to code that already holds a
 * connection. The two deletes are independent: deleteAll drops the workouts and leaves the fetch
 * records, while clear does the opposite.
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

import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RecommendedWorkoutDao, written by hand in the shape Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedWorkoutDao_Impl implements RecommendedWorkoutDao {
    // Database the instance methods borrow connections from, either through DBUtil.performBlocking
    // or through its invalidation tracker.
    private final RoomDatabase __db;

    // Writes fetch records; it is reached from insert and from the static insertApiCall helper.
    private final EntityInsertAdapter<ApiCallGetRecommendedWeek> __insertAdapterOfApiCallGetRecommendedWeek;

    // Writes workout rows; it is reached from insertAll and from the static insertWorkouts helper.
    private final EntityInsertAdapter<RecommendedWorkout> __insertAdapterOfRecommendedWorkout;

    // Both adapters are built here once, so each insert only binds values into the statement text
    // they return.
    public RecommendedWorkoutDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfApiCallGetRecommendedWeek = new EntityInsertAdapter<ApiCallGetRecommendedWeek>() {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE means a record that conflicts on a key overwrites the stored one
                // instead of failing, so storing a week again replaces its outdated flag.
                return "INSERT OR REPLACE INTO `api_call_get_recommendedweek` (`id`,`outdated`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ApiCallGetRecommendedWeek entity) {
                statement.bindLong(1, entity.getId());
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back in the
                // row converter as non-zero meaning true.
                statement.bindLong(2, entity.isOutdated() ? 1L : 0L);
            }
        };
        this.__insertAdapterOfRecommendedWorkout = new EntityInsertAdapter<RecommendedWorkout>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The fifteen columns are listed in the same order as the bind indices below, so
                // adding or moving a column means changing both together.
                return "INSERT OR REPLACE INTO `recommended_workout` (`workout_id`,`section_count`,`exercise_count`,`name`,`day`,`month`,`year`,`week`,`trainerProfile`,`subcategory_type`,`enabled`,`hidden`,`optional`,`program_id`,`recommendation_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecommendedWorkout entity) {
                statement.bindLong(1, entity.getWorkoutId());
                statement.bindLong(2, entity.getSectionCount());
                statement.bindLong(3, entity.getExerciseCount());
                // Nullable text columns get an explicit NULL bind; name, trainerProfile and
                // recommendationKey follow this pattern.
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getName());
                }
                statement.bindLong(5, entity.getDay());
                statement.bindLong(6, entity.getMonth());
                statement.bindLong(7, entity.getYear());
                statement.bindLong(8, entity.getWeek());
                if (entity.getTrainerProfile() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getTrainerProfile());
                }
                // Unlike the other text columns, subcategory_type has no null branch, so a workout
                // must carry a non-null sub category type when it is inserted.
                statement.bindText(10, entity.getSubCategoryType());
                // The enabled, hidden and optional flags are stored as 1 or 0; for example, a
                // workout with isHidden() true writes 1 into the hidden column.
                statement.bindLong(11, entity.isEnabled() ? 1L : 0L);
                statement.bindLong(12, entity.isHidden() ? 1L : 0L);
                statement.bindLong(13, entity.isOptional() ? 1L : 0L);
                statement.bindLong(14, entity.getProgramId());
                if (entity.getRecommendationKey() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getRecommendationKey());
                }
            }
        };
    }

    @Override
    public void updateEnabled(final boolean enabled) {
        // The arguments ask for a write connection (not read-only) inside a transaction, and the
        // call blocks until RecommendedEnabledUpdate, built from the new flag, has run on that
        // connection.
        DBUtil.performBlocking(__db, false, true, new RecommendedEnabledUpdate(enabled, 1));
    }

    @Override
    public LiveData<ApiCallGetRecommendedWeek> loadForMonthAndWeek(final int year, final int month, final int week) {
        final String _sql = "SELECT * FROM api_call_get_recommendedweek WHERE id = ?";
        // Only api_call_get_recommendedweek is observed, so changes to workouts do not rerun this
        // query; false means the single SELECT runs without a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"api_call_get_recommendedweek"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Only week reaches the statement; for example, loadForMonthAndWeek(y, m, 3) reads
                // the record whose id is 3, whatever y and m are.
                _stmt.bindLong(1, week);
                final ApiCallGetRecommendedWeek _result;
                // With no matching record, the LiveData emits null rather than a default record,
                // so observers must handle null.
                if (_stmt.step()) {
                    _result = __entityStatementConverter_ApiCallGetRecommendedWeek(_stmt);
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
    public LiveData<List<RecommendedWorkout>> loadAll() {
        final String _sql = "SELECT * FROM recommended_workout ORDER BY year, month, day";
        // The query reruns on any change to recommended_workout, including the inserts, the
        // deletes and updateEnabled.
        return __db.getInvalidationTracker().createLiveData(new String[] {"recommended_workout"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // An empty table yields an empty list, not null.
                final List<RecommendedWorkout> _result = new ArrayList<RecommendedWorkout>();
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_RecommendedWorkout(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(final ApiCallGetRecommendedWeek apiCall) {
        // The insert runs in a write transaction on the calling thread, through the same static
        // helper that outside code can use.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            insertApiCall(this, apiCall, _connection);
            return null;
        });
    }

    @Override
    public void insertAll(final List<RecommendedWorkout> workouts) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The list is copied to match the helper's ArrayList parameter; a null list throws
            // NullPointerException at the copy, before anything is written.
            insertWorkouts(this, new ArrayList<>(workouts), _connection);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM recommended_workout";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A single step executes the DELETE, and there are no result rows to read.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void clear() {
        final String _sql = "DELETE FROM api_call_get_recommendedweek";
        // Once the records are gone, observers of loadForMonthAndWeek receive null for every week.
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

    // Runs on the connection the caller supplies and opens no transaction of its own, so atomicity
    // is up to the caller.
    public static void insertApiCall(final RecommendedWorkoutDao_Impl dao, final ApiCallGetRecommendedWeek apiCall, final SQLiteConnection connection) {
        dao.__insertAdapterOfApiCallGetRecommendedWeek.insert(connection, apiCall);
    }

    public static void insertWorkouts(final RecommendedWorkoutDao_Impl dao, final ArrayList<RecommendedWorkout> workouts, final SQLiteConnection connection) {
        dao.__insertAdapterOfRecommendedWorkout.insert(connection, workouts);
    }

    // Columns are looked up by name, and a column missing from the result (index -1) leaves that
    // field at the entity's default value.
    private static ApiCallGetRecommendedWeek __entityStatementConverter_ApiCallGetRecommendedWeek(@NonNull final SQLiteStatement statement) {
        final ApiCallGetRecommendedWeek _entity = new ApiCallGetRecommendedWeek();
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndex(statement, "outdated");
        if (_columnIndexOfId != -1) {
            _entity.setId(statement.getLong(_columnIndexOfId));
        }
        if (_columnIndexOfOutdated != -1) {
            _entity.setOutdated(((int) statement.getLong(_columnIndexOfOutdated)) != 0);
        }
        return _entity;
    }

    // Follows the same pattern as the record converter, reading each of the fifteen columns by
    // name when it is present.
    private static RecommendedWorkout __entityStatementConverter_RecommendedWorkout(@NonNull final SQLiteStatement statement) {
        final RecommendedWorkout _entity = new RecommendedWorkout();
        final int _columnIndexOfWorkoutId = SQLiteStatementUtil.getColumnIndex(statement, "workout_id");
        final int _columnIndexOfSectionCount = SQLiteStatementUtil.getColumnIndex(statement, "section_count");
        final int _columnIndexOfExerciseCount = SQLiteStatementUtil.getColumnIndex(statement, "exercise_count");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(statement, "name");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndex(statement, "day");
        final int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndex(statement, "month");
        final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndex(statement, "year");
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndex(statement, "week");
        final int _columnIndexOfTrainerProfile = SQLiteStatementUtil.getColumnIndex(statement, "trainerProfile");
        final int _columnIndexOfSubCategoryType = SQLiteStatementUtil.getColumnIndex(statement, "subcategory_type");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndex(statement, "enabled");
        final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndex(statement, "hidden");
        final int _columnIndexOfOptional = SQLiteStatementUtil.getColumnIndex(statement, "optional");
        final int _columnIndexOfProgramId = SQLiteStatementUtil.getColumnIndex(statement, "program_id");
        final int _columnIndexOfRecommendationKey = SQLiteStatementUtil.getColumnIndex(statement, "recommendation_key");
        if (_columnIndexOfWorkoutId != -1) {
            _entity.setWorkoutId(statement.getLong(_columnIndexOfWorkoutId));
        }
        if (_columnIndexOfSectionCount != -1) {
            // The stored integer is read as a long and cast to int, so values beyond int range
            // would wrap.
            _entity.setSectionCount((int) statement.getLong(_columnIndexOfSectionCount));
        }
        if (_columnIndexOfExerciseCount != -1) {
            _entity.setExerciseCount((int) statement.getLong(_columnIndexOfExerciseCount));
        }
        if (_columnIndexOfName != -1) {
            // A NULL name becomes a null field instead of going through getText.
            _entity.setName(statement.isNull(_columnIndexOfName) ? null : statement.getText(_columnIndexOfName));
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
        if (_columnIndexOfWeek != -1) {
            _entity.setWeek((int) statement.getLong(_columnIndexOfWeek));
        }
        if (_columnIndexOfTrainerProfile != -1) {
            _entity.setTrainerProfile(statement.isNull(_columnIndexOfTrainerProfile) ? null : statement.getText(_columnIndexOfTrainerProfile));
        }
        if (_columnIndexOfSubCategoryType != -1) {
            // Read without a null check, matching the insert, which never writes NULL into this
            // column.
            _entity.setSubCategoryType(statement.getText(_columnIndexOfSubCategoryType));
        }
        if (_columnIndexOfEnabled != -1) {
            _entity.setEnabled(((int) statement.getLong(_columnIndexOfEnabled)) != 0);
        }
        if (_columnIndexOfHidden != -1) {
            _entity.setHidden(((int) statement.getLong(_columnIndexOfHidden)) != 0);
        }
        if (_columnIndexOfOptional != -1) {
            _entity.setOptional(((int) statement.getLong(_columnIndexOfOptional)) != 0);
        }
        if (_columnIndexOfProgramId != -1) {
            _entity.setProgramId(statement.getLong(_columnIndexOfProgramId));
        }
        if (_columnIndexOfRecommendationKey != -1) {
            _entity.setRecommendationKey(statement.isNull(_columnIndexOfRecommendationKey) ? null : statement.getText(_columnIndexOfRecommendationKey));
        }
        return _entity;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column maps directly to a long, int, boolean or String, so no type
        // converters are needed.
        return Collections.emptyList();
    }
}
