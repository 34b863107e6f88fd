/*
 * Holds one planner event parsed by Gson from backend JSON and converts it into the app's stored
 * types: toPlannerEvent builds a PlannerEvent for app workouts and toExternalEvent builds a
 * PlannerExternalEvent, with isExternalWorkout checking the event type that separates the two.
 * Both converters multiply second values by 1000 before handing them to DateHelper or storing a
 * scheduled time, while completed dates are stored still in seconds. When the backend leaves the
 * state unset, getEventState derives one; when top-level names or ids are missing, toPlannerEvent
 * takes them from the nested EventWorkout summary.
 */
package com.evvenix.sweatwithkayla.planner.entities.backend;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

/**
 * A planner event as the backend sends it. Dates are epoch seconds. Events the user logged outside
 * the app have the event type "external_workout".
 */
public class PlannerEventWorkout {
    public static final String TYPE_EXTERNAL_WORKOUT = "external_workout";

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("event_type")
    private String eventType;

    @SerializedName("event_state")
    private String eventState;

    @SerializedName("scheduled_date")
    private long scheduledDate;

    @SerializedName("completed_date")
    private long completedDate;

    @SerializedName("completed")
    private boolean completed;

    @SerializedName("workout_id")
    private long workoutId;

    @SerializedName("program_id")
    private long programId;

    @SerializedName("dashboard_item")
    private String dashboardItem;

    /**
     * Gson fills this from either workout_session_id or session_id, so both backend spellings are
     * accepted.
     */
    @SerializedName(value = "workout_session_id", alternate = {"session_id"})
    private long workoutSessionId;

    @SerializedName("workout_session_url")
    private String workoutSessionUrl;

    @SerializedName("workout_session_end_date")
    private long workoutSessionEndDate;

    @SerializedName("section_count")
    private int sectionCount;

    @SerializedName("exercise_count")
    private int exerciseCount;

    @SerializedName("subcategory_type")
    private String subCategoryType;

    @SerializedName("program_name")
    private String programName;

    @SerializedName("program_code_name")
    private String programCodeName;

    @SerializedName("trainer_name")
    private String trainerName;

    @SerializedName("trainer_image")
    private String trainerImage;

    @SerializedName("recommended")
    private boolean recommended;

    /**
     * Boxed so that a missing key stays null and can be told apart from an explicit false;
     * toPlannerEvent relies on that.
     */
    @SerializedName("my_program")
    private Boolean myProgram;

    @SerializedName("recommended_program_week")
    private int recommendedProgramWeek;

    @SerializedName("recommended_week_day")
    private int recommendedWeekDay;

    @SerializedName("optional")
    private boolean optional;

    @SerializedName("week")
    private int week;

    @SerializedName("notes")
    private String notes;

    @SerializedName("workout_type")
    private String workoutType;

    @SerializedName("duration")
    private long duration;

    @SerializedName("distance")
    private int distance;

    @SerializedName("steps")
    private int steps;

    /**
     * May be absent; toPlannerEvent uses it only to fill values that the top-level fields leave
     * null or zero.
     */
    @SerializedName("workout")
    private EventWorkout workout;

    /**
     * The summary of the workout the backend attaches to a workout event.
     */
    public static class EventWorkout {
        @SerializedName("name")
        private String name;

        @SerializedName("trainer_name")
        private String trainerName;

        @SerializedName("program_id")
        private long programId;

        @SerializedName("program_name")
        private String programName;

        @SerializedName("sub_category_type")
        private String subCategoryType;

        @SerializedName("category")
        private Category category;

        /**
         * When the top-level my_program is missing, the negation of this flag decides whether the
         * workout counts as the user's own program.
         */
        @SerializedName("is_other_workout")
        private boolean otherWorkout;
    }

    public long getId() {
        return id;
    }

    public boolean isExternalWorkout() {
        // Comparing from the constant side means a null event type gives false instead of
        // throwing.
        return TYPE_EXTERNAL_WORKOUT.equals(eventType);
    }

    /**
     * The backend marks completion either with the state or with the completed flag.
     */
    public String getEventState() {
        if (eventState != null) {
            return eventState;
        }
        // Either signal is enough: a true flag or any positive completed date makes the event
        // completed.
        if (completed || completedDate > 0) {
            return PlannerEvent.STATE_COMPLETED;
        }
        // Example: with no state and no completion, a scheduled time of yesterday gives
        // incomplete, while a time earlier today, a future time or 0 gives scheduled.
        long now = System.currentTimeMillis() / 1000L;
        return scheduledDate > 0 && scheduledDate < now && !DateHelper.isToday(scheduledDate * 1000L)
                ? PlannerEvent.STATE_INCOMPLETE : PlannerEvent.STATE_SCHEDULED;
    }

