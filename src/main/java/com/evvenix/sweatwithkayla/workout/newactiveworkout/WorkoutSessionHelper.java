package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;

public class WorkoutSessionHelper
{

    public static WorkoutSession createRestSession(long durationMillis)
    {
        return null;
    }
}
