/*
 * Acts as a one-argument function whose branch is picked by a fixed integer code; the invoked
 * value is cast to the type that branch expects, and the stored Long is bound into SQL or passed
 * into a call. Codes 2 to 9, and every code not matched by the other branches, run one
 * parameterized SQL statement on an SQLiteConnection. Those branches map the first row into an
 * entity or null, map all rows into a list of WorkSpec objects, or return null after an update or
 * delete. Code 10 writes the Long into a PreferenceEditor, code 11 resumes a ResumableCall's
 * continuation, and codes 0 and 1 forward the Long to static calls on b_2 and g_2. Each SQL branch
 * prepares its statement, binds position 1, steps and closes the statement in a finally block, so
 * the statement is released even when mapping throws. No state is kept between calls apart from
 * the two constructor values.
 */
package app.db.query

import androidx.work.impl.model.WorkSpec
import com.braze.requests.framework.b_2
import com.braze.requests.framework.g_2
import com.braze.requests.framework.h_2
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvent
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEventForWorkout
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import c5.PreferenceEditor
import ei.Assertions
import gb.BlobConverter
import mb.BackoffPolicy
import mb.Constraints
import mb.Data
import mb.NetworkType
import mb.OutOfQuotaPolicy
import mb.WorkInfoState
import rm.PreferenceStore
import t0.ResumableCall
import va.SQLiteConnection
import vb.NetworkRequest
import ax.CursorColumnUtil.getColumnIndexOrThrow

/**
 * Runs the action selected by [operation] on the invoked value, using [argument]
 * as the bound id, timestamp or value.
 */
