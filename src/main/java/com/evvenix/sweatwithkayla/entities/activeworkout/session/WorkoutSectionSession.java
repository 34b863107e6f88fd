package com.evvenix.sweatwithkayla.entities.activeworkout.session;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;

import java.util.ArrayList;

/**
 * Runtime state of one section of a workout session: its activity sessions, when it started and
 * ended, how long it was paused and, for set-based sections, how many sets it has. The section
 * itself is transient and is linked again after a restore (WorkoutSession.linkPhases).
 * Dates are seconds since the epoch, like the rest of the session.
 */
public class WorkoutSectionSession {

    private static final int DEFAULT_COLOR = Color.BLACK;

    private transient WorkoutSection section;

    @SerializedName("activities")
    private ArrayList<WorkoutActivitySession> activitySessions = new ArrayList<>();

    @SerializedName("set_count")
    private int setCount;

    @SerializedName("start_date")
    private long startDate;

    @SerializedName("end_date")
    private long endDate;

    @SerializedName("pause_duration")
    private float pauseDuration;

    @SerializedName("time_elapsed")
    private int timeElapsed;

    private boolean skipped;

    /**
     * Puts the stored substitute in place of the session's exercise and marks the session as
     * substituted by the user.
     */
    public static void substituteExercise(WorkoutActivitySession activitySession, Exercise substitute) {
        activitySession.setUserSubstituted(true);
        activitySession.setExerciseCopy(substitute);
    }

    public WorkoutSection getSection() {
        return section;
    }

    public void setSection(WorkoutSection section) {
        this.section = section;
    }

    public ArrayList<WorkoutActivitySession> getActivitySessions() {
        return activitySessions;
    }

    public void setActivitySessions(ArrayList<WorkoutActivitySession> activitySessions) {
        this.activitySessions = activitySessions == null ? new ArrayList<>() : activitySessions;
    }

    public int getSetCount() {
        return setCount;
    }

    public int getSets() {
        return setCount;
    }

    public void setSetCount(int setCount) {
        this.setCount = setCount;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public float getPauseDuration() {
        return pauseDuration;
    }

    public void setPauseDuration(float pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    public int getTimeElapsed() {
        return timeElapsed;
    }

    public void setTimeElapsed(int timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    /**
     * A section is finished once it has an end date.
     */
    public boolean isFinished() {
        return endDate > 0;
    }

    /**
     * Time spent in the section without pauses, in milliseconds; 0 before it has started and
     * ended.
     */
    public long getDuration() {
        if (startDate <= 0 || endDate <= 0) {
            return 0;
        }
        return Math.max(0L, (long) ((endDate - startDate - pauseDuration) * 1000));
    }

    public String getName() {
        return section == null ? null : section.getName();
    }

    /**
     * The section's colour; black without a section or with an unreadable colour.
     */
    public int getColor() {
        if (section == null || section.getColor() == null) {
            return DEFAULT_COLOR;
        }
        try {
            return Color.parseColor(section.getColor());
        } catch (IllegalArgumentException e) {
            return DEFAULT_COLOR;
        }
    }

    public int getColor(Context context) {
        return getColor();
    }

    /**
     * Never null.
     */
    public ArrayList<Equipment> getEquipment() {
        return section == null ? new ArrayList<>() : section.getEquipment();
    }

    public int getExerciseCount() {
        return section == null ? 0 : section.getExerciseCount();
    }

    public boolean isPoses() {
        return section != null && section.hasPoseActivity();
    }

    /**
     * Fills in the unfinished activity sessions of the section after an exercise was done
     * outside the running screen: each exercise session that has not been completed takes the
     * given exercise's duration, ending at the timestamp (seconds); the section ends with them.
     * With markSkipped those sessions and the section are also marked as skipped.
     */
    public void updateActivities(WorkoutSession session, long timestamp, Exercise lastExercise, int duration, boolean markSkipped) {
        long start = timestamp - Math.max(duration, 0);
        for (WorkoutActivitySession activitySession : activitySessions) {
            if (activitySession.getState() == WorkoutActivitySession.State.COMPLETED) {
                continue;
            }
            if (lastExercise != null && activitySession.isExercise() && activitySession.getId() == lastExercise.getId()) {
                activitySession.setExerciseCopy(lastExercise);
            }
            if (!activitySession.hasStartDate()) {
                activitySession.setStartDate(start);
            }
            activitySession.setEndDate(timestamp);
            activitySession.setState(WorkoutActivitySession.State.COMPLETED);
            if (markSkipped) {
                activitySession.setSkipped(true);
            }
        }
        if (startDate <= 0) {
            startDate = start;
        }
        endDate = timestamp;
        skipped = markSkipped;
    }

    @Override
    public String toString() {
        return "WorkoutSectionSession{" +
                "name=" + getName() +
                ", setCount=" + setCount +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", pauseDuration=" + pauseDuration +
                ", activitySessions=" + activitySessions +
                '}';
    }
}
