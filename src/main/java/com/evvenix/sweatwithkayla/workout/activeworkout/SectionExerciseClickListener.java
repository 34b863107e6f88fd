/*
 * Reports a tap on an exercise in an overview section to the exercise click listener held by the
 * outer OverviewSectionExerciseAdapter. It passes the tapped WorkoutActivitySession together with
 * the adapter's phase and section indices.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewSectionExerciseAdapter;

public final class SectionExerciseClickListener implements View.OnClickListener {
    // Selects which view this listener is attached to; both open the exercise.
    public final int type;
    public final OverviewSectionExerciseAdapter.SectionExerciseHolder holder;
    public final WorkoutActivitySession session;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches make the same call, so the type does not change the result. The phase and
        // section come from the adapter, not from the session.
        switch (this.type) {
            case 0:
                OverviewSectionExerciseAdapter.getExerciseClickListener(this.holder.outer).onExerciseClicked(this.session, OverviewSectionExerciseAdapter.getPhaseIndex(this.holder.outer), OverviewSectionExerciseAdapter.getSectionIndex(this.holder.outer));
                return;
            default:
                OverviewSectionExerciseAdapter.getExerciseClickListener(this.holder.outer).onExerciseClicked(this.session, OverviewSectionExerciseAdapter.getPhaseIndex(this.holder.outer), OverviewSectionExerciseAdapter.getSectionIndex(this.holder.outer));
                return;
        }
    }

    /**
     * The session field is final, so clicks always report the session given here; rebinding the
     * holder to another exercise needs a new listener.
     */
    public SectionExerciseClickListener(OverviewSectionExerciseAdapter.SectionExerciseHolder sectionExerciseHolder, WorkoutActivitySession workoutActivitySession, int i) {
        this.type = i;
        this.holder = sectionExerciseHolder;
        this.session = workoutActivitySession;
    }
}
