/*
 * Sorts a planner payload into seven per-day lists for one week. setSevenDayWeek rebuilds the
 * lists on each call. Dated workouts go in by their day index, and then recurring activities are
 * added: daily ones to every day, monthly ones only if their next day of month falls within the
 * week, and others by their recurring day. Monthly placement treats index 0 as Monday. The list is
 * null until that call.
 */
package com.evvenix.sweatwithkayla.entities;

import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlannerActivityWeek
{
    private List<List<PlannerItem>> weeklyPlannerList;
    private List<List<PlannerItem>> recurringActivityList;

    public void setSevenDayWeek(PlannerWorkoutContent plannerWorkoutContents, Calendar startData)
    {
        weeklyPlannerList = new ArrayList<>();
        for (int i = 0; i < 7; i++)
        {
            List inside = new ArrayList();
            weeklyPlannerList.add(inside);
        }

        for (PlannerItem item : plannerWorkoutContents.getWorkoutContent())
        {

            // getDay must be 0 to 6; any other value throws IndexOutOfBoundsException.
            weeklyPlannerList.get(item.getDay()).add(item);

        }


        //add in recurring activities
        for (PlannerItem item : plannerWorkoutContents.getRecurringActivities())
        {
            LogUtils.log("PLANNER", "recurring activity: " + item.toString());
            // "daily" matches in any case, but "monthly" below matches only in exact lowercase.
            if ("daily".equalsIgnoreCase(item.getRecurringType()))
            {

                for (int i = 0; i < weeklyPlannerList.size(); i++)
                {
                    weeklyPlannerList.get(i).add(item);
                }

            }
            else if ("monthly".equals(item.getRecurringType()))
            {
                Calendar recurrStartDate = Calendar.getInstance();
                recurrStartDate.setTimeInMillis(startData.getTimeInMillis());
                recurrStartDate.set(Calendar.DAY_OF_MONTH, item.getRecurringDay());
                if (recurrStartDate.getTimeInMillis() < startData.getTimeInMillis())
                {
                    // Setting day 1 before adding a month keeps the month step from clamping a
                    // late day. Example: startData is on the 28th and the recurring day is 3. The
                    // 3rd of this month is earlier, so the 3rd of next month is used, and in a
                    // 30-day month that lies before the 5th that ends the window.
                    recurrStartDate.set(Calendar.DAY_OF_MONTH, 1);
                    recurrStartDate.add(Calendar.MONTH, 1);
                    recurrStartDate.set(Calendar.DAY_OF_MONTH, item.getRecurringDay());
                }


                Calendar recurrEndDate = Calendar.getInstance();
                recurrEndDate.setTimeInMillis(startData.getTimeInMillis());
                recurrEndDate.add(Calendar.DAY_OF_MONTH, 7);

                // Counts only if at or after the start and strictly before start plus seven
                // days.
                if (recurrStartDate.getTimeInMillis() >= startData.getTimeInMillis() && recurrStartDate.getTimeInMillis() < recurrEndDate.getTimeInMillis())
                {
                    // week index starts on Monday
                    int day = recurrStartDate.get(Calendar.DAY_OF_WEEK);
                    if (day == Calendar.SUNDAY)
                    {
                        day = 6;
                    }
                    else
                    {
                        // Calendar numbers Sunday 1 through Saturday 7, so Monday (2) becomes 0
                        // and Saturday (7) becomes 5.
                        day = day - 2;
                    }

                    weeklyPlannerList.get(day).add(item);
                }


            }
            else
            {
                // A null type and any other type land here, so recurringDay must be a 0-to-6
                // index.
                weeklyPlannerList.get(item.getRecurringDay()).add(item);

            }


        }


    }

    public List<List<PlannerItem>> getWeeklyPlannerList()
    {
        return weeklyPlannerList;
    }


}
