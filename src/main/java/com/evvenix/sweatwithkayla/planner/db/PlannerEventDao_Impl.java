/*
 * Each DAO call becomes SQL run on a connection that DBUtil.performBlocking supplies. Reads open
 * read-only without a transaction, and writes open writable inside one. The constructor builds
 * five statement adapters once; each pairs a fixed INSERT OR REPLACE or DELETE with a bind method
 * whose placeholder order must match its column list. Rows come back through private converters
 * that find columns by name, so a result lacking a column leaves that field at its default. The
 * static insertEvents and deleteEvents take the DAO and a connection, so code outside the class
 * can drive the private planner_event adapters inside a transaction it already holds.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEventForWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvents;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PlannerEventDao, written by hand in the shape Room generates: every call
 * runs on a connection through DBUtil, and the LiveData reads re-run when planner_event changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlannerEventDao_Impl implements PlannerEventDao {
    // Supplies connections to DBUtil and the invalidation tracker behind the three LiveData reads.
    private final RoomDatabase __db;

    // Shared by the single insert and the static batch insertEvents, so both write exactly the
    // same 32 columns.
    private final EntityInsertAdapter<PlannerEvent> __insertAdapterOfPlannerEvent;

    // Used only by the static deleteEvents; deleteEvent and the other delete methods run their own
    // SQL instead.
    private final EntityDeleteOrUpdateAdapter<PlannerEvent> __deleteAdapterOfPlannerEvent;

    // The three api_call insert adapters all use OR REPLACE, so saving a record for a key that
    // already exists overwrites its outdated flag and time.
    private final EntityInsertAdapter<ApiCallGetEvents> __insertAdapterOfApiCallGetEvents;

    private final EntityInsertAdapter<ApiCallGetEvent> __insertAdapterOfApiCallGetEvent;

    private final EntityInsertAdapter<ApiCallGetEventForWorkout> __insertAdapterOfApiCallGetEventForWorkout;

    // Every adapter is built here and holds no per-call fields, so the same instances serve every
    // write on whatever connection is passed in.
    public PlannerEventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;

        this.__insertAdapterOfPlannerEvent = new EntityInsertAdapter<PlannerEvent>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Placeholder N must match bindXxx(N) in bind below, so adding or reordering a
                // column means changing both together. OR REPLACE deletes any row with a
                // conflicting key before inserting, so a re-fetched event overwrites the stored
                // copy rather than failing.
                return "INSERT OR REPLACE INTO `planner_event` (`id`,`name`,`event_type`,`event_state`,`scheduled_day`,`scheduled_month`,`scheduled_year`,`completed_day`,`completed_month`,`completed_year`,`scheduled_date`,`completed_date`,`workout_id`,`program_id`,`dashboard_item`,`workout_session_id`,`workout_session_url`,`workout_session_end_date`,`section_count`,`exercise_count`,`subcategory_type`,`program_name`,`program_code_name`,`trainer_name`,`trainer_image`,`recommended`,`my_program`,`recommended_program_week`,`recommended_week_day`,`optional`,`week`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlannerEvent entity) {
                statement.bindLong(1, entity.getId());
                // Each String column is null-checked so a null field is stored as SQL NULL instead
                // of being handed to bindText; primitive fields are bound directly.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getEventType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getEventType());
                }
                if (entity.getEventState() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getEventState());
                }
                // Day, month and year parts are stored beside scheduled_date and completed_date.
                // The month queries filter on the parts while ordering uses scheduled_date, so
                // both must agree for an event to sort where it is listed.
                statement.bindLong(5, entity.getScheduledDay());
                statement.bindLong(6, entity.getScheduledMonth());
                statement.bindLong(7, entity.getScheduledYear());
                statement.bindLong(8, entity.getCompletedDay());
                statement.bindLong(9, entity.getCompletedMonth());
                statement.bindLong(10, entity.getCompletedYear());
                statement.bindLong(11, entity.getScheduledDate());
                statement.bindLong(12, entity.getCompletedDate());
                statement.bindLong(13, entity.getWorkoutId());
                statement.bindLong(14, entity.getProgramId());
                if (entity.getDashboardItem() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getDashboardItem());
                }
                statement.bindLong(16, entity.getWorkoutSessionId());
                if (entity.getWorkoutSessionUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getWorkoutSessionUrl());
                }
                statement.bindLong(18, entity.getWorkoutSessionEndDate());
                statement.bindLong(19, entity.getSectionCount());
                statement.bindLong(20, entity.getExerciseCount());
                if (entity.getSubCategoryType() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getSubCategoryType());
                }
                if (entity.getProgramName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getProgramName());
                }
                if (entity.getProgramCodeName() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getProgramCodeName());
                }
                if (entity.getTrainerName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getTrainerName());
                }
                if (entity.getTrainerImage() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getTrainerImage());
                }
                // Booleans are stored as 1 or 0; the converter reads any nonzero value back as
                // true.
                statement.bindLong(26, entity.isRecommended() ? 1L : 0L);
                statement.bindLong(27, entity.isMyProgram() ? 1L : 0L);
                statement.bindLong(28, entity.getRecommendedProgramWeek());
                statement.bindLong(29, entity.getRecommendedWeekDay());
                statement.bindLong(30, entity.isOptional() ? 1L : 0L);
                // week is the column getEventsForWeek filters on, so a wrong value here hides the
                // event from that week.
                statement.bindLong(31, entity.getWeek());
                if (entity.getNotes() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindText(32, entity.getNotes());
                }
            }
        };

        this.__deleteAdapterOfPlannerEvent = new EntityDeleteOrUpdateAdapter<PlannerEvent>() {
            @Override
            @NonNull
            protected String createQuery() {
                // A row is removed only when both id and workout_id match the entity; a stored row
                // whose workout_id differs from the in-memory event stays.
                return "DELETE FROM `planner_event` WHERE `id` = ? AND `workout_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlannerEvent entity) {
                // Bind order follows the WHERE clause: id first, then workout_id.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getWorkoutId());
            }
        };

        this.__insertAdapterOfApiCallGetEvents = new EntityInsertAdapter<ApiCallGetEvents>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Bound in column order year, month, outdated, time; outdated goes in as 1 or 0.
                return "INSERT OR REPLACE INTO `api_call_get_events` (`year`,`month`,`outdated`,`time`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ApiCallGetEvents entity) {
                statement.bindLong(1, entity.getYear());
                statement.bindLong(2, entity.getMonth());
                statement.bindLong(3, entity.isOutdated() ? 1L : 0L);
                statement.bindLong(4, entity.getTime());
            }
        };

        this.__insertAdapterOfApiCallGetEvent = new EntityInsertAdapter<ApiCallGetEvent>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Bound in column order event_id, outdated, time.
                return "INSERT OR REPLACE INTO `api_call_get_event` (`event_id`,`outdated`,`time`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ApiCallGetEvent entity) {
                statement.bindLong(1, entity.getEventId());
                statement.bindLong(2, entity.isOutdated() ? 1L : 0L);
                statement.bindLong(3, entity.getTime());
            }
        };

        this.__insertAdapterOfApiCallGetEventForWorkout = new EntityInsertAdapter<ApiCallGetEventForWorkout>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Bound in column order workout_id, outdated, time.
                return "INSERT OR REPLACE INTO `api_call_get_event_for_workout` (`workout_id`,`outdated`,`time`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ApiCallGetEventForWorkout entity) {
                statement.bindLong(1, entity.getWorkoutId());
                statement.bindLong(2, entity.isOutdated() ? 1L : 0L);
                statement.bindLong(3, entity.getTime());
            }
        };

    }

    @Override
    public LiveData<List<PlannerEvent>> loadForMonth(final int year, final int month) {
        final String _sql = "SELECT * FROM planner_event WHERE (scheduled_year = ? AND scheduled_month = ?) OR (completed_year = ? AND completed_month = ?) ORDER BY scheduled_date";
        // Only planner_event is observed, so writes to the api_call tables never re-run this
        // query. The false argument runs each re-query outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"planner_event"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // The SQL has four positional placeholders, so year and month are each bound
                // twice, once per side of the OR.
                _stmt.bindLong(1, year);
                _stmt.bindLong(2, month);
                _stmt.bindLong(3, year);
                _stmt.bindLong(4, month);
                // A month with no events yields an empty list, not null.
                final List<PlannerEvent> _result = new ArrayList<PlannerEvent>();
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_PlannerEvent(_stmt));
                }
                return _result;
            } finally {
                // Closing in finally frees the prepared statement even when step or the converter
                // throws.
                _stmt.close();
            }
        });
    }

    @Override
    public LiveData<PlannerEvent> loadEvent(final long eventId) {
        final String _sql = "SELECT * FROM planner_event WHERE id = ? LIMIT 1";
        // Emits null when no row has that id, including after the event is deleted while observed,
        // so observers must accept a null value.
        return __db.getInvalidationTracker().createLiveData(new String[] {"planner_event"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, eventId);
                final PlannerEvent _result;
                // At most one row is wanted, so step() is called once.
                if (_stmt.step()) {
                    _result = __entityStatementConverter_PlannerEvent(_stmt);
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
    public LiveData<PlannerEvent> loadEventForWorkout(final long workoutId, final long fromDate) {
        // Worked case: a scheduled row at scheduled_date 500 and an incomplete row at 700. With
        // fromDate 600 both match and DESC picks the incomplete one at 700; with fromDate 800 the
        // incomplete row fails the date test and the scheduled one at 500 is returned.
        final String _sql = "SELECT * FROM planner_event WHERE workout_id= ? AND (event_state='scheduled' OR (event_state='incomplete' AND scheduled_date>= ?))ORDER BY scheduled_date DESC LIMIT 1";
        return __db.getInvalidationTracker().createLiveData(new String[] {"planner_event"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, workoutId);
                _stmt.bindLong(2, fromDate);
                final PlannerEvent _result;
                if (_stmt.step()) {
                    _result = __entityStatementConverter_PlannerEvent(_stmt);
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
    public PlannerEvent getEventForWorkout(final long workoutId, final long fromDate) {
        // Blocks the calling thread on a read-only connection with no transaction. The arguments
        // go to PlannerEventQuery in this order, and its untyped result is cast back to
        // PlannerEvent.
        return (PlannerEvent) DBUtil.performBlocking(__db, true, false, new PlannerEventQuery(0, workoutId, fromDate));
    }

    @Override
    public List<PlannerEvent> getIncompleteEvents(final long fromDate, final long programId) {
        // Also delegated to PlannerEventQuery. The cast to a List is unchecked, which the
        // class-level suppression covers.
        return (List<PlannerEvent>) DBUtil.performBlocking(__db, true, false, new PlannerEventQuery(1, fromDate, programId));
    }

    @Override
    public List<PlannerEvent> getEventsForWeek(final int week, final long programId) {
        // Blocking read through UnblockedEventsQuery. Because it is not LiveData, a change to
        // blocking_recommendations is seen only on the next call.
        return (List<PlannerEvent>) DBUtil.performBlocking(__db, true, false, new UnblockedEventsQuery(week, programId));
    }

    @Override
    public void insert(final PlannerEvent event) {
        // Writable connection inside a transaction. The lambda returns null because the write has
        // no result to pass back.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfPlannerEvent.insert(_connection, event);
            return null;
        });
    }

    @Override
    public void insertEvents(final List<PlannerEvent> events) {
        // The list is copied before the transaction, so later changes to the caller's list do not
        // alter what is written, and a null list fails in the ArrayList constructor before any
        // database work. The whole batch shares one transaction, so a failure part-way applies
        // none of it.
        DBUtil.performBlocking(__db, false, true, new PlannerEventBatchWriter(this, new ArrayList<>(events), 0));
    }

    @Override
    public void deleteEvents(final List<PlannerEvent> events) {
        // Same copy-and-transaction pattern as insertEvents, differing only in the trailing
        // argument given to PlannerEventBatchWriter.
        DBUtil.performBlocking(__db, false, true, new PlannerEventBatchWriter(this, new ArrayList<>(events), 1));
    }

    @Override
    public void deleteEvent(final long eventId) {
        // Unlike deleteEvents, this matches on id alone, so the row goes whatever its workout_id.
        // An unknown id deletes nothing and raises no error.
        final String _sql = "DELETE FROM planner_event WHERE id = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, eventId);
                // A DELETE yields no rows, so a single step runs it and its return value is not
                // needed.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteForMonth(final int year, final int month) {
        // Same predicate as loadForMonth, so clearing a month also drops events scheduled
        // elsewhere but completed in it, and the reverse. For example, clearing (year, 4) removes
        // an event scheduled in month 3 and completed in month 4.
        final String _sql = "DELETE FROM planner_event WHERE (scheduled_year = ? AND scheduled_month = ?) OR (completed_year = ? AND completed_month = ?)";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, year);
                _stmt.bindLong(2, month);
                _stmt.bindLong(3, year);
                _stmt.bindLong(4, month);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteOpenEventsForWorkout(final long workoutId) {
        // Rows with a NULL event_state make the comparison NULL, so they survive along with
        // completed ones.
        final String _sql = "DELETE FROM planner_event WHERE workout_id = ? AND event_state != 'completed'";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, workoutId);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAll() {
        // Only planner_event is cleared; the api_call tables keep their rows.
        final String _sql = "DELETE FROM planner_event";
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
    public ApiCallGetEvents getEventsCall(final int year, final int month) {
        final String _sql = "SELECT * FROM api_call_get_events WHERE year = ? AND month = ?";
        // A single SELECT needs no atomicity, so it runs read-only without a transaction. The
        // result is null when no record exists for that year and month.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, year);
                _stmt.bindLong(2, month);
                final ApiCallGetEvents _result;
                // Only the first matching row is converted; any further rows are ignored.
                if (_stmt.step()) {
                    _result = __entityStatementConverter_ApiCallGetEvents(_stmt);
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
    public void insertEventsCall(final ApiCallGetEvents call) {
        // Replaces any record with the same key, so a new entity whose outdated flag is false
        // clears an earlier flag.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfApiCallGetEvents.insert(_connection, call);
            return null;
        });
    }

    @Override
    public ApiCallGetEvent getEventCall(final long eventId) {
        final String _sql = "SELECT * FROM api_call_get_event WHERE event_id = ?";
        // Returns null when the event has no record yet.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, eventId);
                final ApiCallGetEvent _result;
                if (_stmt.step()) {
                    _result = __entityStatementConverter_ApiCallGetEvent(_stmt);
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
    public void insertEventCall(final ApiCallGetEvent call) {
        // Same replace rule as insertEventsCall, per event id.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfApiCallGetEvent.insert(_connection, call);
            return null;
        });
    }

    @Override
    public ApiCallGetEventForWorkout getEventForWorkoutCall(final long workoutId) {
        final String _sql = "SELECT * FROM api_call_get_event_for_workout WHERE workout_id = ?";
        // Returns null when the workout has no record yet.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, workoutId);
                final ApiCallGetEventForWorkout _result;
                if (_stmt.step()) {
                    _result = __entityStatementConverter_ApiCallGetEventForWorkout(_stmt);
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
    public void insertEventForWorkoutCall(final ApiCallGetEventForWorkout call) {
        // Same replace rule as insertEventsCall, per workout id.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfApiCallGetEventForWorkout.insert(_connection, call);
            return null;
        });
    }

    @Override
    public void markEventCallOutdated(final long eventId) {
        // Only the flag changes; time keeps its old value, and an event with no record is left
        // without one.
        final String _sql = "UPDATE api_call_get_event SET outdated = 1 WHERE event_id = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, eventId);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void markEventsCallsOutdated() {
        final String _sql = "UPDATE api_call_get_events SET outdated = 1";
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
    public void markEventForWorkoutCallsOutdated() {
        // No WHERE clause, so every workout record is flagged at once.
        final String _sql = "UPDATE api_call_get_event_for_workout SET outdated = 1";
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
     * Called by PlannerEventBatchWriter on the connection of the write transaction.
     */
    public static void insertEvents(final PlannerEventDao_Impl dao, final ArrayList<PlannerEvent> events, final SQLiteConnection connection) {
        // Passes the whole list to the adapter, which runs the INSERT OR REPLACE once per event on
        // the given connection. It opens no transaction itself, so atomicity comes from the
        // caller's connection.
        dao.__insertAdapterOfPlannerEvent.insert(connection, events);
    }

    public static void deleteEvents(final PlannerEventDao_Impl dao, final ArrayList<PlannerEvent> events, final SQLiteConnection connection) {
        // handleMultiple runs the id-and-workout_id DELETE once per event on the supplied
        // connection.
        dao.__deleteAdapterOfPlannerEvent.handleMultiple(connection, events);
    }

    // Turns the current row into a PlannerEvent. Every field is set only when its column is
    // present, so a narrower SELECT still maps and leaves the missing fields as the no-argument
    // constructor set them.
    private static PlannerEvent __entityStatementConverter_PlannerEvent(@NonNull final SQLiteStatement statement) {
        final PlannerEvent _entity = new PlannerEvent();
        // Column indexes are looked up again on every call, that is for every row, and each is -1
        // when the result lacks that column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(statement, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(statement, "name");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndex(statement, "event_type");
        final int _columnIndexOfEventState = SQLiteStatementUtil.getColumnIndex(statement, "event_state");
        final int _columnIndexOfScheduledDay = SQLiteStatementUtil.getColumnIndex(statement, "scheduled_day");
        final int _columnIndexOfScheduledMonth = SQLiteStatementUtil.getColumnIndex(statement, "scheduled_month");
        final int _columnIndexOfScheduledYear = SQLiteStatementUtil.getColumnIndex(statement, "scheduled_year");
        final int _columnIndexOfCompletedDay = SQLiteStatementUtil.getColumnIndex(statement, "completed_day");
        final int _columnIndexOfCompletedMonth = SQLiteStatementUtil.getColumnIndex(statement, "completed_month");
        final int _columnIndexOfCompletedYear = SQLiteStatementUtil.getColumnIndex(statement, "completed_year");
        final int _columnIndexOfScheduledDate = SQLiteStatementUtil.getColumnIndex(statement, "scheduled_date");
        final int _columnIndexOfCompletedDate = SQLiteStatementUtil.getColumnIndex(statement, "completed_date");
        final int _columnIndexOfWorkoutId = SQLiteStatementUtil.getColumnIndex(statement, "workout_id");
        final int _columnIndexOfProgramId = SQLiteStatementUtil.getColumnIndex(statement, "program_id");
        final int _columnIndexOfDashboardItem = SQLiteStatementUtil.getColumnIndex(statement, "dashboard_item");
        final int _columnIndexOfWorkoutSessionId = SQLiteStatementUtil.getColumnIndex(statement, "workout_session_id");
        final int _columnIndexOfWorkoutSessionUrl = SQLiteStatementUtil.getColumnIndex(statement, "workout_session_url");
        final int _columnIndexOfWorkoutSessionEndDate = SQLiteStatementUtil.getColumnIndex(statement, "workout_session_end_date");
        final int _columnIndexOfSectionCount = SQLiteStatementUtil.getColumnIndex(statement, "section_count");
        final int _columnIndexOfExerciseCount = SQLiteStatementUtil.getColumnIndex(statement, "exercise_count");
        final int _columnIndexOfSubCategoryType = SQLiteStatementUtil.getColumnIndex(statement, "subcategory_type");
        final int _columnIndexOfProgramName = SQLiteStatementUtil.getColumnIndex(statement, "program_name");
        final int _columnIndexOfProgramCodeName = SQLiteStatementUtil.getColumnIndex(statement, "program_code_name");
        final int _columnIndexOfTrainerName = SQLiteStatementUtil.getColumnIndex(statement, "trainer_name");
        final int _columnIndexOfTrainerImage = SQLiteStatementUtil.getColumnIndex(statement, "trainer_image");
        final int _columnIndexOfRecommended = SQLiteStatementUtil.getColumnIndex(statement, "recommended");
        final int _columnIndexOfMyProgram = SQLiteStatementUtil.getColumnIndex(statement, "my_program");
        final int _columnIndexOfRecommendedProgramWeek = SQLiteStatementUtil.getColumnIndex(statement, "recommended_program_week");
        final int _columnIndexOfRecommendedWeekDay = SQLiteStatementUtil.getColumnIndex(statement, "recommended_week_day");
        final int _columnIndexOfOptional = SQLiteStatementUtil.getColumnIndex(statement, "optional");
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndex(statement, "week");
        final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndex(statement, "notes");
        if (_columnIndexOfId != -1) {
            // Integer columns are read with getLong and no null check; SQLite returns 0 for a NULL
            // there.
            _entity.setId(statement.getLong(_columnIndexOfId));
        }
        if (_columnIndexOfName != -1) {
            // Text columns check isNull first so SQL NULL becomes a Java null rather than being
            // read as text.
            _entity.setName(statement.isNull(_columnIndexOfName) ? null : statement.getText(_columnIndexOfName));
        }
        if (_columnIndexOfEventType != -1) {
            _entity.setEventType(statement.isNull(_columnIndexOfEventType) ? null : statement.getText(_columnIndexOfEventType));
        }
        if (_columnIndexOfEventState != -1) {
            _entity.setEventState(statement.isNull(_columnIndexOfEventState) ? null : statement.getText(_columnIndexOfEventState));
        }
        if (_columnIndexOfScheduledDay != -1) {
            // The cast to int keeps only the low 32 bits; values written from the entity's int
            // getters round-trip unchanged.
            _entity.setScheduledDay((int) statement.getLong(_columnIndexOfScheduledDay));
        }
        if (_columnIndexOfScheduledMonth != -1) {
            _entity.setScheduledMonth((int) statement.getLong(_columnIndexOfScheduledMonth));
        }
        if (_columnIndexOfScheduledYear != -1) {
            _entity.setScheduledYear((int) statement.getLong(_columnIndexOfScheduledYear));
        }
        if (_columnIndexOfCompletedDay != -1) {
            _entity.setCompletedDay((int) statement.getLong(_columnIndexOfCompletedDay));
        }
        if (_columnIndexOfCompletedMonth != -1) {
            _entity.setCompletedMonth((int) statement.getLong(_columnIndexOfCompletedMonth));
        }
        if (_columnIndexOfCompletedYear != -1) {
            _entity.setCompletedYear((int) statement.getLong(_columnIndexOfCompletedYear));
        }
        if (_columnIndexOfScheduledDate != -1) {
            _entity.setScheduledDate(statement.getLong(_columnIndexOfScheduledDate));
        }
        if (_columnIndexOfCompletedDate != -1) {
            _entity.setCompletedDate(statement.getLong(_columnIndexOfCompletedDate));
        }
        if (_columnIndexOfWorkoutId != -1) {
            _entity.setWorkoutId(statement.getLong(_columnIndexOfWorkoutId));
        }
        if (_columnIndexOfProgramId != -1) {
            _entity.setProgramId(statement.getLong(_columnIndexOfProgramId));
        }
        if (_columnIndexOfDashboardItem != -1) {
            _entity.setDashboardItem(statement.isNull(_columnIndexOfDashboardItem) ? null : statement.getText(_columnIndexOfDashboardItem));
        }
        if (_columnIndexOfWorkoutSessionId != -1) {
            _entity.setWorkoutSessionId(statement.getLong(_columnIndexOfWorkoutSessionId));
        }
        if (_columnIndexOfWorkoutSessionUrl != -1) {
            _entity.setWorkoutSessionUrl(statement.isNull(_columnIndexOfWorkoutSessionUrl) ? null : statement.getText(_columnIndexOfWorkoutSessionUrl));
        }
        if (_columnIndexOfWorkoutSessionEndDate != -1) {
            _entity.setWorkoutSessionEndDate(statement.getLong(_columnIndexOfWorkoutSessionEndDate));
        }
        if (_columnIndexOfSectionCount != -1) {
            _entity.setSectionCount((int) statement.getLong(_columnIndexOfSectionCount));
        }
        if (_columnIndexOfExerciseCount != -1) {
            _entity.setExerciseCount((int) statement.getLong(_columnIndexOfExerciseCount));
        }
        if (_columnIndexOfSubCategoryType != -1) {
            _entity.setSubCategoryType(statement.isNull(_columnIndexOfSubCategoryType) ? null : statement.getText(_columnIndexOfSubCategoryType));
        }
        if (_columnIndexOfProgramName != -1) {
            _entity.setProgramName(statement.isNull(_columnIndexOfProgramName) ? null : statement.getText(_columnIndexOfProgramName));
        }
        if (_columnIndexOfProgramCodeName != -1) {
            _entity.setProgramCodeName(statement.isNull(_columnIndexOfProgramCodeName) ? null : statement.getText(_columnIndexOfProgramCodeName));
        }
        if (_columnIndexOfTrainerName != -1) {
            _entity.setTrainerName(statement.isNull(_columnIndexOfTrainerName) ? null : statement.getText(_columnIndexOfTrainerName));
        }
        if (_columnIndexOfTrainerImage != -1) {
            _entity.setTrainerImage(statement.isNull(_columnIndexOfTrainerImage) ? null : statement.getText(_columnIndexOfTrainerImage));
        }
        if (_columnIndexOfRecommended != -1) {
            // A stored 1 reads as true and 0 as false, matching what the insert adapter writes.
            _entity.setRecommended(((int) statement.getLong(_columnIndexOfRecommended)) != 0);
        }
        if (_columnIndexOfMyProgram != -1) {
            _entity.setMyProgram(((int) statement.getLong(_columnIndexOfMyProgram)) != 0);
        }
        if (_columnIndexOfRecommendedProgramWeek != -1) {
            _entity.setRecommendedProgramWeek((int) statement.getLong(_columnIndexOfRecommendedProgramWeek));
        }
        if (_columnIndexOfRecommendedWeekDay != -1) {
            _entity.setRecommendedWeekDay((int) statement.getLong(_columnIndexOfRecommendedWeekDay));
        }
        if (_columnIndexOfOptional != -1) {
            _entity.setOptional(((int) statement.getLong(_columnIndexOfOptional)) != 0);
        }
        if (_columnIndexOfWeek != -1) {
            _entity.setWeek((int) statement.getLong(_columnIndexOfWeek));
        }
        if (_columnIndexOfNotes != -1) {
            _entity.setNotes(statement.isNull(_columnIndexOfNotes) ? null : statement.getText(_columnIndexOfNotes));
        }
        return _entity;
    }

    // Same name-based mapping as the PlannerEvent converter, for the monthly fetch record; a
    // missing column leaves that field at its default.
    private static ApiCallGetEvents __entityStatementConverter_ApiCallGetEvents(@NonNull final SQLiteStatement statement) {
        final ApiCallGetEvents _entity = new ApiCallGetEvents();
        final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndex(statement, "year");
        final int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndex(statement, "month");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndex(statement, "outdated");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndex(statement, "time");
        if (_columnIndexOfYear != -1) {
            _entity.setYear((int) statement.getLong(_columnIndexOfYear));
        }
        if (_columnIndexOfMonth != -1) {
            _entity.setMonth((int) statement.getLong(_columnIndexOfMonth));
        }
        if (_columnIndexOfOutdated != -1) {
            _entity.setOutdated(((int) statement.getLong(_columnIndexOfOutdated)) != 0);
        }
        if (_columnIndexOfTime != -1) {
            _entity.setTime(statement.getLong(_columnIndexOfTime));
        }
        return _entity;
    }

    // Maps the per-event record the same way.
    private static ApiCallGetEvent __entityStatementConverter_ApiCallGetEvent(@NonNull final SQLiteStatement statement) {
        final ApiCallGetEvent _entity = new ApiCallGetEvent();
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndex(statement, "event_id");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndex(statement, "outdated");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndex(statement, "time");
        if (_columnIndexOfEventId != -1) {
            _entity.setEventId(statement.getLong(_columnIndexOfEventId));
        }
        if (_columnIndexOfOutdated != -1) {
            _entity.setOutdated(((int) statement.getLong(_columnIndexOfOutdated)) != 0);
        }
        if (_columnIndexOfTime != -1) {
            _entity.setTime(statement.getLong(_columnIndexOfTime));
        }
        return _entity;
    }

    // Maps the per-workout record the same way.
    private static ApiCallGetEventForWorkout __entityStatementConverter_ApiCallGetEventForWorkout(@NonNull final SQLiteStatement statement) {
        final ApiCallGetEventForWorkout _entity = new ApiCallGetEventForWorkout();
        final int _columnIndexOfWorkoutId = SQLiteStatementUtil.getColumnIndex(statement, "workout_id");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndex(statement, "outdated");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndex(statement, "time");
        if (_columnIndexOfWorkoutId != -1) {
            _entity.setWorkoutId(statement.getLong(_columnIndexOfWorkoutId));
        }
        if (_columnIndexOfOutdated != -1) {
            _entity.setOutdated(((int) statement.getLong(_columnIndexOfOutdated)) != 0);
        }
        if (_columnIndexOfTime != -1) {
            _entity.setTime(statement.getLong(_columnIndexOfTime));
        }
        return _entity;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The entities here need no type converters, so the list is empty.
        return Collections.emptyList();
    }
}
