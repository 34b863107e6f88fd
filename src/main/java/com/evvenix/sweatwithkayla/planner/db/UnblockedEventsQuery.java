/*
 * Returns the planner events of one program week that no row in blocking_recommendations refers
 * to, through a SQLiteConnection passed to invoke. The LEFT JOIN keeps every event of the week and
 * program, and the IS NULL test keeps only those with no matching blocking row. Rows are mapped
 * column by column into new PlannerEvent objects, and the statement is closed in finally. Any
 * Throwable is rethrown unchanged through sneakyThrow.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class UnblockedEventsQuery
implements Function1 {
    /**
     * Compared with planner_event.week and bound as placeholder 1.
     */
    public final int week;
    /**
     * Compared with planner_event.program_id and bound as placeholder 2.
     */
    public final long programId;

    /**
     * The constructor takes week first and programId second, the same order as the placeholders.
     */
    public UnblockedEventsQuery(int week, long programId) {
        this.week = week;
        this.programId = programId;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            int week = this.week;
            long programId = this.programId;
            // Events of a program week that no blocking recommendation refers to
            SQLiteStatement statement = ((SQLiteConnection) object)
                    .prepare("SELECT P.* FROM planner_event P LEFT JOIN blocking_recommendations B ON P.id = B.planner_event_id  WHERE P.week= ? AND P.program_id= ? AND B.planner_event_id IS NULL ");
            // The int week is widened to long only because bindLong takes a long; the value is
            // unchanged.
            long weekArg = week;
            // Declared outside the try so the list outlives the finally block that closes the
            // statement.
            ArrayList<PlannerEvent> events;
            try {
                // Placeholders are 1-based: 1 is the week and 2 is the program id.
                statement.bindLong(1, weekArg);
                statement.bindLong(2, programId);
                // SELECT P.* returns only planner_event columns, so each name resolves to the
                // event's own column and not to a blocking_recommendations column.
                // getColumnIndexOrThrow fails the whole query if any listed column is absent.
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
                // Created only after all column indices have resolved. When every event of the
                // week is blocked or none exist, the result is an empty list, not null.
                events = new ArrayList<>();
                // With events 1, 2 and 3 in the week and a blocking row for event 2, the loop
                // yields events 1 and 3. The join cannot repeat an event, because an event with
                // several blocking rows is filtered out entirely and an unblocked one matches no
                // row. The SQL has no ORDER BY, so order is not fixed.
                while (statement.step()) {
                    PlannerEvent plannerEvent = new PlannerEvent();
                    plannerEvent.setId(statement.getLong(idColumn));
                    // Text columns are checked with isNull so a SQL NULL becomes a Java null.
                    plannerEvent.setName(statement.isNull(nameColumn) ? null : statement.getText(nameColumn));
                    plannerEvent.setEventType(statement.isNull(eventTypeColumn) ? null : statement.getText(eventTypeColumn));
                    plannerEvent.setEventState(statement.isNull(eventStateColumn) ? null : statement.getText(eventStateColumn));
                    // Int fields are read as long and narrowed, so a stored value above
                    // Integer.MAX_VALUE would wrap to a negative int.
                    plannerEvent.setScheduledDay((int) statement.getLong(scheduledDayColumn));
                    plannerEvent.setScheduledMonth((int) statement.getLong(scheduledMonthColumn));
                    plannerEvent.setScheduledYear((int) statement.getLong(scheduledYearColumn));
                    plannerEvent.setCompletedDay((int) statement.getLong(completedDayColumn));
                    plannerEvent.setCompletedMonth((int) statement.getLong(completedMonthColumn));
                    plannerEvent.setCompletedYear((int) statement.getLong(completedYearColumn));
                    // Dates and ids stay long and are not narrowed.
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
                    // Booleans are stored as integers; any non-zero value reads as true.
                    plannerEvent.setRecommended((int) statement.getLong(recommendedColumn) != 0);
                    plannerEvent.setMyProgram((int) statement.getLong(myProgramColumn) != 0);
                    plannerEvent.setRecommendedProgramWeek((int) statement.getLong(recommendedProgramWeekColumn));
                    plannerEvent.setRecommendedWeekDay((int) statement.getLong(recommendedWeekDayColumn));
                    plannerEvent.setOptional((int) statement.getLong(optionalColumn) != 0);
                    plannerEvent.setWeek((int) statement.getLong(weekColumn));
                    plannerEvent.setNotes(statement.isNull(notesColumn) ? null : statement.getText(notesColumn));
                    // Each row gets a fresh PlannerEvent, so entries in the list never share an
                    // instance.
                    events.add(plannerEvent);
                }
            } finally {
                // Closing in finally releases the statement even if binding, column lookup or a
                // row read throws.
                statement.close();
            }
            // The list is returned only after the statement has been closed.
            return events;
        }
        catch (Throwable throwable) {
            // sneakyThrow never returns, so the throw before it only satisfies the compiler; the
            // original Throwable reaches the caller unwrapped.
            throw UnblockedEventsQuery.sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the erased type variable T is not checked at runtime, which lets a checked
     * exception be thrown without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