    public PlannerEvent toPlannerEvent() {
        PlannerEvent event = new PlannerEvent();
        event.setId(id);
        // A missing event type defaults to "workout".
        event.setEventType(eventType == null ? "workout" : eventType);
        event.setEventState(getEventState());
        // Falls back to the completed date when no scheduled date was sent, and converts seconds
        // to milliseconds; for example, 86400 becomes 86400000.
        long scheduled = scheduledDate > 0 ? scheduledDate : completedDate;
        event.setScheduledTime(scheduled * 1000L);
        if (completedDate > 0) {
            // The completed date is kept in seconds, while its year, month and day are derived
            // from the millisecond value; all four are set only when a completed date exists.
            event.setCompletedDate(completedDate);
            event.setCompletedYear(DateHelper.getYear(completedDate * 1000L));
            event.setCompletedMonth(DateHelper.getMonth(completedDate * 1000L));
            event.setCompletedDay(DateHelper.getDay(completedDate * 1000L));
        }
        event.setWorkoutId(workoutId);
        event.setDashboardItem(dashboardItem);
        event.setWorkoutSessionId(workoutSessionId);
        event.setWorkoutSessionUrl(workoutSessionUrl);
        event.setWorkoutSessionEndDate(workoutSessionEndDate);
        event.setSectionCount(sectionCount);
        event.setExerciseCount(exerciseCount);
        event.setProgramCodeName(programCodeName);
        event.setTrainerImage(trainerImage);
        event.setRecommended(recommended);
        event.setRecommendedProgramWeek(recommendedProgramWeek);
        event.setRecommendedWeekDay(recommendedWeekDay);
        event.setOptional(optional);
        event.setWeek(week);
        event.setNotes(notes);
        String workoutName = name;
        String trainer = trainerName;
        String program = programName;
        String subCategory = subCategoryType;
        long program_id = programId;
        // A missing my_program counts as true unless the nested workout says otherwise, further
        // down.
        boolean mine = myProgram == null || myProgram;
        if (workout != null) {
            if (workoutName == null) workoutName = workout.name;
            if (trainer == null) trainer = workout.trainerName;
            if (program == null) program = workout.programName;
            // A program id of 0 is treated as missing, so the nested workout's id is used instead.
            if (program_id == 0) program_id = workout.programId;
            if (subCategory == null) {
                // Prefers the nested sub category type, then the nested category's code name, and
                // otherwise leaves the value null.
                subCategory = workout.subCategoryType != null ? workout.subCategoryType
                        : workout.category != null ? workout.category.getCodeName() : null;
            }
            // Example: with my_program absent and is_other_workout true, mine becomes false.
            if (myProgram == null) mine = !workout.otherWorkout;
        }
        event.setName(workoutName);
        event.setTrainerName(trainer);
        event.setProgramName(program);
        event.setProgramId(program_id);
        event.setSubCategoryType(subCategory);
        event.setMyProgram(mine);
        return event;
    }

    public PlannerExternalEvent toExternalEvent() {
        PlannerExternalEvent event = new PlannerExternalEvent();
        event.setId(id);
        event.setEventType(TYPE_EXTERNAL_WORKOUT);
        // Missing text becomes an empty string here, unlike toPlannerEvent, which passes names
        // through as null.
        event.setName(name == null ? "" : name);
        event.setNotes(notes);
        event.setWorkoutType(workoutType == null ? "" : workoutType);
        // The order here is the reverse of toPlannerEvent: the completed date wins over the
        // scheduled one, and if both are 0, the date 0 is what gets stored and broken into year,
        // month and day.
        long date = completedDate > 0 ? completedDate : scheduledDate;
        event.setCompletedDate(date);
        event.setCompletedYear(DateHelper.getYear(date * 1000L));
        event.setCompletedMonth(DateHelper.getMonth(date * 1000L));
        event.setCompletedDay(DateHelper.getDay(date * 1000L));
        event.setDuration(duration);
        event.setDistance(distance);
        event.setSteps(steps);
        return event;
    }
}
