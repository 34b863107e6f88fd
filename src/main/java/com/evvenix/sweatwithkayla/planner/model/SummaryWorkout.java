package com.evvenix.sweatwithkayla.planner.model;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerWorkoutSession;

/**
 * A completed planner workout with the session it was done in, as the workout summary shows it.
 * Times are in milliseconds, the duration in seconds.
 */
public class SummaryWorkout {
    private PlannerEvent plannerEvent;
    private PlannerWorkoutSession plannerWorkoutSession;

    public void setPlannerEvent(PlannerEvent plannerEvent) {
        this.plannerEvent = plannerEvent;
    }

    public void setPlannerWorkoutSession(PlannerWorkoutSession plannerWorkoutSession) {
        this.plannerWorkoutSession = plannerWorkoutSession;
    }

    public PlannerEvent getPlannerEvent() {
        return plannerEvent;
    }

    public int getMedalIcon() {
        return R.drawable.trophy;
    }

    public String getWorkoutName() {
        return plannerEvent == null ? null : plannerEvent.getWorkoutName();
    }

    public String getProgramName() {
        return plannerEvent == null ? null : plannerEvent.getProgramName();
    }

    public String getTrainerName() {
        return plannerEvent == null ? null : plannerEvent.getTrainerName();
    }

    /**
     * The session's start, or the event's completion when the session has none.
     */
    public long getStartTime() {
        if (plannerWorkoutSession != null && plannerWorkoutSession.getStartDate() > 0) {
            return plannerWorkoutSession.getStartDate() * 1000L;
        }
        return getEndTime();
    }

    public long getEndTime() {
        if (plannerWorkoutSession != null && plannerWorkoutSession.getEndDate() > 0) {
            return plannerWorkoutSession.getEndDate() * 1000L;
        }
        return plannerEvent == null ? 0 : plannerEvent.getCompletedDateInMilliSec();
    }

    public long getCompleteDuration() {
        return plannerWorkoutSession == null ? 0 : plannerWorkoutSession.getDuration();
    }

    /**
     * The string resource naming the workout's category.
     */
    public int getWorkoutCategory() {
        String categoryCode = plannerEvent == null ? null : plannerEvent.getCategoryCode();
        if (Category.CODE_CARDIO.equals(categoryCode)) {
            return R.string.cardio;
        } else if (Category.CODE_RECOVERY.equals(categoryCode)) {
            return R.string.recovery;
        } else if (Category.CODE_CHALLENGE.equals(categoryCode)) {
            return R.string.challenge;
        }
        return R.string.resistance;
    }

    /**
     * Challenges are timed, so their summary shows the time it took.
     */
    public boolean hasChallengeDuration() {
        return plannerEvent != null && Category.CODE_CHALLENGE.equals(plannerEvent.getCategoryCode());
    }
}
