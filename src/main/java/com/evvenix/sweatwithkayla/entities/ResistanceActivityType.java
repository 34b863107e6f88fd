/*
 * A planner activity that keeps its date, schedule time and status in the inherited
 * PlannerActivityType fields, and differs from its siblings only in workout type.
 */
package com.evvenix.sweatwithkayla.entities;

import java.util.Date;

public class ResistanceActivityType extends PlannerActivityType {
    @Override
    public Date getDate() {
        return mDate;
    }

    @Override
    public void setDate(Date date) {
        mDate = date;
    }

    @Override
    public Date getScheduleTime() {
        return mScheduleTime;
    }

    @Override
    public void setScheduleTime(Date scheduleTime) {
        mScheduleTime = scheduleTime;
    }

    @Override
    public int getWorkoutType() {
        return 1;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public void setStatus(int status) {
        mStatus = status;
    }
}
