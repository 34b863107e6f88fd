package com.evvenix.sweatwithkayla.entities;

/**
 * One week the user can pick to move to: the week number, its group (id and name) and the
 * workout week it belongs to.
 */
public class WeekPickerData {

    private String head;
    private long id;
    private int week;
    private long workoutId;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }
}
