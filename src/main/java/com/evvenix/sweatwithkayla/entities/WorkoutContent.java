/*
 * Holds one workout entry: its identity and type, focus, time range, completion state and the
 * activities scheduled within it. It has no logic beyond getters and setters. category_type,
 * completed_at and focus_image have getters but no setters, so this class never assigns them;
 * unless something writes the fields directly, they keep their defaults of null or 0.
 */
package com.evvenix.sweatwithkayla.entities;

import java.util.List;

public class WorkoutContent {

    private int id;
    private String name;
    private String type;

    private int focus_id;

    private int completed_count;

    private int min_time;
    private int max_time;

    /**
     * completed, completed_count, completed_day and completed_at are separate fields with separate
     * setters. Nothing here keeps them consistent, so callers that change one must update the
     * others themselves.
     */
    private boolean completed;
    private boolean optional;

    private int completed_day;
    private int sub_type;

    /**
     * Null until set. The getter returns this same list object, so changes a caller makes to it
     * are visible through this entry.
     */
    private List<ScheduledActivities> schedule_activities;

    private String category_type;
    /**
     * Seconds since the epoch; 0 when not completed.
     */
    private long completed_at;
    private String focus_image;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setFocus_id(int focus_id) {
        this.focus_id = focus_id;
    }

    public int getFocus_id() {
        return focus_id;
    }

    public void setCompleted_count(int completed_count) {
        this.completed_count = completed_count;
    }

    public int getCompleted_count() {
        return completed_count;
    }

    public void setMin_time(int min_time) {
        this.min_time = min_time;
    }

    public int getMin_time() {
        return min_time;
    }

    public void setMax_time(int max_time) {
        this.max_time = max_time;
    }

    public int getMax_time() {
        return max_time;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setCompleted_day(int completed_day) {
        this.completed_day = completed_day;
    }

    public int getCompleted_day() {
        return completed_day;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public List<ScheduledActivities> getSchedule_activities() {
        return schedule_activities;
    }

    public void setSchedule_activities(List<ScheduledActivities> schedule_activities) {
        this.schedule_activities = schedule_activities;
    }

    public String getCategoryType() {
        return category_type;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date. For example,
     * 1000 becomes 1,000,000 ms. A value of 0 means not completed.
     */
    public long getCompleted_at() {
        return completed_at;
    }

    public String getFocusImage() {
        return focus_image;
    }
}
