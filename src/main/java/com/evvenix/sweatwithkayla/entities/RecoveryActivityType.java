/*
 * A planner activity whose date, schedule time and status live in fields inherited from
 * PlannerActivityType; only the workout type is its own.
 */
package com.evvenix.sweatwithkayla.entities;

import java.util.Date;

public class RecoveryActivityType extends PlannerActivityType {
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
        return 3;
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
