/*
 * Extends PlannerActivityType so that the workout type is fixed, while the date, schedule time and
 * status accessors pass straight through to the superclass.
 */
package com.evvenix.sweatwithkayla.entities;

import java.util.Date;

public class CardioActivityType extends PlannerActivityType {

    @Override
    public Date getDate() {
        return super.getDate();
    }

    @Override
    public void setDate(Date date) {
        super.setDate(date);
    }

    @Override
    public Date getScheduleTime() {
        return super.getScheduleTime();
    }

    @Override
    public void setScheduleTime(Date scheduleTime) {
        super.setScheduleTime(scheduleTime);
    }

    /**
     * Returns the constant 2 on every call and never consults the superclass value.
     */
    @Override
    public int getWorkoutType() {
        return 2;
    }

    @Override
    public int getStatus() {
        return super.getStatus();
    }

    @Override
    public void setStatus(int status) {

        super.setStatus(status);
    }
}
