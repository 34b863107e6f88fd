/*
 * Room row for one planner event, keyed on the id and workout id together. setMyProgram(Workout)
 * copies a workout's details onto the row. setScheduledTime keeps the epoch-seconds date and its
 * day, month and year columns in step. The date getters choose between the completion date and the
 * scheduled date. getMappingKey links the event to recommendations through
 * RecommendedWorkout.mappingKey. PlannerNewEventBundle reads the row to build the booking request.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.planner.utils.CategoryHelper;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

/**
 * A workout booked, missed or completed on the planner, one row per event and workout. Dates are
 * epoch seconds; the day, month and year columns repeat them in the user's time zone, month
 * 1-based.
 */
@Entity(tableName = "planner_event", primaryKeys = {"id", "workout_id"})
public class PlannerEvent {
    // Half of the composite key: the same id can appear on several rows as long as each has a
    // different workout id.
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "event_type")
    private String eventType;

    @ColumnInfo(name = "event_state")
    private String eventState;

    // Filled together with scheduledDate by setScheduledTime. The plain setters change each value
    // alone, so a caller using them must keep the four consistent.
    @ColumnInfo(name = "scheduled_day")
    private int scheduledDay;

    @ColumnInfo(name = "scheduled_month")
    private int scheduledMonth;

    @ColumnInfo(name = "scheduled_year")
    private int scheduledYear;

    // A completedYear of 0 means no completion date; getYear, getMonth and getDay then fall back
    // to the scheduled values.
    @ColumnInfo(name = "completed_day")
    private int completedDay;

    @ColumnInfo(name = "completed_month")
    private int completedMonth;

    @ColumnInfo(name = "completed_year")
    private int completedYear;

    // Epoch seconds; getScheduledDateInMilliSec multiplies by 1000 for millisecond APIs.
    @ColumnInfo(name = "scheduled_date")
    private long scheduledDate;

    @ColumnInfo(name = "completed_date")
    private long completedDate;

    @ColumnInfo(name = "workout_id")
    private long workoutId;

    @ColumnInfo(name = "program_id")
    private long programId;

    @ColumnInfo(name = "dashboard_item")
    private String dashboardItem;

    // 0 means no session. PlannerNewEventBundle turns 0 into an absent field.
    @ColumnInfo(name = "workout_session_id")
    private long workoutSessionId;

    @ColumnInfo(name = "workout_session_url")
    private String workoutSessionUrl;

    @ColumnInfo(name = "workout_session_end_date")
    private long workoutSessionEndDate;

    @ColumnInfo(name = "section_count")
    private int sectionCount;

    @ColumnInfo(name = "exercise_count")
    private int exerciseCount;

    @ColumnInfo(name = "subcategory_type")
    private String subCategoryType;

    @ColumnInfo(name = "program_name")
    private String programName;

    @ColumnInfo(name = "program_code_name")
    private String programCodeName;

    @ColumnInfo(name = "trainer_name")
    private String trainerName;

    @ColumnInfo(name = "trainer_image")
    private String trainerImage;

    @ColumnInfo(name = "recommended")
    private boolean recommended;

    // True when the workout belongs to the user's own program; isOtherWorkout returns the
    // opposite.
    @ColumnInfo(name = "my_program")
    private boolean myProgram;

    // Sent with recommendedWeekDay in the booking request to say which recommendation the event
    // was booked from.
    @ColumnInfo(name = "recommended_program_week")
    private int recommendedProgramWeek;

    @ColumnInfo(name = "recommended_week_day")
    private int recommendedWeekDay;

    @ColumnInfo(name = "optional")
    private boolean optional;

    // Set only through its setter; none of the shown methods derive it from the dates.
    @ColumnInfo(name = "week")
    private int week;

    // Stored with the event, but PlannerNewEventBundle does not send it.
    @ColumnInfo(name = "notes")
    private String notes;

    /**
     * The name the screen shows for the event; it is not stored.
     */
    @Ignore
    private String workoutName;

    public PlannerEvent() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public int getScheduledDay() {
        return scheduledDay;
    }

    public void setScheduledDay(int scheduledDay) {
        this.scheduledDay = scheduledDay;
    }

    public int getScheduledMonth() {
        return scheduledMonth;
    }

    public void setScheduledMonth(int scheduledMonth) {
        this.scheduledMonth = scheduledMonth;
    }

    public int getScheduledYear() {
        return scheduledYear;
    }

    public void setScheduledYear(int scheduledYear) {
        this.scheduledYear = scheduledYear;
    }

    public int getCompletedDay() {
        return completedDay;
    }

    public void setCompletedDay(int completedDay) {
        this.completedDay = completedDay;
    }

    public int getCompletedMonth() {
        return completedMonth;
    }

    public void setCompletedMonth(int completedMonth) {
        this.completedMonth = completedMonth;
    }

    public int getCompletedYear() {
        return completedYear;
    }

    public void setCompletedYear(int completedYear) {
        this.completedYear = completedYear;
    }

    public long getScheduledDate() {
        return scheduledDate;
    }

    public void setScheduledDate(long scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public long getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(long completedDate) {
        this.completedDate = completedDate;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getDashboardItem() {
        return dashboardItem;
    }

    public void setDashboardItem(String dashboardItem) {
        this.dashboardItem = dashboardItem;
    }

    public long getWorkoutSessionId() {
        return workoutSessionId;
    }

    public void setWorkoutSessionId(long workoutSessionId) {
        this.workoutSessionId = workoutSessionId;
    }

    public String getWorkoutSessionUrl() {
        return workoutSessionUrl;
    }

    public void setWorkoutSessionUrl(String workoutSessionUrl) {
        this.workoutSessionUrl = workoutSessionUrl;
    }

    public long getWorkoutSessionEndDate() {
        return workoutSessionEndDate;
    }

    public void setWorkoutSessionEndDate(long workoutSessionEndDate) {
        this.workoutSessionEndDate = workoutSessionEndDate;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public String getSubCategoryType() {
        return subCategoryType;
    }

    public void setSubCategoryType(String subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramCodeName() {
        return programCodeName;
    }

    public void setProgramCodeName(String programCodeName) {
        this.programCodeName = programCodeName;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getTrainerImage() {
        return trainerImage;
    }

    public void setTrainerImage(String trainerImage) {
        this.trainerImage = trainerImage;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isMyProgram() {
        return myProgram;
    }

    public void setMyProgram(boolean myProgram) {
        this.myProgram = myProgram;
    }

    public int getRecommendedProgramWeek() {
        return recommendedProgramWeek;
    }

    public void setRecommendedProgramWeek(int recommendedProgramWeek) {
        this.recommendedProgramWeek = recommendedProgramWeek;
    }

    public int getRecommendedWeekDay() {
        return recommendedWeekDay;
    }

    public void setRecommendedWeekDay(int recommendedWeekDay) {
        this.recommendedWeekDay = recommendedWeekDay;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    // Compared case-sensitively by isCompleted and isScheduled; a state that is null or matches
    // neither constant counts as neither.
    public static final String STATE_SCHEDULED = "scheduled";
    public static final String STATE_COMPLETED = "completed";
    public static final String STATE_INCOMPLETE = "incomplete";
    public static final String STATE_UNSCHEDULED = "unscheduled";

    /**
     * Falls back to the stored name when no display name was set.
     */
    public String getWorkoutName() {
        return workoutName != null ? workoutName : name;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }

    /**
     * Copies the workout's details onto the event. The event counts as the user's own program
     * unless the workout comes from another program.
     */
    public void setMyProgram(Workout workout) {
        // A null workout leaves every field unchanged.
        if (workout == null) {
            return;
        }
        // The flag comes from the workout, so the same event can change between own and other
        // program when copied from a different workout.
        this.myProgram = !workout.isOtherWorkout();
        this.name = workout.getName();
        this.sectionCount = workout.getSectionCount();
        this.exerciseCount = workout.getExerciseCount();
        this.subCategoryType = workout.getSubCategoryType();
        this.optional = workout.isOptional();
        this.trainerName = workout.getTrainerName();
        // Only fills an empty value, so a dashboard item already on the event is kept.
        if (workout.getDashboardItem() != null && dashboardItem == null) {
            this.dashboardItem = workout.getDashboardItem();
        }
        Program program = workout.getProgram();
        // Without a program, the program name, code name and id keep their earlier values.
        if (program != null) {
            this.programName = program.getProgramName();
            this.programCodeName = program.getCodeName();
            // An id already set, for example by the backend, wins over the workout's program id.
            if (programId == 0) {
                this.programId = program.getId();
            }
        }
    }

    public boolean isCompleted() {
        // Calling equals on the constant keeps a null state from throwing.
        return STATE_COMPLETED.equals(eventState);
    }

    public boolean isScheduled() {
        return STATE_SCHEDULED.equals(eventState);
    }

    public boolean isOtherWorkout() {
        return !myProgram;
    }

    public String getCategoryCode() {
        // Derived on each call from the stored subcategory, so it follows any later
        // setSubCategoryType.
        return CategoryHelper.getCategoryCode(subCategoryType);
    }

    public long getScheduledDateInMilliSec() {
        // The 1000L literal forces long arithmetic; for example, 90 seconds becomes 90000
        // milliseconds.
        return scheduledDate * 1000L;
    }

    public long getCompletedDateInMilliSec() {
        return completedDate * 1000L;
    }

    /**
     * Sets the scheduled date and its day, month and year from one moment in milliseconds.
     */
    public void setScheduledTime(long millis) {
        // Integer division drops the part below a second: 1234567 ms is stored as 1234 s, while
        // the day fields are computed from the full millisecond value.
        scheduledDate = millis / 1000L;
        scheduledYear = DateHelper.getYear(millis);
        scheduledMonth = DateHelper.getMonth(millis);
        scheduledDay = DateHelper.getDay(millis);
    }

    /**
     * The day the event shows on: the completion day for a completed event, otherwise the day it
     * is scheduled for.
     */
    public int getYear() {
        // The completedYear check covers an event marked completed that has no completion date: it
        // then shows on its scheduled day.
        return isCompleted() && completedYear != 0 ? completedYear : scheduledYear;
    }

    public int getMonth() {
        // Uses the same completedYear test as getYear, so year, month and day always come from one
        // date, never a mix.
        return isCompleted() && completedYear != 0 ? completedMonth : scheduledMonth;
    }

    public int getDay() {
        return isCompleted() && completedYear != 0 ? completedDay : scheduledDay;
    }

    /**
     * Links the event to the recommendations it fulfils: rehabilitation events match the week's
     * rehab recommendation, every other event the recommendation of the same workout.
     */
    public String getMappingKey() {
        // Two events with the same workout and subcategory produce the same key and so match the
        // same recommendation.
        return RecommendedWorkout.mappingKey(workoutId, subCategoryType);
    }
}
