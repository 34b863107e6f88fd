/*
 * Base type for planner activities. It holds a status code, a workout type and subtype, a date and
 * a scheduled time, and turns status codes into readable names. Subclasses in the same package can
 * set the package-private fields directly.
 */
package com.evvenix.sweatwithkayla.entities;

import java.util.Date;

public abstract class PlannerActivityType {

    public static final int STATUS_COMPLETE = 0;
    public static final int STATUS_SCHEDULED = 1;
    public static final int STATUS_UNSCHEDULED = 2;
    public static final int STATUS_INCOMPLETE = 3;

    /**
     * New instances start as unscheduled until setStatus is called.
     */
    int mStatus = STATUS_UNSCHEDULED;

    int mWorkoutType;
    int mWorkoutSubType;

    Date mDate;
    Date mScheduleTime;

    public Date getDate() {
        return mDate;
    }

    /**
     * Keeps the given Date reference itself, so later changes to that object show through getDate.
     */
    public void setDate(Date date) {
        mDate = date;
    }

    public Date getScheduleTime() {
        return mScheduleTime;
    }

    public void setScheduleTime(Date scheduleTime) {
        mScheduleTime = scheduleTime;
    }

    public int getWorkoutType() {
        return mWorkoutType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Any code outside 0 to 3 yields "STATUS_UNKNOWN" instead of throwing.
     */
    public static String getStatusString(int status)
    {
        String statusString;
        switch (status)
        {
            case STATUS_COMPLETE:
                statusString = "STATUS_COMPLETE";
                break;
            case STATUS_SCHEDULED:
                statusString = "STATUS_SCHEDULED";
                break;
            case STATUS_UNSCHEDULED:
                statusString = "STATUS_UNSCHEDULED";
                break;
            case STATUS_INCOMPLETE:
                statusString = "STATUS_INCOMPLETE";
                break;
            default:
                statusString = "STATUS_UNKNOWN";
                break;

        }

        return statusString;

    }

}
