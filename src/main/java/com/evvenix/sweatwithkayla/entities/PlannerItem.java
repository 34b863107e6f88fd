/*
 * Planner entry model shared by JSON parsing and Parcel transfer. SerializedName gives the
 * snake_case JSON keys, and @Parcel marks the class for the PlannerItem$$Parcelable wrapper, which
 * writes the protected fields directly and relies on the implicit no-argument constructor. Alert
 * time is stored in seconds by its setter and returned in milliseconds. Start time is kept both as
 * the raw value in stepsTime and as a formatted string that getStartTime parses back.
 */
package com.evvenix.sweatwithkayla.entities;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class PlannerItem
{
    /**
     * Transient keeps these constants out of Parceler's serialized fields.
     */
    @Transient
    private static final String TAG = PlannerItem.class.getSimpleName();

    @Transient
    private static final String TO_STRING_FORMAT = "Name: %s, Type: %s, Id: %d, Day: %d, Completed: %b";

    /**
     * day is the 0-to-6 index that PlannerActivityWeek uses to pick the day list.
     */
    protected int day;
    protected int stepCount;
    protected String name;
    protected String type;
    protected long stepsTime;
    @SerializedName("workout_content_id")
    protected long workoutContentId;
    @SerializedName("focus_id")
    protected long focusId;
    @SerializedName("category_id")
    protected long categoryId;
    @SerializedName("category_name")
    protected String categoryName;
    @SerializedName("category_type")
    protected String categoryType;
    @SerializedName("focus_image")
    protected String focusImage;
    protected String image;
    protected long id;
    /**
     * recurringDay is a day of month for "monthly" items and a 0-to-6 week index for other
     * non-daily types; recurringType selects which reading applies.
     */
    @SerializedName("recurring_day")
    protected int recurringDay;
    protected boolean completed;
    protected Program program;

    @SerializedName("calendar_id")
    protected String calendarId;
    @SerializedName("start_time")
    protected String startTime;
    @SerializedName("notification_id")
    protected String notificationId;
    @SerializedName("alert_time")
    protected long alertTime;
    @SerializedName("workout_category_type")
    protected String workoutCategoryType;
    @SerializedName("user_activity_type")
    protected UserActivityType userActivityType;
    @SerializedName("recurring_type")
    protected String recurringType;


    @Override
    public String toString()
    {
        // Only these five fields appear; id fills %d as a long.
        return String.format(TO_STRING_FORMAT,
                             name, type, id, day, completed);
    }

    public long getId()
    {
        return id;
    }


    public String getWorkoutCategoryType()
    {
        return workoutCategoryType;
    }

    public void setWorkoutCategoryType(String workoutCategoryType)
    {
        this.workoutCategoryType = workoutCategoryType;
    }

    public int getDay()
    {
        return day;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public UserActivityType getUserActivityType()
    {
        return userActivityType;
    }

    public void setUserActivityType(UserActivityType userActivityType)
    {
        this.userActivityType = userActivityType;
    }

    public long getAlertTime()
    {
        // Stored values are normally seconds (see setAlertTime), but a value the check reports as
        // milliseconds is passed through unchanged instead of being multiplied.
        if (DateTimeUtils.isInMilliseconds(alertTime))
        {
            return alertTime;
        }
        return alertTime * 1000;
    }

    /**
     * Accepts seconds or milliseconds and stores seconds. For example, a value the check counts as
     * milliseconds, 86,400,000, is kept as 86,400, while a value it does not flag is kept as
     * given.
     */
    public void setAlertTime(long alertTime)
    {
        if (DateTimeUtils.isInMilliseconds(alertTime))
        {
            this.alertTime = alertTime / 1000;
        }
        else
        {
            this.alertTime = alertTime;
        }

        Log.i("PlannerItem", "SetAlertTime: " + alertTime + ", in Seconds: " + this.alertTime);
    }

    /**
     * Mirrors getAlertTime but returns seconds, dividing only when the stored value still looks
     * like milliseconds.
     */
    public long getAlertTimeInSeconds()
    {
        if (DateTimeUtils.isInMilliseconds(alertTime))
        {
            return alertTime / 1000;
        }
        return alertTime;
    }

    public String getCalendarId()
    {
        return calendarId;
    }

    public void setCalendarId(String calendarId)
    {
        this.calendarId = calendarId;
    }

    public boolean isCompleted()
    {
        return completed;
    }

    public void setCompleted(boolean completed)
    {
        this.completed = completed;
    }

    public long getWorkoutContentId()
    {
        return workoutContentId;
    }

    public void setWorkoutContentId(long workoutContentId)
    {
        this.workoutContentId = workoutContentId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public long getFocusId()
    {
        return focusId;
    }

    public void setFocusId(long focusId)
    {
        this.focusId = focusId;
    }

    public long getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(long categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    /**
     * Parses the formatted startTime string back to milliseconds, so only the fields the format
     * keeps survive. A parse failure falls back to the current time instead of throwing.
     */
    public long getStartTime()
    {
        try
        {
            return DateTimeUtils.TIME_24_HOUR_FORMAT.parse(startTime).getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();

            return Calendar.getInstance().getTime().getTime();
        }
    }

    /**
     * The argument is kept unchanged in stepsTime. startTime holds its formatted form after
     * DateTimeUtils.getTimeInMillis converts it to milliseconds.
     */
    public void setStartTime(long startTime)
    {
        this.stepsTime = startTime;
        Date d = new Date(DateTimeUtils.getTimeInMillis(startTime));
        this.startTime = DateTimeUtils.TIME_24_HOUR_FORMAT.format(d);
        Log.i(TAG, "setStartTime: " + this.startTime);
    }

    public long getStepsTime()
    {
        return stepsTime;
    }

    public boolean isInThePast()
    {
        try
        {
            // Formatting now and parsing it back reduces the current time to the same fields as
            // the stored start time, so both sides compare like for like. If the format keeps only
            // the time of day, the date is ignored.
            String currentTimeString = DateTimeUtils.TIME_24_HOUR_FORMAT.format(Calendar.getInstance().getTime());
            long currentTime = DateTimeUtils.TIME_24_HOUR_FORMAT.parse(currentTimeString).getTime();
            return new Date(getStartTime()).getTime() < currentTime;
        }
        catch (ParseException e)
        {
            e.printStackTrace();

            // An unparsable current time counts as not in the past.
            return false;
        }

    }

    public String getRecurringType()
    {
        return recurringType;
    }

    public void setRecurringType(String recurringType)
    {
        this.recurringType = recurringType;
    }

    public int getRecurringDay()
    {
        return recurringDay;
    }

    public void setRecurringDay(int recurringDay)
    {
        this.recurringDay = recurringDay;
    }

    public Program getProgram()
    {
        return program;
    }

    public int getStepCount()
    {
        return stepCount;
    }

    public void setStepCount(int stepCount)
    {
        this.stepCount = stepCount;
    }

    public String getCategoryType()
    {
        return categoryType;
    }

    public String getFocusImage()
    {
        return focusImage;
    }
}
