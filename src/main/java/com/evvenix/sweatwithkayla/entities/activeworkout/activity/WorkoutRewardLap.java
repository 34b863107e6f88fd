package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

/**
 * The reward at the end of a circuit lap.
 */
public class WorkoutRewardLap extends WorkoutReward {

    @Override
    public Type getType() {
        return Type.WORKOUT_REWARD_LAP;
    }
}
