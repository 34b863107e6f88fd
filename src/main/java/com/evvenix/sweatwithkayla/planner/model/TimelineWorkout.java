/*
 * Wraps one of four planner sources behind one set of getters so that a day's rows can be shown
 * and sorted the same way: a booked event, a workout logged outside the app, a recommended workout
 * or a recommended rehab. Each constructor that takes a source stores it and fixes the Status
 * once. The status comes from completion, event state, date and enabled flags, checked against the
 * clock at construction time. Each getter checks the sources in a fixed order and falls back to a
 * default such as 0, false or "my_program" when the source it needs does not hold the value.
 */
package com.evvenix.sweatwithkayla.planner.model;

import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehab;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.utils.CategoryHelper;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

import org.parceler.Parcel;

import java.util.Calendar;

/**
 * One workout row of a planner day: a booked or completed planner event, a workout logged outside
 * the app, or a recommendation from the program. Exactly one of the four sources is set.
 */
@Parcel
public class TimelineWorkout {

    /**
     * Set by the constructors and never recomputed. Planner events give COMPLETE, INCOMPLETE or
     * SCHEDULED, external events always give COMPLETE, and recommendations give RECOMMENDED or
     * DISABLED.
     */
    public enum Status {
        SCHEDULED, RECOMMENDED, COMPLETE, INCOMPLETE, DISABLED
    }

    /**
     * The Parcelable wrapper writes these fields out as JSON, so a copy read back keeps its stored
     * status instead of recomputing it against the clock.
     */
    PlannerEvent plannerEvent;
    PlannerExternalEvent externalEvent;
    RecommendedWorkout recommendedWorkout;
    RecommendedRehab recommendedRehab;
    String rehabName;
    Status status;

    /**
     * Used when a copy is rebuilt from JSON; every source stays null until the fields are filled
     * in.
     */
    public TimelineWorkout() {
    }

    /**
     * A completed event is complete; a booked one whose day has passed is incomplete.
     */
    public TimelineWorkout(PlannerEvent plannerEvent) {
        this.plannerEvent = plannerEvent;
        // Completion is checked first, so a completed event from a past day stays COMPLETE rather
        // than becoming INCOMPLETE.
        if (plannerEvent.isCompleted()) {
            status = Status.COMPLETE;
        } else if (PlannerEvent.STATE_INCOMPLETE.equals(plannerEvent.getEventState())
                || DateHelper.getTimeStamp(plannerEvent.getYear(), plannerEvent.getMonth(), plannerEvent.getDay()) < DateHelper.startOfDay(System.currentTimeMillis())) {
            status = Status.INCOMPLETE;
        } else {
            status = Status.SCHEDULED;
        }
    }

    public TimelineWorkout(PlannerExternalEvent externalEvent) {
        this.externalEvent = externalEvent;
        // An externally logged workout is always treated as already done.
        this.status = Status.COMPLETE;
    }

    /**
     * Recommendations of days that have passed, or that the user switched off, are shown
     * disabled.
     */
    public TimelineWorkout(RecommendedWorkout recommendedWorkout) {
        this.recommendedWorkout = recommendedWorkout;
        // Both conditions must hold for RECOMMENDED: for example, an enabled recommendation
        // stamped yesterday still becomes DISABLED.
        this.status = recommendedWorkout.isEnabled() && !isPastDay(recommendedWorkout.getTimeStamp()) ? Status.RECOMMENDED : Status.DISABLED;
    }

    public TimelineWorkout(RecommendedRehab recommendedRehab, String rehabName) {
        this.recommendedRehab = recommendedRehab;
        this.rehabName = rehabName;
        this.status = recommendedRehab.isEnabled() && !isPastDay(recommendedRehab.getTimeStamp()) ? Status.RECOMMENDED : Status.DISABLED;
    }

    /**
     * Any stamp from the start of today onward counts as not past, so a stamp later today is still
     * current.
     */
    private static boolean isPastDay(long timeStamp) {
        return timeStamp < DateHelper.startOfDay(System.currentTimeMillis());
    }

    public Status getStatus() {
        return status;
    }

    public PlannerEvent getPlannerEvent() {
        return plannerEvent;
    }

    public PlannerExternalEvent getExternalEvent() {
        return externalEvent;
    }

    public RecommendedWorkout getRecommendedWorkout() {
        return recommendedWorkout;
    }

    public RecommendedRehab getRecommendedRehab() {
        return recommendedRehab;
    }

    public boolean isPlannerEvent() {
        return plannerEvent != null;
    }

    public boolean isExternalWorkout() {
        return externalEvent != null;
    }

    public boolean isRecommendedWorkout() {
        return recommendedWorkout != null;
    }

    public boolean isRecommendedRehab() {
        return recommendedRehab != null;
    }

    /**
     * Sources are tried in the order planner event, external event, recommended workout. A rehab
     * row takes no name from its source and uses the name given to its constructor.
     */
    public String getWorkoutName() {
        if (plannerEvent != null) {
            return plannerEvent.getWorkoutName();
        } else if (externalEvent != null) {
            return externalEvent.getName();
        } else if (recommendedWorkout != null) {
            return recommendedWorkout.getName();
        }
        return rehabName;
    }

