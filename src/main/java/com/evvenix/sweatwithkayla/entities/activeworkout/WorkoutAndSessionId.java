/*
 * Pairs a workout with the long id of its session so both can be passed as one value; a plain
 * holder with no checks.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout;

public class WorkoutAndSessionId {
    private long sessionId;
    private Workout workout;

    public final long getSessionId() {
        return sessionId;
    }

    public final Workout getWorkout() {
        return workout;
    }

    public final void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public final void setWorkout(Workout workout) {
        this.workout = workout;
    }
}
