package com.evvenix.sweatwithkayla.entities;

/**
 * A one-rep-maximum result as a row shows it: the exercise's name, the maximum, and the weight
 * and reps it was worked out from.
 */
public interface OneRmInformation {

    String getName();

    float getOneRmValue();

    float getWeight();

    int getReps();
}