    /**
     * The planner event's id; 0 for a recommendation.
     */
    public long getEventId() {
        // An external event also returns its own id, so only recommendations give 0.
        if (plannerEvent != null) {
            return plannerEvent.getId();
        } else if (externalEvent != null) {
            return externalEvent.getId();
        }
        return 0;
    }

    /**
     * External events and rehab recommendations carry no workout id here and give 0.
     */
    public long getWorkoutId() {
        if (plannerEvent != null) {
            return plannerEvent.getWorkoutId();
        } else if (recommendedWorkout != null) {
            return recommendedWorkout.getWorkoutId();
        }
        return 0;
    }

    /**
     * Only external events fall through to 0.
     */
    public long getProgramId() {
        if (plannerEvent != null) {
            return plannerEvent.getProgramId();
        } else if (recommendedWorkout != null) {
            return recommendedWorkout.getProgramId();
        } else if (recommendedRehab != null) {
            return recommendedRehab.getProgramId();
        }
        return 0;
    }

    /**
     * Rehab rows always map to "rehabilitation". The last branch assumes an external event is the
     * source and uses its workout type.
     */
    public String getSubCategoryType() {
        if (plannerEvent != null) {
            return plannerEvent.getSubCategoryType();
        } else if (recommendedWorkout != null) {
            return recommendedWorkout.getSubCategoryType();
        } else if (recommendedRehab != null) {
            return "rehabilitation";
        }
        return externalEvent.getWorkoutType();
    }

    /**
     * The category code, and through it getColor, derive from getSubCategoryType, so they follow
     * the same source order.
     */
    public String getCategoryCode() {
        return CategoryHelper.getCategoryCode(getSubCategoryType());
    }

    /**
     * The colour resource of the workout's category.
     */
    public int getColor() {
        return Category.getCategoryColorResId(getCategoryCode());
    }

    public String getDashboardItem() {
        // Falls back to "my_program" both for rows that are not planner events and for events
        // whose dashboard item is null.
        if (plannerEvent != null && plannerEvent.getDashboardItem() != null) {
            return plannerEvent.getDashboardItem();
        }
        return "my_program";
    }

    public boolean isOtherWorkout() {
        // Only planner events can be other workouts; every other source gives false.
        return plannerEvent != null && plannerEvent.isOtherWorkout();
    }

    public boolean isOptional() {
        if (plannerEvent != null) {
            return plannerEvent.isOptional();
        } else if (recommendedWorkout != null) {
            return recommendedWorkout.isOptional();
        }
        return false;
    }

    /**
     * The program week a recommendation belongs to; for a planner event the week of the
     * recommendation it was booked from.
     */
    public int getRecommendedWeek() {
        // External events give 0.
        if (recommendedWorkout != null) {
            return recommendedWorkout.getWeek();
        } else if (recommendedRehab != null) {
            return recommendedRehab.getWeek();
        } else if (plannerEvent != null) {
            return plannerEvent.getRecommendedProgramWeek();
        }
        return 0;
    }

    /**
     * The weekday, 1 for Monday to 7 for Sunday.
     */
    public int getRecommendedWeekDay() {
        if (plannerEvent != null) {
            return plannerEvent.getRecommendedWeekDay();
        } else if (recommendedWorkout != null || recommendedRehab != null) {
            // For recommendations the weekday is worked out from the schedule time. Calendar
            // numbers Sunday 1 to Saturday 7, so Monday (2) becomes 1 and Sunday (1) becomes 7.
            Calendar calendar = DateHelper.getCalendar();
            calendar.setTimeInMillis(getScheduleTime());
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
        }
        return 0;
    }

    /**
     * When the workout is booked for, in milliseconds; the start of the day for a recommendation.
     */
    public long getScheduleTime() {
        if (plannerEvent != null) {
            return plannerEvent.getScheduledDateInMilliSec();
        } else if (externalEvent != null) {
            // An external event reports its completion time here.
            return externalEvent.getCompletedDateInMilliSec();
        } else if (recommendedWorkout != null) {
            return recommendedWorkout.getTimeStamp();
        }
        // Reached only when no other source is set, so it assumes a rehab recommendation.
        return recommendedRehab.getTimeStamp();
    }

    /**
     * When the workout was completed, in milliseconds; 0 when it was not.
     */
    public long getCompleteTime() {
        if (plannerEvent != null) {
            return plannerEvent.getCompletedDateInMilliSec();
        } else if (externalEvent != null) {
            return externalEvent.getCompletedDateInMilliSec();
        }
        // Recommendations give 0.
        return 0;
    }

    /**
     * The time that orders the rows of a day: completion for done workouts, else booking.
     */
    public long getSortTime() {
        // A completion time of 0 or less counts as not done. For example, a scheduled event with
        // completion 0 sorts by its schedule time, while an external workout sorts by its
        // completion time, which is also what getScheduleTime returns for it.
        long completed = getCompleteTime();
        return completed > 0 ? completed : getScheduleTime();
    }
}
