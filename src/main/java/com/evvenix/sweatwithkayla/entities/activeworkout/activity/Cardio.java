package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

/**
 * A cardio exercise, done for a time.
 */
public class Cardio extends Exercise {

    @Override
    public Type getType() {
        return Type.CARDIO;
    }
}
