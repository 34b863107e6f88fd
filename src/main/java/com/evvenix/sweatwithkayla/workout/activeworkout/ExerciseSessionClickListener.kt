/*
 * Forwards a tap on an exercise in the overview section list to the adapter's exercise item
 * handler. It passes the section id, the activity session id and the exercise id.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.view.View

import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewSectionExerciseAdapter

class ExerciseSessionClickListener(
        private val adapter: OverviewSectionExerciseAdapter,
        private val section: WorkoutSection,
        private val session: WorkoutActivitySession
) : View.OnClickListener {

    /**
     * The session's activity must be an Exercise, or the cast throws ClassCastException.
     */
    override fun onClick(v: View) {
        OverviewSectionExerciseAdapter.getExerciseItemHandler(adapter)
                .onExerciseClicked(section.id, session.getId(), (session.activity as Exercise).getExerciseId())
    }

}
