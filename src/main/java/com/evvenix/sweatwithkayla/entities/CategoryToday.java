/*
 * Holds one workout category for the day: an id, two names, minimum and maximum times, a count of
 * workouts left, a completion flag and a list of WorkoutContent items that may be null. The static
 * id constants name four category ids that can be compared with getId. The two counting methods
 * derive totals from the content list and treat a null list as empty.
 */
package com.evvenix.sweatwithkayla.entities;

import java.util.ArrayList;

public class CategoryToday {
    /**
     * These ids are not consecutive (1, 2, 5, 9), so only these four values have names here.
     */
    public static final int RESISTANCE_ID = 1;
    public static final int RECOVERY_ID = 2;
    public static final int CARDIO_ID = 5;
    public static final int CHALLENGE_ID = 9;

    private boolean completed;
    private String completed_name;
    private String name;
    private int id;
    private int max_time;
    private int min_time;
    private int workout_left;
    private ArrayList<WorkoutContent> workout_contents;

    public void setId(int id)
    {
        this.id = id;
    }
    public int getId()
    {
        return this.id;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    public String getName()
    {
        return this.name;
    }

    public void setCompleted(boolean completed)
    {
        this.completed = completed;
    }
    public boolean getCompleted()
    {
        return completed;
    }

    public void setWorkout_left(int workout_left)
    {
        this.workout_left = workout_left;
    }
    public int getWorkout_left()
    {
        return workout_left;
    }

    public void setWorkout_contents(ArrayList<WorkoutContent> workout_contents)
    {
        this.workout_contents = workout_contents;
    }
    public ArrayList<WorkoutContent> getWorkout_contents()
    {
        return workout_contents;
    }

    public void setMin_time(int min_time)
    {
        this.min_time = min_time;
    }
    public int getMin_time()
    {
        return min_time;
    }

    public void setMax_time(int max_time)
    {
        this.max_time = max_time;
    }
    public int getMax_time()
    {
        return max_time;
    }

    public void setCompleted_name(String completed_name)
    {
        this.completed_name = completed_name;
    }
    public String getCompleted_name()
    {
        return this.completed_name;
    }

    /**
     * Walks the content list and counts the items whose isCompleted returns true. For example,
     * three items with two completed give 2. A null list returns 0 before the loop runs.
     */
    public int countCompletedWorkouts()
    {
        int count = 0;
        // The workout contents may be null
        if(workout_contents==null)
            return count;

        for(int i=0;i<workout_contents.size();i++)
        {
            if(workout_contents.get(i).isCompleted())
                count++;
        }
        return count;
    }

    /**
     * Counts every content item, completed or not, and gives 0 for a null list. Comparing this
     * with countCompletedWorkouts shows how many items are done out of the total.
     */
    public int getWorkoutsCount()
    {
        return workout_contents==null ? 0 : workout_contents.size();
    }
}
