package com.evvenix.sweatwithkayla.workout.activeworkout;

import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;

/**
 * What a workout overview does when one of its listed exercises is tapped: open the exercise's
 * glossary (in swap mode when the exercise may be substituted), or go straight to substituting it.
 */
public interface ExerciseItemHandler {

    void showExerciseSubstitution(long exerciseId, long exerciseTypeId, long substitutionId);

    void showGlossary(WorkoutActivitySession session, WorkoutSection section, boolean isSwapMode);
}