class DatabaseQueryRunner(@JvmField val argument: Long, @JvmField val operation: Int) :
    Function1<Any?, Any?> {

    /**
     * The when-expression's value is the function's result, so each branch's last expression
     * decides what the caller receives: an entity or null for single-row reads, a list for the
     * fallback read, null for writes and the preference branch, and Unit for code 11. The cast of
     * p0 happens inside each branch, so a value of the wrong type for the stored operation throws
     * ClassCastException instead of reaching another branch. Because operation is fixed at
     * construction, one instance runs the same branch on every call.
     */
    override fun invoke(p0: Any?) = when (operation) {
        0 -> {
            // Passes the stored Long and the invoked value, cast to h_2, to b_2.b and returns
            // whatever that call returns.
            b_2.b(argument, p0 as h_2)
        }
        1 -> {
            // Same shape as code 0, but the invoked value is cast to b_2 and the call goes to
            // g_2.b.
            g_2.b(argument, p0 as b_2)
        }
        2 -> {
            // Looks up one api_call_get_event row by event_id; the id is bound as a parameter
            // instead of being joined into the SQL text.
            val _sql = "SELECT * FROM api_call_get_event WHERE event_id= ?"
            val _stmt = p0 as SQLiteConnection
            // This branch owns the prepared statement and must close it in the finally below,
            // whether the lookup finds a row, finds none or throws.
            val _stmt_1 = _stmt.prepare(_sql)
            try {
                // SQLite parameter positions start at 1, so the single ? placeholder is position
                // 1.
                var _argIndex = 1
                _stmt_1.bindLong(_argIndex, argument)
                // Columns are found by name, not by position, so SELECT * still maps correctly if
                // the table's column order changes; a missing column throws before any row is
                // read.
                val _columnIndexOfEventId = getColumnIndexOrThrow(_stmt_1, "event_id")
                val _columnIndexOfOutdated = getColumnIndexOrThrow(_stmt_1, "outdated")
                val _columnIndexOfTime = getColumnIndexOrThrow(_stmt_1, "time")
                val _result: ApiCallGetEvent?
                if (_stmt_1.step()) {
                    // Only the first row is read: step() returning true means a row is available,
                    // and any further rows with the same event_id are ignored.
                    _result = ApiCallGetEvent()
                    val _tmpEventId: Long
                    _tmpEventId = _stmt_1.getLong(_columnIndexOfEventId)
                    _result.eventId = _tmpEventId
                    val _tmpOutdated: Boolean
                    val _tmp: Int
                    // The flag is stored as an integer, and any nonzero value maps to true, so a
                    // stored 1 gives outdated = true and only 0 gives false.
                    _tmp = _stmt_1.getLong(_columnIndexOfOutdated).toInt()
                    _tmpOutdated = _tmp != 0
                    _result.outdated = _tmpOutdated
                    val _tmpTime: Long
                    // time is read as a full Long with no narrowing, unlike the flag above.
                    _tmpTime = _stmt_1.getLong(_columnIndexOfTime)
                    _result.time = _tmpTime
                } else {
                    // When no row matches, the branch returns null instead of throwing, so callers
                    // must handle a missing record.
                    _result = null
                }
                _result
            } finally {
                // Closing runs after every column has been read into the entity, so nothing is
                // read from the statement once it is released.
                _stmt_1.close()
            }
        }

        3 -> {
            // Deletes the planner_event row whose id equals the stored Long; if no row matches,
            // the statement changes nothing and no error is raised.
            val _sql = "DELETE FROM planner_event WHERE id= ?"
            val _stmt = p0 as SQLiteConnection
            val _stmt_1 = _stmt.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt_1.bindLong(_argIndex, argument)
                // One step() executes the delete; its Boolean return is discarded because a write
                // produces no rows to read.
                _stmt_1.step()
            } finally {
                _stmt_1.close()
            }
            // Writes return null, so the caller cannot tell from the result how many rows changed.
            null
        }

        4 -> {
            // Marks the api_call_get_event entry for this event_id as outdated by setting the flag
            // to 1, the value the read in code 2 turns into true; time is left as it was.
            val _sql = "UPDATE api_call_get_event SET outdated=1 WHERE event_id= ?"
            val _stmt = p0 as SQLiteConnection
            val _stmt_1 = _stmt.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt_1.bindLong(_argIndex, argument)
                // Running this update twice leaves the same state, since it only sets a constant.
                _stmt_1.step()
            } finally {
                _stmt_1.close()
            }
            null
        }

        5 -> {
            // Per-workout counterpart of code 2, keyed by workout_id instead of event_id, with the
            // same outdated and time columns.
            val _sql = "SELECT * FROM api_call_get_event_for_workout WHERE workout_id= ?"
            val _stmt_2 = p0 as SQLiteConnection
            val _stmt_3 = _stmt_2.prepare(_sql)
            try {
                var _argIndex = 1
                // The stored Long is the workout id here, not an event id.
                _stmt_3.bindLong(_argIndex, argument)
                val _columnIndexOfWorkoutId = getColumnIndexOrThrow(_stmt_3, "workout_id")
                val _columnIndexOfOutdated = getColumnIndexOrThrow(_stmt_3, "outdated")
                val _columnIndexOfTime = getColumnIndexOrThrow(_stmt_3, "time")
                val _result: ApiCallGetEventForWorkout?
                if (_stmt_3.step()) {
                    // The workout id is read first because ApiCallGetEventForWorkout takes it as a
                    // constructor argument; the remaining fields are then set inside apply.
                    val _tmpWorkoutId: Long
                    _tmpWorkoutId = _stmt_3.getLong(_columnIndexOfWorkoutId)
                    _result = ApiCallGetEventForWorkout(_tmpWorkoutId).apply {
                        val _tmpOutdated: Boolean
                        val _tmp: Int
                        // Same integer-to-Boolean rule as code 2: nonzero means outdated.
                        _tmp = _stmt_3.getLong(_columnIndexOfOutdated).toInt()
                        _tmpOutdated = _tmp != 0
                        outdated = _tmpOutdated
                        val _tmpTime: Long
                        _tmpTime = _stmt_3.getLong(_columnIndexOfTime)
                        time = _tmpTime
                    }
                } else {
                    // Returns null when no row carries this workout id.
                    _result = null
                }
                _result
            } finally {
                // Released on every path, including a throw from a column lookup or read.
                _stmt_3.close()
            }
        }

        6 -> {
            // Sets outdated to 1 for the given workout_id, pairing with the read in code 5 the
            // same way code 4 pairs with code 2.
            val _sql = "UPDATE api_call_get_event_for_workout SET outdated=1 WHERE workout_id= ?"
            val _stmt = p0 as SQLiteConnection
            val _stmt_1 = _stmt.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt_1.bindLong(_argIndex, argument)
                _stmt_1.step()
            } finally {
                _stmt_1.close()
            }
            null
        }

        7 -> {
            // Loads one planner_event by primary key; the trailing space in the SQL text has no
            // effect on the query.
            val _sql = "SELECT * FROM planner_event WHERE id= ? "
            val _stmt_4 = p0 as SQLiteConnection
            val _stmt_5 = _stmt_4.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt_5.bindLong(_argIndex, argument)
                // Every column index is resolved before stepping, so a schema mismatch throws at
                // once instead of producing a half-filled PlannerEvent.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt_5, "id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt_5, "name")
                val _columnIndexOfEventType = getColumnIndexOrThrow(_stmt_5, "event_type")
                val _columnIndexOfEventState = getColumnIndexOrThrow(_stmt_5, "event_state")
                val _columnIndexOfScheduledDay = getColumnIndexOrThrow(_stmt_5, "scheduled_day")
                val _columnIndexOfScheduledMonth =
                    getColumnIndexOrThrow(_stmt_5, "scheduled_month")
                val _columnIndexOfScheduledYear = getColumnIndexOrThrow(_stmt_5, "scheduled_year")
                val _columnIndexOfCompletedDay = getColumnIndexOrThrow(_stmt_5, "completed_day")
                val _columnIndexOfCompletedMonth =
                    getColumnIndexOrThrow(_stmt_5, "completed_month")
                val _columnIndexOfCompletedYear = getColumnIndexOrThrow(_stmt_5, "completed_year")
                val _columnIndexOfScheduledDate = getColumnIndexOrThrow(_stmt_5, "scheduled_date")
                val _columnIndexOfCompletedDate = getColumnIndexOrThrow(_stmt_5, "completed_date")
                val _columnIndexOfWorkoutId = getColumnIndexOrThrow(_stmt_5, "workout_id")
                val _columnIndexOfProgramId = getColumnIndexOrThrow(_stmt_5, "program_id")
                val _columnIndexOfDashboardItem = getColumnIndexOrThrow(_stmt_5, "dashboard_item")
                val _columnIndexOfWorkoutSessionId =
                    getColumnIndexOrThrow(_stmt_5, "workout_session_id")
                val _columnIndexOfWorkoutSessionUrl =
                    getColumnIndexOrThrow(_stmt_5, "workout_session_url")
                val _columnIndexOfWorkoutSessionEndDate =
                    getColumnIndexOrThrow(_stmt_5, "workout_session_end_date")
                val _columnIndexOfSectionCount = getColumnIndexOrThrow(_stmt_5, "section_count")
                val _columnIndexOfExerciseCount = getColumnIndexOrThrow(_stmt_5, "exercise_count")
                val _columnIndexOfSubCategoryType =
                    getColumnIndexOrThrow(_stmt_5, "subcategory_type")
                val _columnIndexOfProgramName = getColumnIndexOrThrow(_stmt_5, "program_name")
                val _columnIndexOfProgramCodeName =
                    getColumnIndexOrThrow(_stmt_5, "program_code_name")
                val _columnIndexOfTrainerName = getColumnIndexOrThrow(_stmt_5, "trainer_name")
                val _columnIndexOfTrainerImage = getColumnIndexOrThrow(_stmt_5, "trainer_image")
                val _columnIndexOfRecommended = getColumnIndexOrThrow(_stmt_5, "recommended")
                val _columnIndexOfMyProgram = getColumnIndexOrThrow(_stmt_5, "my_program")
                val _columnIndexOfRecommendedProgramWeek =
                    getColumnIndexOrThrow(_stmt_5, "recommended_program_week")
                val _columnIndexOfRecommendedWeekDay =
                    getColumnIndexOrThrow(_stmt_5, "recommended_week_day")
                val _columnIndexOfOptional = getColumnIndexOrThrow(_stmt_5, "optional")
                val _columnIndexOfWeek = getColumnIndexOrThrow(_stmt_5, "week")
                val _columnIndexOfNotes = getColumnIndexOrThrow(_stmt_5, "notes")
                val _result: PlannerEvent?
                if (_stmt_5.step()) {
                    // PlannerEvent is created with no arguments and every field is then set inside
                    // apply, where the bare names refer to the new object's properties.
                    _result = PlannerEvent().apply {
                        val _tmpId: Long
                        _tmpId = _stmt_5.getLong(_columnIndexOfId)
                        id = _tmpId
                        // Text columns are checked with isNull first, so a SQL NULL becomes a
                        // Kotlin null rather than being read as text; the same pattern repeats for
                        // every String? field below.
                        val _tmpName: String?
                        if (_stmt_5.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt_5.getText(_columnIndexOfName)
                        }
                        name = _tmpName
                        val _tmpEventType: String?
                        if (_stmt_5.isNull(_columnIndexOfEventType)) {
                            _tmpEventType = null
                        } else {
                            _tmpEventType = _stmt_5.getText(_columnIndexOfEventType)
                        }
                        eventType = _tmpEventType
                        val _tmpEventState: String?
                        if (_stmt_5.isNull(_columnIndexOfEventState)) {
                            _tmpEventState = null
                        } else {
                            _tmpEventState = _stmt_5.getText(_columnIndexOfEventState)
                        }
                        eventState = _tmpEventState
                        val _tmpScheduledDay: Int
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // the low 32 bits; values inside the Int range, such as a day of 31, pass
                        // through unchanged.
                        _tmpScheduledDay = _stmt_5.getLong(_columnIndexOfScheduledDay).toInt()
                        scheduledDay = _tmpScheduledDay
                        val _tmpScheduledMonth: Int
                        _tmpScheduledMonth = _stmt_5.getLong(_columnIndexOfScheduledMonth).toInt()
                        scheduledMonth = _tmpScheduledMonth
                        val _tmpScheduledYear: Int
                        _tmpScheduledYear = _stmt_5.getLong(_columnIndexOfScheduledYear).toInt()
                        scheduledYear = _tmpScheduledYear
                        val _tmpCompletedDay: Int
                        _tmpCompletedDay = _stmt_5.getLong(_columnIndexOfCompletedDay).toInt()
                        completedDay = _tmpCompletedDay
                        val _tmpCompletedMonth: Int
                        _tmpCompletedMonth = _stmt_5.getLong(_columnIndexOfCompletedMonth).toInt()
                        completedMonth = _tmpCompletedMonth
                        val _tmpCompletedYear: Int
                        _tmpCompletedYear = _stmt_5.getLong(_columnIndexOfCompletedYear).toInt()
                        completedYear = _tmpCompletedYear
                        val _tmpScheduledDate: Long
                        // scheduled_date and completed_date are read as full Longs alongside the
                        // split day, month and year integers, and nothing here checks that the two
                        // forms agree.
                        _tmpScheduledDate = _stmt_5.getLong(_columnIndexOfScheduledDate)
                        scheduledDate = _tmpScheduledDate
                        val _tmpCompletedDate: Long
                        _tmpCompletedDate = _stmt_5.getLong(_columnIndexOfCompletedDate)
                        completedDate = _tmpCompletedDate
                        val _tmpWorkoutId: Long
                        _tmpWorkoutId = _stmt_5.getLong(_columnIndexOfWorkoutId)
                        workoutId = _tmpWorkoutId
                        val _tmpProgramId: Long
                        _tmpProgramId = _stmt_5.getLong(_columnIndexOfProgramId)
                        programId = _tmpProgramId
                        val _tmpDashboardItem: String?
                        if (_stmt_5.isNull(_columnIndexOfDashboardItem)) {
                            _tmpDashboardItem = null
                        } else {
                            _tmpDashboardItem = _stmt_5.getText(_columnIndexOfDashboardItem)
                        }
                        dashboardItem = _tmpDashboardItem
                        val _tmpWorkoutSessionId: Long
                        // workout_session_id and the end date below are read as Longs directly,
                        // with no isNull check, unlike the neighbouring text columns.
                        _tmpWorkoutSessionId = _stmt_5.getLong(_columnIndexOfWorkoutSessionId)
                        workoutSessionId = _tmpWorkoutSessionId
                        val _tmpWorkoutSessionUrl: String?
                        if (_stmt_5.isNull(_columnIndexOfWorkoutSessionUrl)) {
                            _tmpWorkoutSessionUrl = null
                        } else {
                            _tmpWorkoutSessionUrl = _stmt_5.getText(_columnIndexOfWorkoutSessionUrl)
                        }
                        workoutSessionUrl = _tmpWorkoutSessionUrl
                        val _tmpWorkoutSessionEndDate: Long
                        _tmpWorkoutSessionEndDate =
                            _stmt_5.getLong(_columnIndexOfWorkoutSessionEndDate)
                        workoutSessionEndDate = _tmpWorkoutSessionEndDate
                        val _tmpSectionCount: Int
                        // section_count and exercise_count use the same Long-to-Int narrowing as
                        // the date parts.
                        _tmpSectionCount = _stmt_5.getLong(_columnIndexOfSectionCount).toInt()
                        sectionCount = _tmpSectionCount
                        val _tmpExerciseCount: Int
                        _tmpExerciseCount = _stmt_5.getLong(_columnIndexOfExerciseCount).toInt()
                        exerciseCount = _tmpExerciseCount
                        val _tmpSubCategoryType: String?
                        if (_stmt_5.isNull(_columnIndexOfSubCategoryType)) {
                            _tmpSubCategoryType = null
                        } else {
                            _tmpSubCategoryType = _stmt_5.getText(_columnIndexOfSubCategoryType)
                        }
                        subCategoryType = _tmpSubCategoryType
                        val _tmpProgramName: String?
                        if (_stmt_5.isNull(_columnIndexOfProgramName)) {
                            _tmpProgramName = null
                        } else {
                            _tmpProgramName = _stmt_5.getText(_columnIndexOfProgramName)
                        }
                        programName = _tmpProgramName
                        val _tmpProgramCodeName: String?
                        if (_stmt_5.isNull(_columnIndexOfProgramCodeName)) {
                            _tmpProgramCodeName = null
                        } else {
                            _tmpProgramCodeName = _stmt_5.getText(_columnIndexOfProgramCodeName)
                        }
                        programCodeName = _tmpProgramCodeName
                        val _tmpTrainerName: String?
                        if (_stmt_5.isNull(_columnIndexOfTrainerName)) {
                            _tmpTrainerName = null
                        } else {
                            _tmpTrainerName = _stmt_5.getText(_columnIndexOfTrainerName)
                        }
                        trainerName = _tmpTrainerName
                        val _tmpTrainerImage: String?
                        if (_stmt_5.isNull(_columnIndexOfTrainerImage)) {
                            _tmpTrainerImage = null
                        } else {
                            _tmpTrainerImage = _stmt_5.getText(_columnIndexOfTrainerImage)
                        }
                        trainerImage = _tmpTrainerImage
                        val _tmpRecommended: Boolean
                        val _tmp_1: Int
                        // recommended, my_program and optional all use the nonzero-is-true rule: a
                        // stored 0 gives false and any other value, for example 1, gives true.
                        _tmp_1 = _stmt_5.getLong(_columnIndexOfRecommended).toInt()
                        _tmpRecommended = _tmp_1 != 0
                        recommended = _tmpRecommended
                        val _tmpMyProgram: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt_5.getLong(_columnIndexOfMyProgram).toInt()
                        _tmpMyProgram = _tmp_2 != 0
                        myProgram = _tmpMyProgram
                        val _tmpRecommendedProgramWeek: Int
                        _tmpRecommendedProgramWeek =
                            _stmt_5.getLong(_columnIndexOfRecommendedProgramWeek).toInt()
                        recommendedProgramWeek = _tmpRecommendedProgramWeek
                        val _tmpRecommendedWeekDay: Int
                        _tmpRecommendedWeekDay =
                            _stmt_5.getLong(_columnIndexOfRecommendedWeekDay).toInt()
                        recommendedWeekDay = _tmpRecommendedWeekDay
                        val _tmpOptional: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt_5.getLong(_columnIndexOfOptional).toInt()
                        _tmpOptional = _tmp_3 != 0
                        optional = _tmpOptional
                        val _tmpWeek: Int
                        _tmpWeek = _stmt_5.getLong(_columnIndexOfWeek).toInt()
                        week = _tmpWeek
                        val _tmpNotes: String?
                        if (_stmt_5.isNull(_columnIndexOfNotes)) {
                            _tmpNotes = null
                        } else {
                            _tmpNotes = _stmt_5.getText(_columnIndexOfNotes)
                        }
                        notes = _tmpNotes
                    }
                } else {
                    // No matching id yields null rather than an empty PlannerEvent.
                    _result = null
                }
                _result
            } finally {
                // Closed after the whole object is filled, so every field is read while the
                // statement is open.
                _stmt_5.close()
            }
        }

        8 -> {
            // Fetches one planner_external_event by id; unlike codes 5 and 7, every field is
            // gathered into locals first because PlannerExternalEvent takes all of them through
            // its constructor.
            val _sql = "SELECT * FROM planner_external_event WHERE id= ?"
            val _stmt_6 = p0 as SQLiteConnection
            val _stmt_7 = _stmt_6.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt_7.bindLong(_argIndex, argument)
                // The index lookups follow the constructor's parameter order rather than any table
                // order, which causes no problem because each index is resolved by name.
                val _columnIndexOfCompletedDate = getColumnIndexOrThrow(_stmt_7, "completed_date")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt_7, "duration")
                val _columnIndexOfNotes = getColumnIndexOrThrow(_stmt_7, "notes")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt_7, "name")
                val _columnIndexOfEventType = getColumnIndexOrThrow(_stmt_7, "event_type")
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt_7, "id")
                val _columnIndexOfCompletedYear = getColumnIndexOrThrow(_stmt_7, "completed_year")
                val _columnIndexOfCompletedMonth = getColumnIndexOrThrow(_stmt_7, "completed_month")
                val _columnIndexOfCompletedDay = getColumnIndexOrThrow(_stmt_7, "completed_day")
                val _columnIndexOfWorkoutType = getColumnIndexOrThrow(_stmt_7, "workout_type")
                val _columnIndexOfDistance = getColumnIndexOrThrow(_stmt_7, "distance")
                val _columnIndexOfSteps = getColumnIndexOrThrow(_stmt_7, "steps")
                val _result: PlannerExternalEvent?
                if (_stmt_7.step()) {
                    val _tmpCompletedDate: Long
                    _tmpCompletedDate = _stmt_7.getLong(_columnIndexOfCompletedDate)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt_7.getLong(_columnIndexOfDuration)
                    // notes, name, event_type and workout_type are nullable text and get the
                    // isNull check; the numeric columns are read directly.
                    val _tmpNotes: String?
                    if (_stmt_7.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt_7.getText(_columnIndexOfNotes)
                    }
                    val _tmpName: String?
                    if (_stmt_7.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt_7.getText(_columnIndexOfName)
                    }
                    val _tmpEventType: String?
                    if (_stmt_7.isNull(_columnIndexOfEventType)) {
                        _tmpEventType = null
                    } else {
                        _tmpEventType = _stmt_7.getText(_columnIndexOfEventType)
                    }
                    val _tmpId: Long
                    _tmpId = _stmt_7.getLong(_columnIndexOfId)
                    val _tmpCompletedYear: Int
                    _tmpCompletedYear = _stmt_7.getLong(_columnIndexOfCompletedYear).toInt()
                    val _tmpCompletedMonth: Int
                    _tmpCompletedMonth = _stmt_7.getLong(_columnIndexOfCompletedMonth).toInt()
                    val _tmpCompletedDay: Int
                    _tmpCompletedDay = _stmt_7.getLong(_columnIndexOfCompletedDay).toInt()
                    val _tmpWorkoutType: String?
                    if (_stmt_7.isNull(_columnIndexOfWorkoutType)) {
                        _tmpWorkoutType = null
                    } else {
                        _tmpWorkoutType = _stmt_7.getText(_columnIndexOfWorkoutType)
                    }
                    val _tmpDistance: Int
                    // distance and steps are narrowed to Int with toInt(), like the completed date
                    // parts.
                    _tmpDistance = _stmt_7.getLong(_columnIndexOfDistance).toInt()
                    val _tmpSteps: Int
                    _tmpSteps = _stmt_7.getLong(_columnIndexOfSteps).toInt()
                    // Arguments are positional, so their order must match the PlannerExternalEvent
                    // constructor exactly; swapping two Longs such as completedDate and duration
                    // would still compile and store the wrong values.
                    _result = PlannerExternalEvent(
                        _tmpCompletedDate,
                        _tmpDuration,
                        _tmpNotes,
                        _tmpName,
                        _tmpEventType,
                        _tmpId,
                        _tmpCompletedYear,
                        _tmpCompletedMonth,
                        _tmpCompletedDay,
                        _tmpWorkoutType,
                        _tmpDistance,
                        _tmpSteps
                    )
                } else {
                    // Returns null when the id is absent, as codes 2, 5 and 7 do.
                    _result = null
                }
                _result
            } finally {
                _stmt_7.close()
            }
        }

        9 -> {
            // Removes one external event by id, the same way code 3 removes a planner_event.
            val _sql = "DELETE FROM planner_external_event WHERE id= ?"
            val _stmt_2 = p0 as SQLiteConnection
            val _stmt_8 = _stmt_2.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt_8.bindLong(_argIndex, argument)
                _stmt_8.step()
            } finally {
                _stmt_8.close()
            }
            // Returns null; the delete's effect is seen only through later reads.
            null
        }

        // Stores the Long under PreferenceStore.key in the given editor; only putLong is called
        // here, and nothing in this branch commits or applies the editor.
        10 -> {
            (p0 as PreferenceEditor).putLong(PreferenceStore.key, argument)
            // Returns null like the SQL write branches.
            null
        }

        11 -> {
            // Nothing is resumed unless both block and continuation are non-null; with either one
            // missing, the let chain skips everything and the branch only returns Unit.
            val call = p0 as ResumableCall
            // Resumes the waiting continuation with the block's result or its failure
            call.block?.let { function ->
                call.continuation?.let {
                    val result =
                        try {
                            // The stored Long is the block's argument; catching Throwable means
                            // even errors are handed on through the continuation instead of
                            // propagating out of invoke.
                            function.invoke(argument)
                        } catch (e: Throwable) {
                            // The caught throwable goes through Assertions.failure, and that
                            // value, not a normal result, is what resumeWith receives.
                            Assertions.failure(e)
                        }
                    // resumeWith is called at most once per invoke, and only when both lets run.
                    it.resumeWith(result)
                }
            }
            // Returns Unit rather than null, unlike the other branches that produce no data.
            Unit
        }

        else -> {
            // Any operation code other than 0 to 11, including negative ones, lands here: it lists
            // workspec rows enqueued at or after the stored Long, newest first. The state filter
            // compares the integer codes as stored in the table.
            val _sql = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
            // This bare cast smart-casts p0 for the prepare call on the next line and throws if p0
            // is not a connection.
            p0 as SQLiteConnection
            val _stmt_9 = p0.prepare(_sql)
            try {
                var _argIndex = 1
                // argument is the lower bound on last_enqueue_time: with argument 1000, rows
                // enqueued at 1000 and 1500 match and come back as 1500 then 1000, while a row at
                // 999 is left out.
                _stmt_9.bindLong(_argIndex, argument)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt_9, "id")
                val _columnIndexOfState = getColumnIndexOrThrow(_stmt_9, "state")
                val _columnIndexOfWorkerClassName =
                    getColumnIndexOrThrow(_stmt_9, "worker_class_name")
                val _columnIndexOfInputMergerClassName =
                    getColumnIndexOrThrow(_stmt_9, "input_merger_class_name")
                val _columnIndexOfInput = getColumnIndexOrThrow(_stmt_9, "input")
                val _columnIndexOfOutput = getColumnIndexOrThrow(_stmt_9, "output")
                val _columnIndexOfInitialDelay = getColumnIndexOrThrow(_stmt_9, "initial_delay")
                val _columnIndexOfIntervalDuration =
                    getColumnIndexOrThrow(_stmt_9, "interval_duration")
                val _columnIndexOfFlexDuration = getColumnIndexOrThrow(_stmt_9, "flex_duration")
                val _columnIndexOfRunAttemptCount =
                    getColumnIndexOrThrow(_stmt_9, "run_attempt_count")
                val _columnIndexOfBackoffPolicy = getColumnIndexOrThrow(_stmt_9, "backoff_policy")
                val _columnIndexOfBackoffDelayDuration =
                    getColumnIndexOrThrow(_stmt_9, "backoff_delay_duration")
                val _columnIndexOfLastEnqueueTime =
                    getColumnIndexOrThrow(_stmt_9, "last_enqueue_time")
                val _columnIndexOfMinimumRetentionDuration =
                    getColumnIndexOrThrow(_stmt_9, "minimum_retention_duration")
                val _columnIndexOfScheduleRequestedAt =
                    getColumnIndexOrThrow(_stmt_9, "schedule_requested_at")
                val _columnIndexOfRunInForeground =
                    getColumnIndexOrThrow(_stmt_9, "run_in_foreground")
                val _columnIndexOfOutOfQuotaPolicy =
                    getColumnIndexOrThrow(_stmt_9, "out_of_quota_policy")
                val _columnIndexOfPeriodCount = getColumnIndexOrThrow(_stmt_9, "period_count")
                val _columnIndexOfGeneration = getColumnIndexOrThrow(_stmt_9, "generation")
                val _columnIndexOfNextScheduleTimeOverride =
                    getColumnIndexOrThrow(_stmt_9, "next_schedule_time_override")
                val _columnIndexOfNextScheduleTimeOverrideGeneration =
                    getColumnIndexOrThrow(_stmt_9, "next_schedule_time_override_generation")
                val _columnIndexOfStopReason = getColumnIndexOrThrow(_stmt_9, "stop_reason")
                val _columnIndexOfTraceTag = getColumnIndexOrThrow(_stmt_9, "trace_tag")
                val _columnIndexOfBackoffOnSystemInterruptions =
                    getColumnIndexOrThrow(_stmt_9, "backoff_on_system_interruptions")
                val _columnIndexOfRequiredNetworkType =
                    getColumnIndexOrThrow(_stmt_9, "required_network_type")
                val _columnIndexOfRequiredNetworkRequest =
                    getColumnIndexOrThrow(_stmt_9, "required_network_request")
                val _columnIndexOfRequiresCharging =
                    getColumnIndexOrThrow(_stmt_9, "requires_charging")
                val _columnIndexOfRequiresDeviceIdle =
                    getColumnIndexOrThrow(_stmt_9, "requires_device_idle")
                val _columnIndexOfRequiresBatteryNotLow =
                    getColumnIndexOrThrow(_stmt_9, "requires_battery_not_low")
                val _columnIndexOfRequiresStorageNotLow =
                    getColumnIndexOrThrow(_stmt_9, "requires_storage_not_low")
                val _columnIndexOfTriggerContentUpdateDelay =
                    getColumnIndexOrThrow(_stmt_9, "trigger_content_update_delay")
                val _columnIndexOfTriggerMaxContentDelay =
                    getColumnIndexOrThrow(_stmt_9, "trigger_max_content_delay")
                val _columnIndexOfContentUriTriggers =
                    getColumnIndexOrThrow(_stmt_9, "content_uri_triggers")
                // An empty list, not null, is returned when no row matches.
                val _result = mutableListOf<WorkSpec>()
                // Unlike the single-row branches, this loop steps until the statement has no more
                // rows, so every matching row is mapped.
                while (_stmt_9.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    // id and worker_class_name are read with getText into non-null Strings.
                    _tmpId = _stmt_9.getText(_columnIndexOfId)
                    val _tmpState: WorkInfoState
                    // Enum-like columns are stored as integers and turned back into types by
                    // Assertions converters; state, backoff policy, out-of-quota policy and
                    // network type all go this way.
                    _tmpState = Assertions.toWorkInfoState(_stmt_9.getLong(_columnIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt_9.getText(_columnIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String?
                    _tmpInputMergerClassName = _stmt_9.getText(_columnIndexOfInputMergerClassName)
                    val _tmpInput: Data
                    // input and output are stored as blobs and turned into Data by BlobConverter.
                    _tmpInput = BlobConverter.toData(_stmt_9.getBlob(_columnIndexOfInput))
                    val _tmpOutput: Data
                    _tmpOutput = BlobConverter.toData(_stmt_9.getBlob(_columnIndexOfOutput))
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = _stmt_9.getLong(_columnIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt_9.getLong(_columnIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt_9.getLong(_columnIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    _tmpRunAttemptCount = _stmt_9.getLong(_columnIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy = Assertions.toBackoffPolicy(_stmt_9.getLong(_columnIndexOfBackoffPolicy).toInt())
                    val _tmpBackoffDelayDuration: Long
                    _tmpBackoffDelayDuration = _stmt_9.getLong(_columnIndexOfBackoffDelayDuration)
                    val _tmpLastEnqueueTime: Long
                    _tmpLastEnqueueTime = _stmt_9.getLong(_columnIndexOfLastEnqueueTime)
                    val _tmpMinimumRetentionDuration: Long
                    _tmpMinimumRetentionDuration = _stmt_9.getLong(_columnIndexOfMinimumRetentionDuration)
                    val _tmpScheduleRequestedAt: Long
                    _tmpScheduleRequestedAt = _stmt_9.getLong(_columnIndexOfScheduleRequestedAt)
                    val _tmpRunInForeground: Boolean
                    val _tmp: Int
                    // run_in_foreground uses the nonzero-is-true rule.
                    _tmp = _stmt_9.getLong(_columnIndexOfRunInForeground).toInt()
                    _tmpRunInForeground = _tmp != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy = Assertions.toOutOfQuotaPolicy(_stmt_9.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                    val _tmpPeriodCount: Int
                    _tmpPeriodCount = _stmt_9.getLong(_columnIndexOfPeriodCount).toInt()
                    val _tmpGeneration: Int
                    // generation, period_count, stop_reason and the override generation are
                    // narrowed to Int; the override time itself stays a Long.
                    _tmpGeneration = _stmt_9.getLong(_columnIndexOfGeneration).toInt()
                    val _tmpNextScheduleTimeOverride: Long
                    _tmpNextScheduleTimeOverride = _stmt_9.getLong(_columnIndexOfNextScheduleTimeOverride)
                    val _tmpNextScheduleTimeOverrideGeneration: Int
                    _tmpNextScheduleTimeOverrideGeneration = _stmt_9.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                    val _tmpStopReason: Int
                    _tmpStopReason = _stmt_9.getLong(_columnIndexOfStopReason).toInt()
                    val _tmpTraceTag: String?
                    if (_stmt_9.isNull(_columnIndexOfTraceTag)) {
                        _tmpTraceTag = null
                    } else {
                        _tmpTraceTag = _stmt_9.getText(_columnIndexOfTraceTag)
                    }
                    // This flag has three states: NULL stays null, 0 becomes false and any other
                    // integer becomes true, so a missing value stays distinct from false.
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_1: Int?
                    if (_stmt_9.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt_9.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    _tmpBackoffOnSystemInterruptions = _tmp_1?.let { it != 0 }
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType = Assertions.toNetworkType(_stmt_9.getLong(_columnIndexOfRequiredNetworkType).toInt())
                    val _tmpRequiredNetworkRequest: NetworkRequest
                    // The network request and, below, the content URI triggers are also stored as
                    // blobs and decoded by Assertions converters.
                    _tmpRequiredNetworkRequest = Assertions.toNetworkRequest(_stmt_9.getBlob(_columnIndexOfRequiredNetworkRequest))
                    val _tmpRequiresCharging: Boolean
                    val _tmp_2: Int
                    // The four requires_* flags use nonzero-is-true, like run_in_foreground.
                    _tmp_2 = _stmt_9.getLong(_columnIndexOfRequiresCharging).toInt()
                    _tmpRequiresCharging = _tmp_2 != 0
                    val _tmpRequiresDeviceIdle: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt_9.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                    _tmpRequiresDeviceIdle = _tmp_3 != 0
                    val _tmpRequiresBatteryNotLow: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt_9.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                    _tmpRequiresBatteryNotLow = _tmp_4 != 0
                    val _tmpRequiresStorageNotLow: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt_9.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                    _tmpRequiresStorageNotLow = _tmp_5 != 0
                    val _tmpTriggerContentUpdateDelay: Long
                    _tmpTriggerContentUpdateDelay = _stmt_9.getLong(_columnIndexOfTriggerContentUpdateDelay)
                    val _tmpTriggerMaxContentDelay: Long
                    _tmpTriggerMaxContentDelay = _stmt_9.getLong(_columnIndexOfTriggerMaxContentDelay)
                    val _tmpContentUriTriggers = Assertions.toContentUriTriggers(_stmt_9.getBlob(_columnIndexOfContentUriTriggers))
                    // WorkSpec and the nested Constraints take positional arguments; Constraints
                    // receives the network request before the network type, the reverse of the
                    // order they were read, so any reordering must follow the constructors, not
                    // the column list.
                    _item = WorkSpec(
                        _tmpId,
                        _tmpState,
                        _tmpWorkerClassName,
                        _tmpInputMergerClassName,
                        _tmpInput,
                        _tmpOutput,
                        _tmpInitialDelay,
                        _tmpIntervalDuration,
                        _tmpFlexDuration,
                        Constraints(
                            _tmpRequiredNetworkRequest,
                            _tmpRequiredNetworkType,
                            _tmpRequiresCharging,
                            _tmpRequiresDeviceIdle,
                            _tmpRequiresBatteryNotLow,
                            _tmpRequiresStorageNotLow,
                            _tmpTriggerContentUpdateDelay,
                            _tmpTriggerMaxContentDelay,
                            _tmpContentUriTriggers
                        ),
                        _tmpRunAttemptCount,
                        _tmpBackoffPolicy,
                        _tmpBackoffDelayDuration,
                        _tmpLastEnqueueTime,
                        _tmpMinimumRetentionDuration,
                        _tmpScheduleRequestedAt,
                        _tmpRunInForeground,
                        _tmpOutOfQuotaPolicy,
                        _tmpPeriodCount,
                        _tmpGeneration,
                        _tmpNextScheduleTimeOverride,
                        _tmpNextScheduleTimeOverrideGeneration,
                        _tmpStopReason,
                        _tmpTraceTag,
                        _tmpBackoffOnSystemInterruptions
                    )
                    // Rows are appended in the order the statement returns them, which the ORDER
                    // BY makes descending by enqueue time.
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed even if a converter throws partway through the list, and
                // in that case no partial list is returned.
                _stmt_9.close()
            }
        }
    }
}
