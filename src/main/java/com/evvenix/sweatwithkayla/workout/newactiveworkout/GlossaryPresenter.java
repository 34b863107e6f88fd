/*
 * Contract for asking that the glossary be shown for an exercise within a given workout section.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;

public interface GlossaryPresenter {
    void showGlossary(Exercise exercise, WorkoutSection workoutSection);
}
