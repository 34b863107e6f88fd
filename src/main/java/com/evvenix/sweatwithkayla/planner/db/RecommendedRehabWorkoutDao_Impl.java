/*
 * Runs the rehab-workout queries through Room's connection API. loadAll builds LiveData from the
 * invalidation tracker and reruns the ordered SELECT after any write to recommended_rehab_workout,
 * so insertWorkouts or clear through this class refreshes observers. insertWorkouts copies the
 * caller's list. It passes the copy, this DAO and the open connection to a static helper that runs
 * the shared INSERT OR REPLACE adapter. clear issues one DELETE. Both writes block the calling
 * thread and run inside a transaction.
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

import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehabWorkout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RecommendedRehabWorkoutDao, written by hand in the shape Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedRehabWorkoutDao_Impl implements RecommendedRehabWorkoutDao {
    private final RoomDatabase __db;

    // Source of the prepared statement shared by all inserts; bind positions 1 to 9 follow the
    // column list in createQuery, so adding a column means changing both.
    private final EntityInsertAdapter<RecommendedRehabWorkout> __insertAdapterOfRecommendedRehabWorkout;

    public RecommendedRehabWorkoutDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfRecommendedRehabWorkout = new EntityInsertAdapter<RecommendedRehabWorkout>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `recommended_rehab_workout` (`id`,`workout_id`,`name`,`section_count`,`exercise_count`,`estimate_duration`,`workout_image`,`program_name`,`optional`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecommendedRehabWorkout entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getWorkoutId());
                // Name, estimate duration, image and program name may be null and are then bound
                // as SQL NULL; the id, workout id and counts are always bound as numbers.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                statement.bindLong(4, entity.getSectionCount());
                statement.bindLong(5, entity.getExerciseCount());
                if (entity.getEstimateDuration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getEstimateDuration());
                }
                if (entity.getWorkoutImage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getWorkoutImage());
                }
                if (entity.getProgramName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getProgramName());
                }
                // Stored as 1 or 0 and read back as true for any nonzero value.
                statement.bindLong(9, entity.isOptional() ? 1L : 0L);
            }
        };
    }

    @Override
    public LiveData<List<RecommendedRehabWorkout>> loadAll() {
        final String _sql = "SELECT * FROM recommended_rehab_workout ORDER BY id";
        // Takes no parameters and reruns after each write to recommended_rehab_workout.
        return __db.getInvalidationTracker().createLiveData(new String[] {"recommended_rehab_workout"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<RecommendedRehabWorkout> _result = new ArrayList<RecommendedRehabWorkout>();
                // Rows arrive in ascending id order; an empty table gives an empty list.
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_RecommendedRehabWorkout(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insertWorkouts(final List<RecommendedRehabWorkout> workouts) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The copy matches the helper's ArrayList parameter. A null list throws
            // NullPointerException here, inside the transaction, before any row is written.
            insertWorkouts(this, new ArrayList<>(workouts), _connection);
            return null;
        });
    }

    @Override
    public void clear() {
        final String _sql = "DELETE FROM recommended_rehab_workout";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // One step runs the DELETE.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    // Inserts on the connection it is given, inside whatever transaction that connection has open.
    // It reads the DAO's private insert adapter, which is why the DAO is passed in.
    public static void insertWorkouts(final RecommendedRehabWorkoutDao_Impl dao, final ArrayList<RecommendedRehabWorkout> workouts, final SQLiteConnection connection) {
        dao.__insertAdapterOfRecommendedRehabWorkout.insert(connection, workouts);
    }

    // Columns are matched by name and skipped when absent (-1). Text columns become null when the
    // stored value is NULL, and the section and exercise counts are cast from long to int.
    private static RecommendedRehabWorkout __entityStatementConverter_RecommendedRehabWorkout(@NonNull final SQLiteStatement statement) {
        final RecommendedRehabWorkout _entity = new RecommendedRehabWorkout();
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
        final int _columnIndexOfWorkoutId = SQLiteStatementUtil.getColumnIndex(statement, "workout_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(statement, "name");
        final int _columnIndexOfSectionCount = SQLiteStatementUtil.getColumnIndex(statement, "section_count");
        final int _columnIndexOfExerciseCount = SQLiteStatementUtil.getColumnIndex(statement, "exercise_count");
        final int _columnIndexOfEstimateDuration = SQLiteStatementUtil.getColumnIndex(statement, "estimate_duration");
        final int _columnIndexOfWorkoutImage = SQLiteStatementUtil.getColumnIndex(statement, "workout_image");
        final int _columnIndexOfProgramName = SQLiteStatementUtil.getColumnIndex(statement, "program_name");
        final int _columnIndexOfOptional = SQLiteStatementUtil.getColumnIndex(statement, "optional");
        if (_columnIndexOfId != -1) {
            _entity.setId(statement.getLong(_columnIndexOfId));
        }
        if (_columnIndexOfWorkoutId != -1) {
            _entity.setWorkoutId(statement.getLong(_columnIndexOfWorkoutId));
        }
        if (_columnIndexOfName != -1) {
            _entity.setName(statement.isNull(_columnIndexOfName) ? null : statement.getText(_columnIndexOfName));
        }
        if (_columnIndexOfSectionCount != -1) {
            _entity.setSectionCount((int) statement.getLong(_columnIndexOfSectionCount));
        }
        if (_columnIndexOfExerciseCount != -1) {
            _entity.setExerciseCount((int) statement.getLong(_columnIndexOfExerciseCount));
        }
        if (_columnIndexOfEstimateDuration != -1) {
            _entity.setEstimateDuration(statement.isNull(_columnIndexOfEstimateDuration) ? null : statement.getText(_columnIndexOfEstimateDuration));
        }
        if (_columnIndexOfWorkoutImage != -1) {
            _entity.setWorkoutImage(statement.isNull(_columnIndexOfWorkoutImage) ? null : statement.getText(_columnIndexOfWorkoutImage));
        }
        if (_columnIndexOfProgramName != -1) {
            _entity.setProgramName(statement.isNull(_columnIndexOfProgramName) ? null : statement.getText(_columnIndexOfProgramName));
        }
        if (_columnIndexOfOptional != -1) {
            _entity.setOptional(((int) statement.getLong(_columnIndexOfOptional)) != 0);
        }
        return _entity;
    }

    // Empty, because every field maps directly to a SQLite type without converters.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
