/*
 * Declares control calls (start, end, next, skip, restart) and three text getters for a workout.
 */
package com.evvenix.sweatwithkayla.workout;

interface WorkoutImpl {

    void start();

    void end();

    void next();

    String getBottomRight();

    String getTopRight();

    String getTitle();

    void skip();

    void restart();
}
