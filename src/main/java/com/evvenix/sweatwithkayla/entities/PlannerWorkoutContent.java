/*
 * Holds a planner payload as two lists of PlannerItem, dated workout contents and recurring
 * activities, mapped from the JSON keys "workout_contents" and "recurring_activities".
 * PlannerActivityWeek.setSevenDayWeek and toString iterate both lists, so both must be non-null.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlannerWorkoutContent
{
    @SerializedName("workout_contents")
    List<PlannerItem> workoutContents;

    @SerializedName("recurring_activities")
    List<PlannerItem> recurringActivities;


    public static PlannerWorkoutContent getEmpty()
    {
        // Both lists are new empty ArrayLists, so callers can pass the result wherever the lists
        // are iterated without null checks.
        PlannerWorkoutContent emptyWorkoutContent = new PlannerWorkoutContent();
        emptyWorkoutContent.workoutContents = new ArrayList<>();
        emptyWorkoutContent.recurringActivities = new ArrayList<>();
        return emptyWorkoutContent;

    }

    public List<PlannerItem> getWorkoutContent()
    {
        return workoutContents;
    }


    public List<PlannerItem> getRecurringActivities()
    {
        return recurringActivities;
    }

    @Override
    public String toString()
    {
        // Writes a header line for each list, then one line per item using PlannerItem.toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WorkoutContents: \n");
        for (PlannerItem item : workoutContents)
        {
            stringBuilder.append(item.toString());
            stringBuilder.append("\n");
        }

        stringBuilder.append("Recurring Activities: \n");
        for (PlannerItem item : recurringActivities)
        {
            stringBuilder.append(item.toString());
            stringBuilder.append("\n");
        }


        return stringBuilder.toString();
    }
}
