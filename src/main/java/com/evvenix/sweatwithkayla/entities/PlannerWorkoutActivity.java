/*
 * Read-only record of one planned workout: names, ids, category details, a completion flag and a
 * day index. It has no setters, so values arrive only through code that writes the protected
 * fields directly, such as the PlannerWorkoutActivity$$Parcelable reader in the same package.
 */
package com.evvenix.sweatwithkayla.entities;

import org.parceler.Parcel;

@Parcel
public class PlannerWorkoutActivity
{
    protected String name;
    /**
     * Unset ids default to 0 and unset strings to null.
     */
    protected long workout_content_id;
    protected long focus_id;
    protected long category_id;
    protected String category_name;
    protected String category_type;
    protected String workout_category_type;
    protected String workout_category_name;
    protected boolean completed;
    protected int day;


    public long getWorkout_content_id()
    {
        return workout_content_id;
    }

    public String getName()
    {
        return name;
    }

    public String getCategory_type()
    {
        return category_type;
    }

    public long getFocus_id()
    {
        return focus_id;
    }

    public long getCategory_id()
    {
        return category_id;
    }

    public String getCategory_name()
    {
        return category_name;
    }

    public int getDay()
    {
        return day;
    }

    public boolean isCompleted()
    {
        return completed;
    }

    public String getWorkout_category_type()
    {
        return workout_category_type;
    }


    public String getWorkout_category_name()
    {
        return workout_category_name;
    }
}
