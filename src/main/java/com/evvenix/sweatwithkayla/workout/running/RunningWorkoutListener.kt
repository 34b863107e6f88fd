package com.evvenix.sweatwithkayla.workout.running

/**
 * Declares no members, so implementers take on no methods.
 */
interface RunningWorkoutListener
