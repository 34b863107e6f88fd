/*
 * Runs one of two reads on the planner_event table through a SQLiteConnection passed to invoke,
 * returning a single PlannerEvent or null for type 0 and a list for any other type. The
 * constructor fixes a query-type code and two long arguments, and the two branches bind those
 * arguments in different roles. Each branch prepares its SQL, binds the arguments, resolves every
 * column index by name and copies rows field by field into new PlannerEvent objects. The statement
 * is closed in a finally block, and any Throwable, checked or not, is rethrown unchanged through
 * sneakyThrow, so invoke declares no checked exceptions.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PlannerEventQuery
implements Function1 {
    /**
     * Only 0 selects the single-event workout query; every other value selects the program list
     * query.
     */
    public final int queryType;
    /**
     * For type 0 this is bound as workout_id; for any other type it is the inclusive lower bound
     * on scheduled_date, so its role swaps between branches.
     */
    public final long firstArg;
    /**
     * For type 0 this is the scheduled_date lower bound applied to incomplete events only; for any
     * other type it is bound as program_id.
     */
    public final long secondArg;

    public PlannerEventQuery(int queryType, long firstArg, long secondArg) {
        this.queryType = queryType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            int queryType = this.queryType;
            long firstArg = this.firstArg;
            long secondArg = this.secondArg;
            switch (queryType) {
                case 0: {
                    // Single most recent event of a workout that is scheduled or still open from the given date on
                    SQLiteStatement statement = ((SQLiteConnection) object)
                            .prepare("SELECT * FROM planner_event WHERE workout_id= ? AND (event_state='scheduled' OR (event_state='incomplete' AND scheduled_date>= ?))ORDER BY scheduled_date DESC LIMIT 1");
                    // Declared outside the try so the value is still in scope after the finally
                    // block has closed the statement.
                    Object result;
                    try {
                        // Placeholders are 1-based. Because the date bound applies only inside the
                        // incomplete branch of the OR, a scheduled event matches whatever its
                        // date: with secondArg 1000, a scheduled event dated 500 qualifies but an
                        // incomplete event dated 500 does not.
                        statement.bindLong(1, firstArg);
                        statement.bindLong(2, secondArg);
                        // Indices are looked up by name instead of being assumed from the SELECT *
                        // column order, so the mapping keeps working if the table's column order
                        // changes. getColumnIndexOrThrow throws if a listed column is missing, so
                        // the query fails before any row is read.
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int eventTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "event_type");
                        int eventStateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "event_state");
                        int scheduledDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_day");
                        int scheduledMonthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_month");
                        int scheduledYearColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_year");
                        int completedDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_day");
                        int completedMonthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_month");
                        int completedYearColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_year");
                        int scheduledDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_date");
                        int completedDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_date");
                        int workoutIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_id");
                        int programIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "program_id");
                        int dashboardItemColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dashboard_item");
                        int workoutSessionIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_session_id");
                        int workoutSessionUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_session_url");
                        int workoutSessionEndDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_session_end_date");
                        int sectionCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "section_count");
                        int exerciseCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "exercise_count");
                        int subCategoryTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subcategory_type");
                        int programNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "program_name");
                        int programCodeNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "program_code_name");
                        int trainerNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trainer_name");
                        int trainerImageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trainer_image");
                        int recommendedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recommended");
                        int myProgramColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "my_program");
                        int recommendedProgramWeekColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recommended_program_week");
                        int recommendedWeekDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recommended_week_day");
                        int optionalColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "optional");
                        int weekColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
                        int notesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notes");
                        // Stays null when the first step finds no row, so callers must handle a
                        // null result.
                        result = null;
                        // step is called at most once, because ORDER BY scheduled_date DESC LIMIT
                        // 1 leaves at most one row: the matching event with the latest
                        // scheduled_date.
                        if (statement.step()) {
                            PlannerEvent plannerEvent = new PlannerEvent();
                            // The id is read as a plain long without a null check.
                            plannerEvent.setId(statement.getLong(idColumn));
                            // Text columns are checked with isNull first, so a SQL NULL becomes a
                            // Java null rather than being read as text.
                            plannerEvent.setName(statement.isNull(nameColumn) ? null : statement.getText(nameColumn));
                            plannerEvent.setEventType(statement.isNull(eventTypeColumn) ? null : statement.getText(eventTypeColumn));
                            plannerEvent.setEventState(statement.isNull(eventStateColumn) ? null : statement.getText(eventStateColumn));
                            // Numeric columns are read as long with no null check and narrowed to
                            // int where the setter takes an int. A stored value above
                            // Integer.MAX_VALUE wraps, so 2147483648 becomes -2147483648.
                            plannerEvent.setScheduledDay((int) statement.getLong(scheduledDayColumn));
                            plannerEvent.setScheduledMonth((int) statement.getLong(scheduledMonthColumn));
                            plannerEvent.setScheduledYear((int) statement.getLong(scheduledYearColumn));
                            plannerEvent.setCompletedDay((int) statement.getLong(completedDayColumn));
                            plannerEvent.setCompletedMonth((int) statement.getLong(completedMonthColumn));
                            plannerEvent.setCompletedYear((int) statement.getLong(completedYearColumn));
                            // Full dates and ids keep the long width and are not narrowed.
                            plannerEvent.setScheduledDate(statement.getLong(scheduledDateColumn));
                            plannerEvent.setCompletedDate(statement.getLong(completedDateColumn));
                            plannerEvent.setWorkoutId(statement.getLong(workoutIdColumn));
                            plannerEvent.setProgramId(statement.getLong(programIdColumn));
                            plannerEvent.setDashboardItem(statement.isNull(dashboardItemColumn) ? null : statement.getText(dashboardItemColumn));
                            plannerEvent.setWorkoutSessionId(statement.getLong(workoutSessionIdColumn));
                            plannerEvent.setWorkoutSessionUrl(statement.isNull(workoutSessionUrlColumn) ? null : statement.getText(workoutSessionUrlColumn));
                            plannerEvent.setWorkoutSessionEndDate(statement.getLong(workoutSessionEndDateColumn));
                            plannerEvent.setSectionCount((int) statement.getLong(sectionCountColumn));
                            plannerEvent.setExerciseCount((int) statement.getLong(exerciseCountColumn));
                            plannerEvent.setSubCategoryType(statement.isNull(subCategoryTypeColumn) ? null : statement.getText(subCategoryTypeColumn));
                            plannerEvent.setProgramName(statement.isNull(programNameColumn) ? null : statement.getText(programNameColumn));
                            plannerEvent.setProgramCodeName(statement.isNull(programCodeNameColumn) ? null : statement.getText(programCodeNameColumn));
                            plannerEvent.setTrainerName(statement.isNull(trainerNameColumn) ? null : statement.getText(trainerNameColumn));
                            plannerEvent.setTrainerImage(statement.isNull(trainerImageColumn) ? null : statement.getText(trainerImageColumn));
                            // Booleans are stored as integers: 0 reads as false and any other
                            // value, such as 1 or 2, reads as true.
                            plannerEvent.setRecommended((int) statement.getLong(recommendedColumn) != 0);
                            plannerEvent.setMyProgram((int) statement.getLong(myProgramColumn) != 0);
                            plannerEvent.setRecommendedProgramWeek((int) statement.getLong(recommendedProgramWeekColumn));
                            plannerEvent.setRecommendedWeekDay((int) statement.getLong(recommendedWeekDayColumn));
                            plannerEvent.setOptional((int) statement.getLong(optionalColumn) != 0);
                            plannerEvent.setWeek((int) statement.getLong(weekColumn));
                            plannerEvent.setNotes(statement.isNull(notesColumn) ? null : statement.getText(notesColumn));
                            // Set only after every field is copied, so the result is never a
                            // half-filled event.
                            result = plannerEvent;
                        }
                    } finally {
                        // Closing in finally releases the prepared statement even when binding,
                        // column lookup or row reading throws.
                        statement.close();
                    }
                    return result;
                }
                default: {
                    // Incomplete events of a program from the given date on
                    SQLiteStatement statement = ((SQLiteConnection) object)
                            .prepare("SELECT * FROM planner_event WHERE scheduled_date >= ? AND program_id= ? AND event_state='incomplete' ");
                    // Declared outside the try so the list can be returned after the statement is
                    // closed.
                    ArrayList<PlannerEvent> events;
                    try {
                        // The binding order is reversed from branch 0: firstArg is the inclusive
                        // scheduled_date lower bound and secondArg is the program_id. With
                        // firstArg 1000, an incomplete event dated exactly 1000 is included.
                        statement.bindLong(1, firstArg);
                        statement.bindLong(2, secondArg);
                        // The column lookup matches branch 0, so a missing column fails here in
                        // the same way before any row is read.
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int eventTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "event_type");
                        int eventStateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "event_state");
                        int scheduledDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_day");
                        int scheduledMonthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_month");
                        int scheduledYearColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_year");
                        int completedDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_day");
                        int completedMonthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_month");
                        int completedYearColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_year");
                        int scheduledDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_date");
                        int completedDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_date");
                        int workoutIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_id");
                        int programIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "program_id");
                        int dashboardItemColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dashboard_item");
                        int workoutSessionIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_session_id");
                        int workoutSessionUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_session_url");
                        int workoutSessionEndDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workout_session_end_date");
                        int sectionCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "section_count");
                        int exerciseCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "exercise_count");
                        int subCategoryTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subcategory_type");
                        int programNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "program_name");
                        int programCodeNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "program_code_name");
                        int trainerNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trainer_name");
                        int trainerImageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trainer_image");
                        int recommendedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recommended");
                        int myProgramColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "my_program");
                        int recommendedProgramWeekColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recommended_program_week");
                        int recommendedWeekDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recommended_week_day");
                        int optionalColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "optional");
                        int weekColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "week");
                        int notesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notes");
                        // Created only after every column index has resolved; when no row matches,
                        // an empty list is returned, never null.
                        events = new ArrayList<>();
                        // The SQL has no ORDER BY, so the list order is whatever order SQLite
                        // returns the rows in.
                        while (statement.step()) {
                            PlannerEvent plannerEvent = new PlannerEvent();
                            plannerEvent.setId(statement.getLong(idColumn));
                            // Text columns get the same isNull check as branch 0, so SQL NULL maps
                            // to Java null.
                            plannerEvent.setName(statement.isNull(nameColumn) ? null : statement.getText(nameColumn));
                            plannerEvent.setEventType(statement.isNull(eventTypeColumn) ? null : statement.getText(eventTypeColumn));
                            plannerEvent.setEventState(statement.isNull(eventStateColumn) ? null : statement.getText(eventStateColumn));
                            // Int fields are narrowed from long exactly as in branch 0.
                            plannerEvent.setScheduledDay((int) statement.getLong(scheduledDayColumn));
                            plannerEvent.setScheduledMonth((int) statement.getLong(scheduledMonthColumn));
                            plannerEvent.setScheduledYear((int) statement.getLong(scheduledYearColumn));
                            plannerEvent.setCompletedDay((int) statement.getLong(completedDayColumn));
                            plannerEvent.setCompletedMonth((int) statement.getLong(completedMonthColumn));
                            plannerEvent.setCompletedYear((int) statement.getLong(completedYearColumn));
                            plannerEvent.setScheduledDate(statement.getLong(scheduledDateColumn));
                            plannerEvent.setCompletedDate(statement.getLong(completedDateColumn));
                            plannerEvent.setWorkoutId(statement.getLong(workoutIdColumn));
                            plannerEvent.setProgramId(statement.getLong(programIdColumn));
                            plannerEvent.setDashboardItem(statement.isNull(dashboardItemColumn) ? null : statement.getText(dashboardItemColumn));
                            plannerEvent.setWorkoutSessionId(statement.getLong(workoutSessionIdColumn));
                            plannerEvent.setWorkoutSessionUrl(statement.isNull(workoutSessionUrlColumn) ? null : statement.getText(workoutSessionUrlColumn));
                            plannerEvent.setWorkoutSessionEndDate(statement.getLong(workoutSessionEndDateColumn));
                            plannerEvent.setSectionCount((int) statement.getLong(sectionCountColumn));
                            plannerEvent.setExerciseCount((int) statement.getLong(exerciseCountColumn));
                            plannerEvent.setSubCategoryType(statement.isNull(subCategoryTypeColumn) ? null : statement.getText(subCategoryTypeColumn));
                            plannerEvent.setProgramName(statement.isNull(programNameColumn) ? null : statement.getText(programNameColumn));
                            plannerEvent.setProgramCodeName(statement.isNull(programCodeNameColumn) ? null : statement.getText(programCodeNameColumn));
                            plannerEvent.setTrainerName(statement.isNull(trainerNameColumn) ? null : statement.getText(trainerNameColumn));
                            plannerEvent.setTrainerImage(statement.isNull(trainerImageColumn) ? null : statement.getText(trainerImageColumn));
                            // A non-zero stored integer reads as true here too.
                            plannerEvent.setRecommended((int) statement.getLong(recommendedColumn) != 0);
                            plannerEvent.setMyProgram((int) statement.getLong(myProgramColumn) != 0);
                            plannerEvent.setRecommendedProgramWeek((int) statement.getLong(recommendedProgramWeekColumn));
                            plannerEvent.setRecommendedWeekDay((int) statement.getLong(recommendedWeekDayColumn));
                            plannerEvent.setOptional((int) statement.getLong(optionalColumn) != 0);
                            plannerEvent.setWeek((int) statement.getLong(weekColumn));
                            plannerEvent.setNotes(statement.isNull(notesColumn) ? null : statement.getText(notesColumn));
                            // Each row gets its own new PlannerEvent, so list entries never share
                            // an instance.
                            events.add(plannerEvent);
                        }
                    } finally {
                        // The statement is released even if a row throws part-way, in which case
                        // the partially filled list is discarded.
                        statement.close();
                    }
                    // The list is returned only after the statement has been closed.
                    return events;
                }
            }
        }
        catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw in front of the call tells the
            // compiler this path ends here.
            throw PlannerEventQuery.sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the type variable T is erased at runtime, so the original Throwable is thrown as
     * is, without a wrapper, and the compiler requires no throws clause on invoke.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
