/*
 * Builds the JSON body that Gson sends to book a planner event, copying each value from a
 * PlannerEvent once, in the constructor. The SerializedName keys set the wire names. A null event
 * type becomes "workout". The name comes from the event's display name when one is set, otherwise
 * from its stored name. The session id is sent only when the event has one.
 */
package com.evvenix.sweatwithkayla.planner.entities.backend;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;

/**
 * Body of the request that books a workout on the planner. scheduled_date is in epoch seconds.
 */
public class PlannerNewEventBundle {
    @SerializedName("event_type")
    private String eventType;

    @SerializedName("workout_id")
    private long workoutId;

    @SerializedName("program_id")
    private long programId;

    @SerializedName("dashboard_item")
    private String dashboardItem;

    @SerializedName("scheduled_date")
    private long scheduledDate;

    /**
     * Boxed Long rather than long so the field can hold null. Gson leaves null fields out of the
     * JSON by default.
     */
    @SerializedName("workout_session_id")
    private Long workoutSessionId;

    @SerializedName("name")
    private String name;

    @SerializedName("subcategory_type")
    private String subCategoryType;

    @SerializedName("recommended")
    private boolean recommended;

    @SerializedName("recommended_program_week")
    private int recommendedProgramWeek;

    @SerializedName("recommended_week_day")
    private int recommendedWeekDay;

    public PlannerNewEventBundle(PlannerEvent event) {
        // An event whose type was never set is booked as "workout".
        this.eventType = event.getEventType() == null ? "workout" : event.getEventType();
        this.workoutId = event.getWorkoutId();
        this.programId = event.getProgramId();
        this.dashboardItem = event.getDashboardItem();
        // Copied as epoch seconds, the unit the request expects, not from
        // getScheduledDateInMilliSec.
        this.scheduledDate = event.getScheduledDate();
        // 0 means no session yet, which the backend expects as an absent field.
        this.workoutSessionId = event.getWorkoutSessionId() == 0 ? null : event.getWorkoutSessionId();
        // getWorkoutName returns the display name when set, otherwise the stored name, so this key
        // is never null unless both are.
        this.name = event.getWorkoutName();
        this.subCategoryType = event.getSubCategoryType();
        this.recommended = event.isRecommended();
        this.recommendedProgramWeek = event.getRecommendedProgramWeek();
        this.recommendedWeekDay = event.getRecommendedWeekDay();
    }
}
